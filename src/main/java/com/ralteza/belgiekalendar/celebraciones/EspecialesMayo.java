/*
 * Builds one month's page of special days. onCreateView inflates the layout, loads the header
 * wallpaper with Glide, and wires two day cells and a download button. A tap on a day cell writes
 * a title, a text and an image URL into shared fields and then calls Details. Details reads those
 * fields into a new dialog, so they must be set before it runs. The download button saves the same
 * wallpaper once both storage permissions are held, and asks for them otherwise. onResume resets
 * the activity title each time the page comes back to the front.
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

public class EspecialesMayo extends Fragment {

    public View view;

    //Obtención de los recursos
    private TextView contenido,fecha;

    //Text Day
    private TextView festivo1;
    private TextView festivo2;

    //For dialog
    private TextView title;
    private TextView description;
    private ImageView imageView;
    /**
     * Each tap listener overwrites these three fields and Details reads them, so a dialog always
     * shows the values from the most recent tap.
     */
    private String titulo;
    private String  detalle;
    private String urlImage;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // This field is overwritten on every inflation, so it refers to this page's latest layout.
        view = inflater.inflate(R.layout.especiales_05_mayo, container, false);
        // The string is final so the anonymous download listener can capture it. The header image
        // and the download both use this one value, so they always refer to the same wallpaper.
        final String urlWallpaper = getString(R.string.mes6);
        ImageView image = view.findViewById(R.id.image1);
        // Glide.with(this) ties the request to this fragment's lifecycle, so the load is dropped
        // if the fragment is destroyed first.
        Glide.with(this)
                .load(urlWallpaper)
                .into(image);

        // Both IDs must exist in this layout; otherwise findViewById returns null and the
        // setOnClickListener calls below throw.
        festivo1 = view.findViewById(R.id.Dia14);
        festivo2 = view.findViewById(R.id.Dia19);

        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inside the listener, view is the tapped cell and shadows the layout field.
                // Details reads the fields rather than taking arguments.
                titulo = "Moederdag";
                detalle = "Moederdag is een feestdag die wordt gevierd ter ere van het moederschap en de invloed die moeders hebben op de samenleving. Moederdag wordt meestal in maart, " +
                        "april of mei gevierd: dit verschilt per land. In grote delen van de wereld, waaronder Nederland en België, valt Moederdag op de tweede zondag in mei. In het " +
                        "Antwerpse (na het herstel van het bisdom Antwerpen vanaf 1962 stilaan uitbreidend tot wat nu het bisdom Antwerpen is) wordt Moederdag sinds 1913 gevierd op 15 augustus: " +
                        "Onze-Lieve-Vrouw Hemelvaart, Sainte- Marie of Moederkesdag.";
                // Only the URL is stored here; Picasso fetches the image when Details runs.
                urlImage = "https://storage.googleapis.com/imag_calendario_belgica/1.jpg";
                Details(view);
            }
        });

        // This follows the same flow as the first cell, with different text and image, so
        // whichever cell was tapped last decides what the dialog shows.
        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Mostramos el detalle del día en un dialog
                titulo = "Dag na Hemelvaartsdag";
                detalle = "Hemelvaartsdag is de 40e dag van Pasen en herdenkt de hemelvaart van Jezus naar de hemel 39 dagen na de opstanding op Paaszondag. Het kan ook bekend staan " +
                        "als Het Feest van de Hemelvaart, De Hemelvaart van Jezus, Hemelvaartsdag of Witte Donderdag. U vindt de bijbelse verslagen van de hemelvaart in Mattheüs 28:16-20, " +
                        "Markus 16:19-20, Lukas 24:50-53 en Handelingen 1:6-11. Gedurende de periode van veertig dagen voordat hij naar de hemel opsteeg, wordt aangenomen dat Jezus predikte en " +
                        "zich vermengde met zijn apostelen en discipelen.";
                urlImage = "https://storage.googleapis.com/imag_calendario_belgica/18.jpg";
                Details(view);
            }
        });

        ImageButton descarga1 = view.findViewById(R.id.download6);
        descarga1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both permissions must be granted. If either one is missing, nothing is written
                // and both are requested together.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                    // The toast is shown as soon as writeToDisk returns.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(),getString(R.string.mensaje_descargado),Toast.LENGTH_LONG).show();
                } else {
                    // Request code 1 tags this request. No download starts from this branch, so
                    // the user must tap again after granting access.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        return view;
    }

    public void Details(View view){
        Dialog dialog = new Dialog(getContext());
        // Android requires window features to be requested before content is set, so this line
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions); //Definimos que es el diseño que usará el dialog
        // Each call creates a new dialog and repoints these fields, so they only ever refer to the
        // latest dialog.
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);
        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads asynchronously, so the dialog can appear before its image does.
        Picasso.get()
                .load(urlImage)
                .into(imageView);
        dialog.show(); //Mostramos el dialog
    }

    @Override
    public void onResume() {
        super.onResume();
        // This local titulo shadows the field, so setting the page title leaves the dialog text
        // alone. The result has the form "<mes_5> (<titulo_especiales>)".
        String titulo = getString(R.string.mes_5) + " ("+getString(R.string.titulo_especiales)+")";
        // This runs in onResume rather than onCreateView so the title is restored every time the
        // page returns to the front.
        getActivity().setTitle(titulo);
    }
}
