/*
 * Builds the April holidays screen. onCreateView inflates the month layout, loads the month
 * wallpaper from a URL string resource, and wires two holiday labels and a download button. Each
 * holiday tap stores a title, a text and an image URL in shared fields, then calls Details, which
 * reads those fields into a new dialog. Because of this, the fields must be set before Details
 * runs. onResume puts the month and holidays strings into the activity title.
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

public class FestivosAbril extends Fragment {

    /**
     * It holds the view from the most recent onCreateView.
     */
    public View view;

    private TextView contenido, fecha, festivo1, festivo2, title, description;
    private ImageView imageView;
    /**
     * Dialog content. Each holiday click writes these three fields just before calling Details,
     * and a later click overwrites the earlier values.
     */
    private String detalle;
    private String titulo;
    private String urlImage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.festivos_04_abril, container, false);

        // The download listener below captures this local, so a download saves the same URL that
        // Glide shows here.
        String urlWallpaper = getString(R.string.mes19);

        // This local hides the imageView field. Only Details sets the field, to the dialog's
        // image.
        ImageView imageView = view.findViewById(R.id.image1);
        // Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this).load(urlWallpaper)
                .into(imageView);

        festivo1 = view.findViewById(R.id.Dia14);
        festivo2 = view.findViewById(R.id.Dia15);

        // Inside this listener, the onClick parameter named view is the tapped label, not the
        // fragment's view field.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "Pasen";
                detalle = "Paaszondag is een van de meest feestelijke evenementen onder christenen wereldwijd. " +
                        "Het herdenkt de opstanding van Jezus Christus uit de dood, zoals geschreven in de " +
                        "christelijke bijbel. Veel christenen wereldwijd vieren Pasen met speciale kerkdiensten, " +
                        "muziek, kaarslicht, bloemen en het luiden van kerkklokken. In sommige landen, zoals de " +
                        "Filippijnen en Spanje, worden paasoptochten gehouden. Veel christenen beschouwen Pasen " +
                        "als het grootste feest van het kerkelijk jaar. Het is een dag van vreugde en feest om " +
                        "te herdenken dat Jezus Christus is opgestaan, volgens het christelijk geloof.";
                urlImage = "https://storage.googleapis.com/imag_calendario_belgica/22.jpg";
                // This call must come after the three assignments above, because Details reads
                // titulo, detalle and urlImage instead of taking them as arguments.
                Details(view);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "Paasmaandag";
                detalle = "Paasmaandag wordt in veel landen als een feestdag gevierd en maakt deel uit van de paasperiode. " +
                        "Het is een christelijke viering en is de dag na Paaszondag. Veel christenen over de hele wereld vieren " +
                        "Paasmaandag als rustdag, vooral in landen waar die dag een feestdag is. Het is een dag voor velen om " +
                        "van de tijd buiten te genieten in landen als Australië en Canada. Paasparades vinden plaats in sommige delen " +
                        "van de wereld op Paasmaandag. Het staat bekend als Dyngus, of Splash Monday, in veel Poolse gemeenschappen " +
                        "waar kinderen vaak waterspelletjes spelen.";
                urlImage = "https://storage.googleapis.com/imag_calendario_belgica/23.jpg";
                Details(view);
            }
        });

        final ImageButton dowload_wallpaper = view.findViewById(R.id.download19);

        dowload_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both permissions are required. The && checks WRITE_EXTERNAL_STORAGE only after
                // READ_EXTERNAL_STORAGE passes; for example, READ granted and WRITE denied goes to
                // the else branch.
                if (ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    // Passes the wallpaper URL and the folder name "IMAGES" to the library. The
                    // toast follows right after the call.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Requests both permissions with request code 1. This branch does not
                    // download, so the wallpaper is saved on a later tap, once both permissions
                    // are granted.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        return view;
    }

    public void Details(View v) {
        // A new Dialog is built on every call, so the title, description and imageView fields end
        // up pointing at the latest dialog's views.
        Dialog dialog = new Dialog(getContext());
        // Android requires requestWindowFeature to be called before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads asynchronously, so the dialog can appear before its image does.
        Picasso.get().load(urlImage).into(imageView);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        String nombreMes = getString(R.string.mes_4);
        String fes = getString(R.string.titulo_festivos);
        // Example: if mes_4 resolves to "M" and titulo_festivos to "F", the title becomes "M (F)".
        // This runs on every resume, so the title is restored whenever the fragment comes back.
        String title_personal = nombreMes + " (" + fes + ")";
        getActivity().setTitle(title_personal);
    }
}
