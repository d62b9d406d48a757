/*
 * Displays one month's wallpaper from a string resource, lets the user save it through a download
 * button guarded by storage permissions, and sets the activity title on resume. onCreateView
 * handles the layout, the Glide load and the button listener. Details turns the titulo, detalle
 * and urlImage fields into a title-less Dialog, filling its title text, description text and
 * picture.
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

public class EspecialesJulio extends Fragment {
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
    private String urlImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.especiales_07_julio, container, false);
        // Captured as final so the download listener saves the same source that Glide shows.
        final String urlWallpaper = getString(R.string.mes8);
        final ImageView imageView1 = view.findViewById(R.id.image1);
        // The Glide request follows this fragment's lifecycle because it is started with
        // Glide.with(this).
        Glide.with(this).load(urlWallpaper).into(imageView1);


        //Descarga
        ImageButton imageButton = view.findViewById(R.id.download8);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Download proceeds only when both storage permissions are already granted;
                // otherwise both are requested together.
                if (ActivityCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(),
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    // The toast follows the download call directly, without any result check.
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // The reply to this request reaches the host activity; the tap that triggered
                    // it downloads nothing, so another tap is needed after a grant.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        return view;
    }

    /**
     * Builds a fresh dialog per call and fills it from titulo, detalle and urlImage.
     */
    public void  Details(View view){
        Dialog dialog = new Dialog(getContext());
        // Must precede setContentView; Android rejects feature requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        // Searched in the dialog, because these ids come from the descriptions layout.
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // The picture arrives asynchronously, possibly after show has already run.
        Picasso.get().load(urlImage).into(imageView);


        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        String mes = getString(R.string.mes_7);
        String tipo = getString(R.string.titulo_especiales);
        // For mes "M" and tipo "T" this yields "M (T)".
        String actionBar = mes + " (" + tipo + ")";
        getActivity().setTitle(actionBar);
    }
}
