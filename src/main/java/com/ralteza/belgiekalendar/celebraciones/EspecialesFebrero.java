/*
 * Shows one month's wallpaper, offers it for download and lets one holiday label open a dialog
 * with that holiday's name, text and picture; onResume names the screen in the activity title.
 * Data passes from the label's click listener to Details through the titulo, detalle and urlImage
 * fields, which are assigned first and read second. The download button is independent of the
 * dialog and only uses the wallpaper source captured in onCreateView.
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

public class EspecialesFebrero extends Fragment {
    public View view;
    private TextView festivo1;
    private TextView festivo2;
    private TextView festivo3;
    private String titulo;
    private String detalle;
    private TextView fecha;
    private TextView contenido;
    private TextView description;
    private TextView title;
    private ImageView imageView;
    /**
     * Holds the dialog picture source for the next Details call; replaced on every label tap.
     */
    private String urlImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.especiales_02_febrero, container, false);
        // Final so the download listener can reuse the exact source that Glide displays on the
        // next line.
        final String urlWallpaper = getString(R.string.mes3);
        final ImageView imageView1 = view.findViewById(R.id.image1);
        // The load is tied to this fragment through Glide.with(this) and ends with it.
        Glide.with(this).load(urlWallpaper).into(imageView1);

        //Festivo1
        festivo1 = view.findViewById(R.id.Dia16);
        // Tapping the label sets the Valentijnsdag title, text and picture source, then opens the
        // dialog.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "Valentijnsdag";
                detalle = "Valentijnsdag is een tijd waarin mensen gevoelens van liefde, genegenheid en vriendschap tonen. Het wordt wereldwijd op vele manieren gevierd en valt elk jaar op 14 februari. Veel mensen over de hele wereld vieren Valentijnsdag door waardering te tonen voor de mensen van wie ze houden of van wie ze houden. Sommige mensen nemen hun dierbaren mee voor een romantisch diner in een restaurant, terwijl anderen deze dag kunnen kiezen om een huwelijksaanzoek te doen of te trouwen. Veel mensen geven op Valentijnsdag wenskaarten, chocolaatjes, sieraden of bloemen, vooral rozen, aan hun partners of bewonderaars.";
                urlImage = "https://calendar-images.example/14.jpg";
                // Details reads the fields assigned just above, so this call must stay after them.
                Details(view);
            }
        });

        //Descarga
        ImageButton imageButton = view.findViewById(R.id.download3);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The && means a missing read or write permission sends the tap to the request
                // branch.
                if (ActivityCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(),
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    // Shown straight after the download call returns; no outcome is inspected.
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Asks for both permissions in one prompt; this listener does not resume the
                    // download once they are granted, so the user taps again.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        return view;
    }


    /**
     * Creates a new title-less Dialog per call and fills it from the three shared fields; any
     * field still null leaves that part empty or unloaded.
     */
    public void  Details(View view){
        Dialog dialog = new Dialog(getContext());
        // Window features have to be set before content, so this line precedes setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        // These views exist only after setContentView, so the lookups follow it.
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso fetches asynchronously and fills the image view after the dialog may already be
        // visible.
        Picasso.get().load(urlImage).into(imageView);


        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        String mes = getString(R.string.mes_2);
        String tipo = getString(R.string.titulo_especiales);
        // With mes "M" and tipo "T", actionBar is "M (T)".
        String actionBar = mes + " (" + tipo + ")";
        getActivity().setTitle(actionBar);
    }
}
