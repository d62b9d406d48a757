/*
 * Builds one month's page of special days. onCreateView inflates the layout, shows the header
 * wallpaper through Glide, and wires two day cells and a download button. A tap on a cell stores a
 * title, a text and an image URL in shared fields, then calls Details. Details copies those fields
 * into a new dialog, so the listener must set them first. The download button saves the wallpaper
 * when both storage permissions are granted, and requests them otherwise. onResume sets the
 * activity title each time the page returns.
 */
package com.ralteza.belgiekalendar.celebraciones;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.artjimlop.altex.AltexImageDownloader;
import com.bumptech.glide.Glide;
import com.ralteza.belgiekalendar.R;
import com.squareup.picasso.Picasso;

public class EspecialesOctubre extends Fragment {

    public View view;

    //Gettin resources for day specils
    private TextView contenido,fecha;
    private TextView festivo1;
    private TextView festivo2;

    //For dialog
    private TextView title;
    private TextView description;
    private ImageView imageView;
    /**
     * These fields carry a tap's content into Details; each tap overwrites them, so a dialog shows
     * the last values set.
     */
    private String titulo;
    private String  detalle;
    private String urlImage;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The field is replaced on every inflation and holds this page's latest layout.
        view = inflater.inflate(R.layout.especiales_10_octubre, container, false);
        // The string is final so the download listener can capture it. The header and the saved
        // file come from this same value.
        final String urlWallpaper = getString(R.string.mes11);
        ImageView image = view.findViewById(R.id.image1);
        // Glide.with(this) binds the load to the fragment's lifecycle.
        Glide.with(this)
                .load(urlWallpaper)
                .into(image);

        // Both IDs must exist in this layout; a missing one makes findViewById return null, and
        // the listener setup below then throws.
        festivo1 = view.findViewById(R.id.Dia35);
        festivo2 = view.findViewById(R.id.Dia37);

        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here view is the tapped cell, not the layout field it shadows.
                titulo = "Equinotember";
                detalle = "30 oktober 2022 - Zomertijd eindigt " +
                        "Wanneer de lokale zomertijd nadert op zondag 30 oktober 2022 om 03:00 uur, worden de klokken 1 uur teruggezet naar zondag 30 oktober 2022 om 2:00 uur lokale " +
                        "standaardtijd in plaats daarvan. Zonsopgang en zonsondergang zullen op 30 oktober 2022 ongeveer 1 uur vroeger zijn dan de dag ervoor. Morgenochtend is er meer licht. " +
                        "Het wordt ook wel herfst en winter genoemd.";
                urlImage = "https://storage.googleapis.com/imag_calendario_belgica/19.jpg";
                Details(view);
            }
        });

        // This follows the same flow as the first cell. Both listeners share the fields, so only
        // the cell tapped last decides the dialog's content.
        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "Halloween";
                detalle = "Veel mensen over de hele wereld vieren Halloween, dat jaarlijks op 31 oktober plaatsvindt. Het is de dag voor Allerheiligen en wordt ook wel All Hallows' Eve en " +
                        "Hallowmas Eve genoemd. Halloween wordt vaak geassocieerd met verkleedfeesten en evenementen waarbij mensen zich verkleden als hun favoriete horror- of enge personage. " +
                        "Kinderen hebben de neiging om deel te nemen aan trick-or-treat-activiteiten, waarbij ze op deuren in hun buurt kloppen en om een trick or treat vragen. Sommige mensen " +
                        "delen traktaties uit, terwijl anderen om een truc vragen, waarbij kinderen vaak een grapje of trucje presenteren. Veel huizen zijn in deze periode ingericht in het " +
                        "Halloween-thema. Decoraties zijn onder meer nepspinnenwebben, jack-o-lanterns en afbeeldingen van zwarte katten of heksen.";
                urlImage = "https://storage.googleapis.com/imag_calendario_belgica/20.jpg";
                Details(view);
            }
        });

        ImageButton descarga1 = view.findViewById(R.id.download11);
        descarga1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both permissions are needed. If either one is denied, nothing is written and
                // both are asked for together.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                    // The toast is shown as soon as writeToDisk returns.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(),getString(R.string.mensaje_descargado),Toast.LENGTH_LONG).show();
                } else {
                    // Request code 1 tags this request. Granting access does not start the
                    // download from here, so the user taps again.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        return view;
    }

    public void Details(View view){

        Dialog dialog = new Dialog(getContext());
        // This request must come before setContentView, because Android does not accept window
        // features once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions); //Definimos que es el diseño que usará el dialog
        // A new dialog is built on every call, and these fields are repointed to its views.
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);
        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads in the background, so the text can show before the image.
        Picasso.get()
                .load(urlImage)
                .into(imageView);
        dialog.show(); //Mostramos el dialog
    }

    @Override
    public void onResume() {
        super.onResume();
        // The local titulo shadows the field, so the dialog's title is not changed. The result is
        // "<mes_10> (<titulo_especiales>)".
        String titulo = getString(R.string.mes_10) + " ("+getString(R.string.titulo_especiales)+")";
        // Because this runs on every resume, the title is restored after another screen has
        // changed it.
        getActivity().setTitle(titulo);
    }
}
