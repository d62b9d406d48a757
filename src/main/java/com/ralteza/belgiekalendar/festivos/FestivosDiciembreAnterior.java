/*
 * Builds the holidays screen for the previous year's December. It inflates its own layout, loads
 * the wallpaper from the mes15 URL resource, and wires one holiday label and a download button.
 * The holiday handler shows the same text as FestivosDiciembre but a different image URL. It
 * stores the content in fields that Details reads to build a new dialog. The download button saves
 * the wallpaper only with both storage permissions; onResume titles the activity with the
 * mes_anterior string plus the holidays string.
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

public class FestivosDiciembreAnterior extends Fragment {
    /**
     * The latest onCreateView overwrites it.
     */
    public View view;

    private TextView contenido, fecha, festivo1, festivo2, festivo3, title, description;
    private ImageView imageView;
    /**
     * Set by the holiday click handler just before Details reads it.
     */
    private String detalle;
    private String titulo;
    private String urlImage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.festivos_00_diciembre_ant, container, false);

        // The download listener captures this URL, so the saved file matches the displayed
        // wallpaper.
        String urlWallpaper = getString(R.string.mes15);

        // This local shadows the field of the same name; only Details assigns the field.
        ImageView imageView = view.findViewById(R.id.image1);
        Glide.with(this).load(urlWallpaper)
                .into(imageView);

        // The only holiday label this class wires; festivo2 and festivo3 are never assigned.
        festivo1 = view.findViewById(R.id.Dia28);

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
                urlImage = "https://storage.googleapis.com/imag_calendario_belgica/26.jpg";
                // Details must run after the assignments, because it reads titulo, detalle and
                // urlImage from the fields.
                Details(view);
            }
        });

        final ImageButton dowload_wallpaper = view.findViewById(R.id.download15);

        dowload_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires both READ and WRITE external storage permissions. A denial of either
                // goes to the request branch.
                if (ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {
                    // Writes the wallpaper under the "IMAGES" folder name, then shows a long
                    // toast.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Requests both permissions with code 1, without downloading on this tap.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        return view;
    }

    public void Details(View v) {
        // Each call creates its own dialog and re-points the title, description and imageView
        // fields at its views.
        Dialog dialog = new Dialog(getContext());
        // Must precede setContentView, as Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads in the background, so the image may show after the dialog does.
        Picasso.get().load(urlImage).into(imageView);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        String nombreMes = getString(R.string.mes_anterior);
        String fes = getString(R.string.titulo_festivos);
        // Example: if mes_anterior gives "M" and titulo_festivos gives "F", the title is "M (F)".
        String title_personal = nombreMes + " (" + fes + ")";
        getActivity().setTitle(title_personal);
    }
}
