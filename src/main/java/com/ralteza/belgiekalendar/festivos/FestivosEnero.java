/*
 * Builds the January holidays screen. onCreateView inflates the January layout, loads the
 * wallpaper named by the mes16 URL resource, and wires one holiday label and a download button.
 * Tapping the label fills the titulo, detalle and urlImage fields, then calls Details, which
 * copies them into a newly built dialog. The fields must therefore be set before Details runs. The
 * download button saves the wallpaper when both storage permissions are granted; onResume sets the
 * activity title from the January and holidays strings.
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

public class FestivosEnero extends Fragment {
    /**
     * Each onCreateView replaces it.
     */
    public View view;

    private TextView contenido, fecha, festivo1, festivo2, title, description;
    private ImageView imageView;
    /**
     * Holds the dialog body text. The click handler sets it and Details reads it.
     */
    private String detalle;
    private String titulo;
    /**
     * The dialog image URL, loaded by Picasso inside Details.
     */
    private String urlImage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.festivos_01_enero, container, false);

        // The download listener captures this local, so a download saves the same URL shown below.
        String urlWallpaper = getString(R.string.mes16);

        // This local hides the imageView field, which Details sets to the dialog's image.
        ImageView imageView = view.findViewById(R.id.image1);
        // Glide binds this request to the fragment's lifecycle through Glide.with(this).
        Glide.with(this).load(urlWallpaper)
                .into(imageView);


        // Only this holiday label is wired here, so festivo2 stays unassigned.
        festivo1 = view.findViewById(R.id.Dia7);

        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "Nieuwjaarsdag";
                detalle = "Nieuwjaarsdag, die op 1 januari valt, markeert het begin van het jaar in " +
                        "de Gregoriaanse kalender en is in veel landen een feestdag. Tel af " +
                        "naar het nieuwe jaar, waar je ook bent. Nieuwjaarsvieringen variëren sterk in " +
                        "verschillende culturen. In sommige landen krijgen sommige kinderen cadeaus op " +
                        "nieuwjaarsdag. Dit is een populaire feestdag in Japan, waar iedereen zijn of haar " +
                        "verjaardag viert. In Schotland staat de feestdag bekend als Hogmanay, wat wordt " +
                        "gekenmerkt door de gewoonte om op oudejaarsavond na middernacht vrienden en " +
                        "familieleden te bezoeken. Veel mensen die op oudejaarsavond opstonden om het nieuwe " +
                        "jaar te verwelkomen en op nieuwjaarsdag een vrije dag hebben, hebben de kans om uit te slapen " +
                        "en de rest van de dag door te brengen met het bijwonen van kerkdiensten, het bezoeken van vrienden of " +
                        "familie, naar de films, binnen blijven, kijken of sporten. Feesten op traditioneel nieuwjaarsvoedsel is " +
                        "ook een wijdverbreide gewoonte, maar gerechten variëren van cultuur tot land.";
                urlImage = "https://storage.googleapis.com/imag_calendario_belgica/27.jpg";
                // This call comes last, because Details reads the three fields just assigned
                // instead of taking them as arguments.
                Details(view);
            }
        });

        final ImageButton dowload_wallpaper = view.findViewById(R.id.download16);

        dowload_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both permissions are required, and && checks WRITE_EXTERNAL_STORAGE only once
                // READ_EXTERNAL_STORAGE is granted. Example: READ denied skips the second check
                // and goes straight to the request.
                if (ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {
                    // Passes the wallpaper URL and the "IMAGES" folder name to the library, then
                    // shows a long toast.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Asks for both permissions with request code 1. No download happens on this
                    // tap.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        return view;
    }

    public void Details(View v) {
        // Every call builds a new dialog, and its views replace those in the title, description
        // and imageView fields.
        Dialog dialog = new Dialog(getContext());
        // Android requires this before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // The load is asynchronous, so the dialog can show before the image arrives.
        Picasso.get().load(urlImage).into(imageView);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        String nombreMes = getString(R.string.mes_1);
        String fes = getString(R.string.titulo_festivos);
        // Example: mes_1 as "M" and titulo_festivos as "F" yield "M (F)". The title is reapplied
        // on every resume.
        String title_personal = nombreMes + " (" + fes + ")";
        getActivity().setTitle(title_personal);
    }
}
