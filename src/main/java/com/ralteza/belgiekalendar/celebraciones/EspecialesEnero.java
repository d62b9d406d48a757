/*
 * Shows the January holiday page: it inflates the layout, loads a wallpaper into the top image,
 * and makes one day cell open a detail dialog for its holiday. A download button saves the same
 * wallpaper when storage permissions are held, and otherwise requests them. The tap handler passes
 * its entry to Details through the titulo, detalle and urlImage fields, setting them before the
 * call. onResume sets the activity title whenever the page comes back.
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

/**
 * Keeps a public no-argument constructor so the framework can recreate the fragment.
 */
public class EspecialesEnero extends Fragment {

    private TextView festivo1, festivo2, festivo3, festivo4;
    private TextView contenido;
    private TextView fecha;
    private TextView description;
    /**
     * Filled by the Dia12 handler and read by Details straight after.
     */
    private String titulo, detalle, urlImage;
    private TextView title;
    private ImageView imageView;
    public View view;


    public EspecialesEnero(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is stored in the public field and also returned at the end.
        view = inflater.inflate(R.layout.especiales_01_enero, container, false);

        // Used both for the header image and for the download, and captured by the download
        // listener, which Java allows because the local is never reassigned.
        String urlWallpaper = getString(R.string.mes2);

        ImageView image = view.findViewById(R.id.image1);

        Glide.with(this)
                .load(urlWallpaper)
                .into(image);

        //Define festivos
        festivo1 = view.findViewById(R.id.Dia12);

        // Sets the three fields first, because Details reads them at once to fill the dialog.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                titulo = "Driekoningen";
                detalle = "Hoewel het wordt overschaduwd door het vallen zo snel na Kerstmis, is Driekoningen samen met Kerstmis en Pasen een van de drie belangrijkste christelijke vieringen. Het wordt altijd gevierd op 6 januari en herdenkt de presentatie van het kindje Jezus aan de Wijzen of de drie wijzen. In sommige landen staat het misschien bekend als 'Drie Koningen'. Interessant is dat de bijbel niet vermeldt hoeveel wijze mannen er waren - alleen dat er drie geschenken werden gegeven en dat ze uit het oosten kwamen. De algemene consensus is dat er tussen de twee en twintig wijze mannen waren. Het waren waarschijnlijk Zoroastrische priesters. Het was pas rond 500 na Christus dat drie werd geaccepteerd als het standaard aantal wijze mannen - de redenering simpelweg vanwege het aantal geschenken.";
                urlImage = "https://media.example/images/12.jpg";
                Details(v);

            }
        });

        // download2 must exist in especiales_01_enero, or the next line throws on null.
        ImageButton download = view.findViewById(R.id.download2);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both storage permissions are required. If either is missing, the else branch
                // asks for both, with request code 1.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // The toast follows immediately after writeToDisk returns, without waiting for
                    // any result.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();

                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]
                            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }

            }

        });

        return view;
    }

    /**
     * Creates a new Dialog from the descriptions layout on every call, fills it from the shared
     * fields, and shows it. Picasso fetches the image asynchronously.
     */
    public void Details(View v)
    {

        Dialog descripcion = new Dialog(getContext());
        // Must be called before setContentView, since the platform throws if a window feature is
        // requested after content is set.
        descripcion.requestWindowFeature(Window.FEATURE_NO_TITLE);
        descripcion.setContentView(R.layout.descriptions);

        //Inicializar
        title = descripcion.findViewById(R.id.text_title);
        description = descripcion.findViewById(R.id.text_descripction);
        imageView = descripcion.findViewById(R.id.image_card);

        //Cargar imagen y descripcion de detalles
        title.setText(titulo);
        description.setText(detalle);
        Picasso.get().load(urlImage).into(imageView);

        //Demostrar descripcion
        descripcion.show();

    }

    @Override
    public void onResume() {

        super.onResume();

        // With mes_1 as "A" and titulo_especiales as "B", the title reads "A (B)". It is reapplied
        // on each resume.
        String titulo_1 = getString(R.string.mes_1) + " (" + getString(R.string.titulo_especiales) + ")";
        getActivity().setTitle(titulo_1);

    }
}
