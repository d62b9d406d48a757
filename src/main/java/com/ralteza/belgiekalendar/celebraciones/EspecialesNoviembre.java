/*
 * Builds one month's page of special days with a header wallpaper and a download button for it.
 * onCreateView inflates the layout, loads the image with Glide and wires the button. Details opens
 * a dialog built from the titulo, detalle and urlImage fields, so these must be set before it is
 * called. onResume sets the activity title whenever the page returns to the front.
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

public class EspecialesNoviembre extends Fragment {

    public View view;

    //Obtención de los recursos
    private TextView contenido,fecha;


    //For dialog
    private TextView title;
    private TextView description;
    private ImageView imageView;
    /**
     * Details reads these three fields as its input, so a caller must fill them before calling it.
     */
    private String titulo;
    private String  detalle;
    private String urlImage;
    private TextView festivo1;
    private TextView festivo2;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Overwritten on each inflation, so the field refers only to this page's most recent layout.
        view = inflater.inflate(R.layout.especiales_11_noviembre, container, false);
        // The string is final so the anonymous listener can capture it. The header and the
        // download use the same value, so they always match.
        final String urlWallpaper = getString(R.string.mes12);
        ImageView image = view.findViewById(R.id.image1);
        Glide.with(this)
                .load(urlWallpaper)
                .into(image);

        ImageButton descarga1 = view.findViewById(R.id.download12);
        descarga1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both storage permissions must be granted. If either one is missing, nothing is
                // saved and both are requested together.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                    // The toast appears as soon as writeToDisk returns.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(),getString(R.string.mensaje_descargado),Toast.LENGTH_LONG).show();
                } else {
                    // Request code 1 tags this request. This branch starts no download, so a
                    // further tap is needed once access is granted.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        return view;
    }

    public void Details(View view){
        Dialog dialog = new Dialog(getContext());
        // The no-title feature must be requested before setContentView, because Android rejects
        // window features after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions); //Definimos que es el diseño que usará el dialog
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);
        title.setText(titulo);
        description.setText(detalle);
        // The image arrives asynchronously and may show after the dialog opens.
        Picasso.get()
                .load(urlImage)
                .into(imageView);
        dialog.show(); //Mostramos el dialog
    }

    @Override
    public void onResume() {
        super.onResume();
        // The local titulo shadows the field, so the dialog text is unaffected. The title reads
        // "<mes_11> (<titulo_especiales>)" and is set again on every resume.
        String titulo = getString(R.string.mes_11) + " ("+getString(R.string.titulo_especiales)+")";
        getActivity().setTitle(titulo);
    }
}
