/*
 * Builds the December holidays screen. onCreateView inflates the December layout, loads the
 * wallpaper from the mes27 URL resource, and wires one holiday label and a download button. The
 * holiday tap writes the dialog title, text and image URL into fields, then calls Details, which
 * builds the dialog from those fields. The download button saves the wallpaper if both storage
 * permissions are granted and requests them otherwise. onResume sets the activity title from the
 * December and holidays strings.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.artjimlop.altex.AltexImageDownloader;
import com.bumptech.glide.Glide;
import com.ralteza.belgiekalendar.R;
import com.squareup.picasso.Picasso;

public class FestivosDiciembre extends Fragment {
    /**
     * Overwritten by each onCreateView.
     */
    public View view;

    /**
     * Of the holiday labels, only festivo1 is looked up and given a listener in this class.
     */
    private TextView contenido, fecha, festivo1, festivo2, festivo3, title, description;
    private ImageView imageView;
    private String detalle;
    private String titulo;
    /**
     * Read by Details when it loads the dialog image.
     */
    private String urlImage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.festivos_12_diciembre, container, false);

        // Also captured by the download listener, which saves this same URL.
        String urlWallpaper = getString(R.string.mes27);

        // A local that shadows the imageView field; Details fills the field with the dialog's
        // image.
        ImageView imageView = view.findViewById(R.id.image1);
        Glide.with(this).load(urlWallpaper)
                .into(imageView);

        festivo1 = view.findViewById(R.id.Dia29);

        // The onClick parameter named view is the tapped label, and it hides the fragment's view
        // field inside this listener.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "Kerstmis";
                detalle = "Kerstdag, op 25 december, is een van de meest feestelijke christelijke feestdagen in " +
                        "veel landen over de hele wereld. Het viert de geboorte van Jezus. Eerste Kerstdag is in " +
                        "veel, maar niet in alle landen een feestdag. Veel huizen hebben kerstbomen en andere " +
                        "versieringen in de weken voorafgaand aan eerste kerstdag. Op sommige werkplekken worden " +
                        "vóór 25 december kerstfeesten gehouden. Feestelijke activiteiten zijn onder meer " +
                        "cadeautjes uitwisselen, kerstliedjes zingen, naar feestjes gaan.";
                urlImage = "https://storage.googleapis.com/imag_calendario_belgica/25.jpg";
                // Runs after the fields are set, because Details takes its content from them.
                Details(view);
            }
        });

        final ImageButton dowload_wallpaper = view.findViewById(R.id.download27);

        dowload_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both permissions must be granted. The second check runs only if
                // READ_EXTERNAL_STORAGE is granted.
                if (ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Request code 1 covers both permissions. Nothing is downloaded on this tap.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        return view;
    }

    public void Details(View v) {
        // A fresh dialog per tap, whose views replace those held in the title, description and
        // imageView fields.
        Dialog dialog = new Dialog(getContext());
        // requestWindowFeature must come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // The load is asynchronous, so the image may appear after dialog.show.
        Picasso.get().load(urlImage).into(imageView);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        String nombreMes = getString(R.string.mes_12);
        String fes = getString(R.string.titulo_festivos);
        // Example: "M" and "F" produce the title "M (F)".
        String title_personal = nombreMes + " (" + fes + ")";
        getActivity().setTitle(title_personal);
    }
}
