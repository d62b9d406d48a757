/*
 * Shows one month's wallpaper with a download button and a single tappable holiday label that
 * opens a detail dialog, and names the screen in the host activity's title bar. onCreateView
 * inflates the layout, starts the wallpaper load and wires both click listeners; onResume sets the
 * title. The label's listener writes titulo, detalle and urlImage and only then calls Details,
 * which reads those three fields to fill a fresh Dialog. The fields therefore must be assigned
 * before Details runs. The download listener checks storage permissions again on every tap.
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

public class EspecialesEneroSiguiente extends Fragment {
    /**
     * Public and reassigned on each onCreateView call, so it always refers to the most recently
     * inflated layout.
     */
    public View view;
    private TextView festivo1;
    /**
     * Written by the holiday listener right before Details reads it; it stays null until the label
     * is first tapped.
     */
    private String titulo;
    private String detalle;
    private TextView fecha;
    private TextView contenido;
    private TextView description;
    private TextView title;
    private ImageView imageView;
    private String urlImage;
    private TextView festivo2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.especiales_13_enero_sig, container, false);
        // The same string resource value is the Glide source here and the download source in the
        // button listener, so the saved image matches the shown one. It is final so the anonymous
        // listener can capture it.
        final String urlWallpaper = getString(R.string.mes14);
        final ImageView imageView1 = view.findViewById(R.id.image1);
        // Glide.with(this) binds the request to this fragment's lifecycle, so a load still running
        // when the fragment is destroyed is dropped.
        Glide.with(this).load(urlWallpaper).into(imageView1);


        //Festivo1
        festivo1 = view.findViewById(R.id.Dia13);
        // Each tap overwrites the three shared fields, so the dialog always shows the values of
        // the latest tap.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "Nieuwjaarsdag";
                detalle = "Nieuwjaarsdag, die op 1 januari valt, markeert het begin van het jaar in de Gregoriaanse kalender en is in veel landen een feestdag. Tel af naar het nieuwe jaar, waar je ook bent. Nieuwjaarsvieringen variëren sterk in verschillende culturen. In sommige landen krijgen sommige kinderen cadeaus op nieuwjaarsdag. Dit is een populaire feestdag in Japan, waar iedereen zijn of haar verjaardag viert. In Schotland staat de feestdag bekend als Hogmanay, wat wordt gekenmerkt door de gewoonte om op oudejaarsavond na middernacht vrienden en familieleden te bezoeken. Veel mensen die op oudejaarsavond opstonden om het nieuwe jaar te verwelkomen en op nieuwjaarsdag een vrije dag hebben, hebben de kans om uit te slapen en de rest van de dag door te brengen met het bijwonen van kerkdiensten, het bezoeken van vrienden of familie, naar de films, binnen blijven, kijken of sporten. Feesten op traditioneel nieuwjaarsvoedsel is ook een wijdverbreide gewoonte, maar gerechten variëren van cultuur tot land.";
                urlImage = "https://calendar-images.example/28.jpg";
                // The argument is the tapped label, not the fragment's view. Details does
                // not read it.
                Details(view);
            }
        });

        //Descarga
        ImageButton imageButton = view.findViewById(R.id.download14);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both read and write storage permissions must be granted; if either one is
                // missing, the else branch asks for both together.
                if (ActivityCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(),
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    // The toast is shown as soon as the call returns, with no result checked
                    // first.
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // The answer to this request goes to the host activity, not to this listener,
                    // and nothing here retries the download, so a further tap after granting is
                    // what runs the first branch.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        return view;
    }

    /**
     * Each call builds and shows a separate Dialog, and the title, description and imageView
     * fields are repointed at the newest dialog's views.
     */
    public void  Details(View view){
        Dialog dialog = new Dialog(getContext());
        // Must come before setContentView, because Android refuses window features requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        // Looked up through the dialog, since these ids belong to the descriptions layout and not
        // to the fragment's view.
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads in the background, so the dialog can appear before its image is filled in.
        Picasso.get().load(urlImage).into(imageView);


        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        String mes = getString(R.string.mes_siguiente);
        String tipo = getString(R.string.titulo_especiales);
        // For example, with mes "M" and tipo "T" the title becomes "M (T)".
        String actionBar = mes + " (" + tipo + ")";
        // Running in onResume restores this title whenever the fragment returns to the front.
        getActivity().setTitle(actionBar);
    }
}
