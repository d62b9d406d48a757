/*
 * Shows one month's holiday page: it inflates the layout, displays a wallpaper loaded with Glide
 * from a string resource URL, and offers a button that saves that image. Saving needs both storage
 * permissions; without them, the tap requests both instead. Details creates a title-less dialog
 * from the titulo, detalle and urlImage fields, so those must be filled before it runs. onResume
 * labels the activity with the month name and the holidays heading in parentheses.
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

public class FestivosJunio extends Fragment {
    /**
     * It holds the layout from the last onCreateView.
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
     * Details reads these fields when it is called, so they act as its input.
     */
    private String urlImage;
    private String titulo;
    private String detalle;

    /**
     * Fragments need a public empty constructor for the framework to recreate them.
     */
    public FestivosJunio() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.festivos_06_junio, container, false);
        // The effectively final local is captured by the download listener and is the same URL
        // Glide displays.
        String urlWallpaper = getString(R.string.mes21);

        ImageView imageView1 = view.findViewById(R.id.image1);
        Glide.with(this).load(urlWallpaper).into(imageView1);

        ImageButton img = view.findViewById(R.id.download21);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must pass. If either permission is missing, this tap only asks for
                // permission, and the image is saved on a later tap.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Request code 1 identifies this request in the activity's
                    // onRequestPermissionsResult callback.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        return view;
    }

    public void Details(View v){
        Dialog dialog = new Dialog(getContext());
        // Must run before setContentView, since window features cannot be requested after content
        // exists.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // The image loads asynchronously, after the dialog may already be showing.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The locals titulo and title shadow fields, so Details' data stays unchanged. For month M
        // and heading H, the title is "M (H)".
        String nombreMes = getString(R.string.mes_6);
        String titulo = getString(R.string.titulo_festivos);
        String title = nombreMes + " (" + titulo + ")";
        getActivity().setTitle(title);
    }
}
