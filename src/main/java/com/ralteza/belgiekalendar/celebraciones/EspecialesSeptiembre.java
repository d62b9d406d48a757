/*
 * Builds one month's page of special days with a single tappable day cell. onCreateView inflates
 * the layout, loads the header wallpaper with Glide, and wires the cell and a download button. The
 * cell's listener fills the titulo, detalle and urlImage fields and then calls Details, which
 * turns those fields into a new dialog. The download button saves the wallpaper when both storage
 * permissions are granted, and requests them otherwise. onResume sets the activity title on each
 * return to the front.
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

public class EspecialesSeptiembre extends Fragment {

    public View view;

    //Obtención de los recursos
    private TextView contenido,fecha;
    private TextView festivo1;
    private TextView festivo2;

    //For dialog
    private TextView title;
    private TextView description;
    private ImageView imageView;
    /**
     * The cell listener writes these fields and Details reads them, so they must be set before
     * Details is called.
     */
    private String titulo;
    private String  detalle;
    private String urlImage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Overwritten on each inflation, so the field holds only this page's latest layout.
        view = inflater.inflate(R.layout.especiales_09_septiembre, container, false);
        // The string is final so the download listener can capture it. The header and the download
        // share this one value.
        final String urlWallpaper = getString(R.string.mes10);
        ImageView image = view.findViewById(R.id.image1);
        Glide.with(this)
                .load(urlWallpaper)
                .into(image);

        // If this ID is missing from the layout, findViewById returns null and the next line
        // throws.
        festivo1 = view.findViewById(R.id.Dia27);
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // view here is the tapped cell, shadowing the field.
                titulo = "Equinox september";
                detalle = "De equinox van september (of equinox naar het zuiden) is wanneer de zon de hemelevenaar lijkt over te steken, richting het zuiden. " +
                        "Vanwege verschillen tussen het kalenderjaar en het tropische jaar kan de september-equinox op elk moment plaatsvinden van 21 tot 24 september. " +
                        "Op de equinox, gezien vanaf de evenaar, komt de zon op in het oosten en gaat precies in het westen onder. Vóór de equinox naar het zuiden komt de " +
                        "zon op en gaat ze meer naar het noorden, en daarna komt ze meer naar het zuiden en gaat ze onder.";
                // Only the URL is stored here; Picasso fetches the image once the dialog is built.
                urlImage = "https://storage.googleapis.com/imag_calendario_belgica/21.jpg";
                Details(view);
            }
        });


        ImageButton descarga1 = view.findViewById(R.id.download10);
        descarga1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both permissions must be granted. If either one is missing, the wallpaper is not
                // written and both are requested together.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                    // The toast follows as soon as writeToDisk returns.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(),getString(R.string.mensaje_descargado),Toast.LENGTH_LONG).show();
                } else {
                    // Request code 1 tags this request. No download starts here, so a second tap
                    // is needed after access is granted.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        return view;
    }

    public void Details(View view){
        Dialog dialog = new Dialog(getContext());
        // Window features must be requested before setContentView, so these two lines cannot swap.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions); //Definimos que es el diseño que usará el dialog
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);
        title.setText(titulo);
        description.setText(detalle);
        // The load is asynchronous, so the image may arrive after the dialog is shown.
        Picasso.get()
                .load(urlImage)
                .into(imageView);
        dialog.show(); //Mostramos el dialog
    }

    @Override
    public void onResume() {
        super.onResume();
        // The local titulo shadows the field, so the dialog text is untouched. The title reads
        // "<mes_9> (<titulo_especiales>)".
        String titulo = getString(R.string.mes_9) + " ("+getString(R.string.titulo_especiales)+")";
        getActivity().setTitle(titulo);
    }
}
