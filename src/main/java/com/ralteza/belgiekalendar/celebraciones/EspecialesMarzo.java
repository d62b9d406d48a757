/*
 * Presents one month's wallpaper, a download button for it and two holiday labels whose taps open
 * a dialog with a name, a text and a picture; the month name goes into the activity title on
 * resume. The two label listeners share the titulo, detalle and urlImage fields: each listener
 * assigns all three and then calls Details, which copies them into a newly built Dialog. Details
 * reads the fields only when it is called, so the latest tap wins. Storage permissions are checked
 * afresh on every download tap.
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

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.artjimlop.altex.AltexImageDownloader;
import com.bumptech.glide.Glide;
import com.ralteza.belgiekalendar.R;
import com.squareup.picasso.Picasso;

public class EspecialesMarzo extends Fragment {
    public View view;
    private TextView festivo1;
    private TextView festivo2;
    private String titulo;
    private String detalle;
    private TextView fecha;
    private TextView contenido;
    private TextView description;
    private TextView title;
    private ImageView imageView;
    /**
     * Written by whichever label listener ran last and read once per Details call.
     */
    private String urlImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.especiales_03_marzo, container, false);
        // Captured as final and reused by the download listener, so the saved file comes from the
        // same source as the displayed wallpaper.
        final String urlWallpaper = getString(R.string.mes4);
        final ImageView imageView1 = view.findViewById(R.id.image1);
        // Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this).load(urlWallpaper).into(imageView1);

        //Festivo1
        festivo1 = view.findViewById(R.id.Dia22);


        //Festivo2
        festivo2 = view.findViewById(R.id.Dia28);

        // Sets the "Equinox maart" title, text and picture source, then opens the dialog.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "Equinox maart";
                detalle = "De maart-equinox is de equinox waarin het subsolaire punt van het zuidelijk halfrond naar het noordelijk halfrond beweegt door de hemelevenaar van de aarde te kruisen. De maart-equinox valt samen met het punt van Ram en begint de lente op het noordelijk halfrond en de herfst op het zuidelijk halfrond. Daarom komt het op het noordelijk halfrond overeen met de lente-equinox of lente-equinox, en in het zuiden met de herfst-equinox of herfst-equinox.";
                urlImage = "https://calendar-images.example/16.jpg";
                Details(view);
            }
        });

        // Tapping here after the first label replaces all three fields, so the dialog shows "Begin
        // zomertijd" and none of the equinox content.
        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "Begin zomertijd";
                detalle = "27 maart 2022 - Zomertijd begint Wanneer de standaardtijd nadert op zondag 27 maart 2022 om 02:00 uur, worden de klokken in plaats daarvan met 1 uur vooruitgezet tot zondag 27 maart 2022 om 03:00 uur lokale zomertijd. Zonsopgang en zonsondergang zullen op 27 maart 2022 ongeveer 1 uur later zijn dan de dag ervoor. 's Avonds is er meer licht. Ook bekend als Spring Forward en Summer Time.";
                urlImage = "https://calendar-images.example/17.jpg";
                // Runs after the assignments so Details sees this label's values.
                Details(view);
            }
        });




        //Descarga
        ImageButton imageButton = view.findViewById(R.id.download4);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only when both read and write storage permissions are granted does the download
                // run.
                if (ActivityCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(),
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    // Shown once the download call returns; no result is checked.
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Both permissions are requested in one prompt, and the answer goes to the
                    // host activity; this tap saves nothing, so the user taps again after
                    // granting.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        return view;
    }

    /**
     * Builds a separate title-less Dialog on each call from the three shared fields, and rebinds
     * the view fields to it.
     */
    public void  Details(View view){
        Dialog dialog = new Dialog(getContext());
        // Window features must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        // Found through the dialog, since these ids exist only in the descriptions layout.
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // The image is fetched asynchronously and may show up after the dialog opens.
        Picasso.get().load(urlImage).into(imageView);


        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        String mes = getString(R.string.mes_3);
        String tipo = getString(R.string.titulo_especiales);
        // For example, mes "M" and tipo "T" give "M (T)".
        String actionBar = mes + " (" + tipo + ")";
        // Set in onResume so the title comes back each time the fragment returns to the front.
        getActivity().setTitle(actionBar);
    }
}
