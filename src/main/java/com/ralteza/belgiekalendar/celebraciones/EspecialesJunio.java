/*
 * Shows one month's wallpaper with a download button and two holiday labels that each open a
 * detail dialog, and puts the month name in the activity title on resume. Both label listeners
 * write the same three fields, titulo, detalle and urlImage, and then call Details, which reads
 * them into a new Dialog. So whichever label was tapped last decides the dialog's content. The
 * download path is separate and only needs the wallpaper source captured in onCreateView.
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

public class EspecialesJunio extends Fragment {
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
     * Shared by both label listeners; each tap replaces the value left by the previous one.
     */
    private String urlImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.especiales_06_junio, container, false);
        // Final so the download listener captures the same source that Glide displays.
        final String urlWallpaper = getString(R.string.mes7);
        final ImageView imageView1 = view.findViewById(R.id.image1);
        // Started with Glide.with(this), so the request is dropped when this fragment is
        // destroyed.
        Glide.with(this).load(urlWallpaper).into(imageView1);


        //Festivo1
        festivo1 = view.findViewById(R.id.Dia14);


        //Festivo2
        festivo2 = view.findViewById(R.id.Dia24);

        // Fills the shared fields with the Vaderdag content before opening the dialog.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "Vaderdag";
                detalle = "Vaderdag is een feestdag ter ere van vaders, waarbij het vaderschap en het belang van vaders voor de opvoeding en verzorging van hun kinderen wordt gevierd. In Nederland wordt Vaderdag gevierd op de derde zondag in juni. In België viert men het op de tweede zondag van juni. Het feest komt voort uit de voorafgaande Moederdag.";
                urlImage = "https://calendar-images.example/1.jpg";
                Details(view);
            }
        });

        // Example: tapping this label after the first one changes titulo from "Vaderdag" to
        // "Zomerwende juni", and the new dialog shows only the second holiday.
        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "Zomerwende juni";
                detalle = "De zonnewendes zijn de tijden van het jaar waarin de zon haar grootste excursie (astronomische declinatie) naar het noorden of zuiden bereikt ten opzichte van de hemelevenaar op de hemelbol, en de lengte van dag of nacht is het maximum van het jaar. Geografisch gezien zijn de zonnewendes de tijden waarop de zon zijn maximale noorderbreedte (+ 23º 26 ') of zuid (-23º 26') bereikt ten opzichte van de evenaar van de aarde.";
                urlImage = "https://calendar-images.example/15.jpg";
                // Must follow the three assignments, since Details reads the fields at call time.
                Details(view);
            }
        });


        //Descarga
        ImageButton imageButton = view.findViewById(R.id.download7);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both storage permissions are required; if one is missing, the tap goes to the
                // request branch.
                if (ActivityCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(),
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    // The toast follows the download call without checking its outcome.
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // The grant result is delivered to the host activity, and this listener does
                    // not repeat the download, so a further tap is needed.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        return view;
    }

    /**
     * Each call opens its own Dialog and repoints title, description and imageView at that
     * dialog's views.
     */
    public void  Details(View view){
        Dialog dialog = new Dialog(getContext());
        // Has to run before setContentView, otherwise Android rejects the feature request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        // These ids belong to the descriptions layout, so they are found through the dialog after
        // its content is set.
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads in the background, so the picture may appear after the dialog does.
        Picasso.get().load(urlImage).into(imageView);


        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        String mes = getString(R.string.mes_6);
        String tipo = getString(R.string.titulo_especiales);
        // With mes "M" and tipo "T", the title reads "M (T)".
        String actionBar = mes + " (" + tipo + ")";
        getActivity().setTitle(actionBar);
    }
}
