/*
 * Builds the August holidays screen. It inflates the month layout, shows the wallpaper named by a
 * URL string resource, and wires one holiday label and a download button. A tap on the label fills
 * the titulo, detalle and urlImage fields, then calls Details, which reads them into a new dialog.
 * The download button writes the wallpaper to disk only when both storage permissions are already
 * granted; otherwise it requests them. onResume sets the activity title from the August and
 * holidays strings.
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

public class FestivosAgosto extends Fragment {
    /**
     * Each onCreateView replaces it.
     */
    public View view;

    private TextView contenido, fecha, festivo1, festivo2, title, description;
    private ImageView imageView;
    /**
     * Set only by the holiday click handler and read by Details.
     */
    private String detalle;
    private String titulo;
    private String urlImage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.festivos_08_agosto, container, false);

        // The download listener captures this value, so the image saved there is the one displayed
        // below.
        String urlWallpaper = getString(R.string.mes23);

        // This local shadows the imageView field, which Details later points at the dialog's
        // image.
        ImageView imageView = view.findViewById(R.id.image1);
        Glide.with(this).load(urlWallpaper)
                .into(imageView);

        // This layout wires only one holiday label, so festivo2 stays unassigned.
        festivo1 = view.findViewById(R.id.Dia16);

        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These three assignments have to precede Details(view), because Details reads
                // them from the fields.
                titulo = "O.L.V. Hemelvaart";
                detalle = "De christelijke feestdag van Maria-Hemelvaart viert het geloof dat God de Maagd Maria " +
                        "in de hemel heeft opgenomen na haar dood. Overblijfselen van het oude feest zijn onder " +
                        "meer nachtelijke vreugdevuren en openbare verlichting, beide waarschijnlijk symbolisch " +
                        "voor de zon, in Italië. Het idee van welvaart is ook duidelijk in het gooien van munten " +
                        "uit ramen op straat in sommige culturen. Symbolische afbeeldingen van de Maagd Maria " +
                        "en haar tenhemelopneming zijn in verband gebracht met de dag. Blauw is de kleur die " +
                        "het vaakst wordt geassocieerd met de Maagd Maria. Het symboliseert waarheid en duidelijkheid, " +
                        "en het is de kleur van de lucht, die de hemel symboliseert. De lelie, " +
                        "een symbool van zuiverheid, kuisheid en eenvoud, wordt ook geassocieerd met de Maagd Maria.";
                urlImage = "https://storage.googleapis.com/imag_calendario_belgica/24.jpg";
                Details(view);
            }
        });

        final ImageButton dowload_wallpaper = view.findViewById(R.id.download23);

        dowload_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The && evaluates WRITE_EXTERNAL_STORAGE only when READ_EXTERNAL_STORAGE is
                // granted. Either denial leads to the request branch.
                if (ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {
                    // Saves the wallpaper URL under the "IMAGES" folder name, then confirms with a
                    // long toast.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Asks for both permissions with request code 1 and downloads nothing on this
                    // tap.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        return view;
    }

    public void Details(View v) {
        // Each call builds its own Dialog, and the title, description and imageView fields are
        // re-pointed at its views.
        Dialog dialog = new Dialog(getContext());
        // Android requires this to be called before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso fetches the image in the background, so the text can show first.
        Picasso.get().load(urlImage).into(imageView);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        String nombreMes = getString(R.string.mes_8);
        String fes = getString(R.string.titulo_festivos);
        // Example: month string "M" and holidays string "F" give "M (F)".
        String title_personal = nombreMes + " (" + fes + ")";
        getActivity().setTitle(title_personal);
    }
}
