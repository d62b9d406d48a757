/*
 * Shows the October page of the holidays section. onCreateView inflates its layout, loads a
 * wallpaper from a URL string resource into image1, and wires a download button that saves that
 * wallpaper when both storage permissions are granted and requests them otherwise. Details builds
 * a title-less dialog from the titulo, detalle and urlImage fields as they stand when it is
 * called. onResume sets the activity title to the month and the holidays label.
 */
package com.ralteza.belgiekalendar.festivos;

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

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.artjimlop.altex.AltexImageDownloader;
import com.bumptech.glide.Glide;
import com.ralteza.belgiekalendar.R;
import com.squareup.picasso.Picasso;

public class FestivosOctubre extends Fragment {

    private TextView fecha;
    private TextView contenido;

    private TextView title;
    private TextView description;
    private ImageView imageView;

    private String titulo;
    private String detalle;
    private String urlImage;

    private TextView festivo1;
    private TextView festivo2;

    public View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.festivos_10_octubre, container, false);

        // Final so the download listener can capture it; the screen image and the saved file use
        // the same URL.
        final String urlWallpaper = getString(R.string.mes25);
        ImageView image = view.findViewById(R.id.image1);
        Glide.with(this).load(urlWallpaper).into(image);

        ImageButton boton = view.findViewById(R.id.download25);
        boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both storage permissions must be granted before writing; otherwise both are
                // requested together with code 1, and the user must tap again afterwards.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        return view;
    }

    /**
     * Reads the three string fields at call time and shows a newly built dialog on each call.
     * Picasso fills the image asynchronously.
     */
    public void Details(View v){

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The local title hides the TextView field; the activity title becomes "month (label)" on
        // each resume.
        String title = getString(R.string.mes_10) + " (" + getString(R.string.titulo_festivos) + ")";
        getActivity().setTitle(title);
    }

}
