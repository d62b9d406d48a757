/*
 * Shows one month's holiday page. The layout is inflated, a wallpaper is loaded into it with Glide
 * from a URL taken from a string resource, and a button saves that image. The save only happens
 * while both storage permissions are granted; otherwise the tap requests them. Details builds a
 * title-less dialog from the titulo, detalle and urlImage fields, which must be set before it
 * runs. onResume sets the activity title from the month name and the holidays heading.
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

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.artjimlop.altex.AltexImageDownloader;
import com.bumptech.glide.Glide;
import com.ralteza.belgiekalendar.R;
import com.squareup.picasso.Picasso;

public class FestivosMarzo extends Fragment {
    /**
     * It keeps the most recently inflated layout.
     */
    public View view;
    private TextView fecha;
    private TextView contenido;
    private TextView festivo1;
    private TextView festivo2;

    //Para el dialogo Details
    private TextView title;
    private TextView description;
    private ImageView imageView;
    /**
     * These are the inputs Details reads at call time, and they are held as fields because Details
     * takes only a view.
     */
    private String urlImage;
    private String titulo;
    private String detalle;
    public FestivosMarzo() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.festivos_03_marzo, container, false);
        // Held as an effectively final local, this URL can be captured by the download listener,
        // so display and download use the same source.
        String urlWallpaper = getString(R.string.mes18);

        ImageView imageView1 = view.findViewById(R.id.image1);
        // Binding Glide to the fragment makes the load end with the fragment's lifecycle.
        Glide.with(this).load(urlWallpaper).into(imageView1);

        ImageButton img = view.findViewById(R.id.download18);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is written only when both permissions report PERMISSION_GRANTED. A tap
                // without them just issues the request below.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Both permissions are requested together under code 1, and the result is
                    // reported to the activity.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        return view;
    }

    public void Details(View v){
        Dialog dialog = new Dialog(getContext());
        // This must precede setContentView, because window features are locked once content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso fetches in the background, so the picture may show after the dialog appears.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The locals titulo and title shadow the fields used by Details, leaving those fields
        // unchanged. Month M and heading H give "M (H)".
        String nombreMes = getString(R.string.mes_3);
        String titulo = getString(R.string.titulo_festivos);
        String title = nombreMes + " (" + titulo + ")";
        getActivity().setTitle(title);
    }
}
