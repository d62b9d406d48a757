/*
 * Shows one month's holiday page. onCreateView inflates the layout, loads a wallpaper into it with
 * Glide from a URL held in a string resource, and wires two kinds of taps. Tapping the holiday
 * label fills titulo, detalle and urlImage and then calls Details, which reads those three fields
 * to build a pop-up dialog, so they must be set before each call. The download button saves the
 * same wallpaper URL to disk only while both storage permissions are held, and otherwise asks for
 * them. onResume sets the activity title from string resources.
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

public class FestivosEneroSiguiente extends Fragment {
    /**
     * It holds whichever layout was inflated most recently.
     */
    public View view;
    private TextView fecha;
    private TextView contenido;
    private TextView festivo1;
    private TextView festivo2;

    //Para el dialogo Details
    private TextView title;
    /**
     * These dialog views are looked up again on every Details call, so they point at the most
     * recently built dialog.
     */
    private TextView description;
    private ImageView imageView;
    /**
     * urlImage, titulo and detalle carry content from a click handler to Details, and each tap
     * overwrites all three.
     */
    private String urlImage;
    private String titulo;
    private String detalle;
    /**
     * The framework needs a public no-argument constructor so it can recreate the fragment itself,
     * for example after a configuration change.
     */
    public FestivosEneroSiguiente() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.festivos_13_enero_sig, container, false);
        // This resource string is used as the image URL for both the on-screen picture and the
        // download. Because it is an effectively final local, the anonymous listener below can
        // capture it.
        String urlWallpaper = getString(R.string.mes28);

        ImageView imageView1 = view.findViewById(R.id.image1);
        // Glide.with(this) ties the request to this fragment's lifecycle, so the load stops if the
        // fragment is destroyed.
        Glide.with(this).load(urlWallpaper).into(imageView1);

        festivo1 = view.findViewById(R.id.Dia8);
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content goes into fields rather than arguments because Details takes only
                // the clicked view.
                titulo =  "Nieuwjaarsdag";
                detalle = "Nieuwjaarsdag, die op 1 januari valt, markeert het begin van het jaar in de Gregoriaanse kalender en is in veel landen een feestdag. Tel af naar het nieuwe jaar, waar je ook bent. Nieuwjaarsvieringen variëren sterk in verschillende culturen. In sommige landen krijgen sommige kinderen cadeaus op nieuwjaarsdag. Dit is een populaire feestdag in Japan, waar iedereen zijn of haar verjaardag viert. In Schotland staat de feestdag bekend als Hogmanay, wat wordt gekenmerkt door de gewoonte om op oudejaarsavond na middernacht vrienden en familieleden te bezoeken. Veel mensen die op oudejaarsavond opstonden om het nieuwe jaar te verwelkomen en op nieuwjaarsdag een vrije dag hebben, hebben de kans om uit te slapen en de rest van de dag door te brengen met het bijwonen van kerkdiensten, het bezoeken van vrienden of familie, naar de films, binnen blijven, kijken of sporten. Feesten op traditioneel nieuwjaarsvoedsel is ook een wijdverbreide gewoonte, maar gerechten variëren van cultuur tot land.";
                urlImage = "https://calendar-images.example/28.jpg";
                Details(v);
            }
        });

        ImageButton img = view.findViewById(R.id.download28);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download runs only on a tap made while both permissions are granted. If
                // either is missing, both are requested and the user has to tap again.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Request code 1 is delivered to the activity's onRequestPermissionsResult,
                    // because the request goes through the activity.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        return view;
    }

    public void Details(View v){
        Dialog dialog = new Dialog(getContext());
        // The title feature has to be removed before setContentView, since window features cannot
        // be requested once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        // These lookups search the dialog's own layout, not the fragment's view.
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads the image asynchronously, so the dialog may show before its picture
        // arrives.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The locals titulo and title shadow the fields of the same names, so the dialog state
        // stays untouched. A month text M and a heading H give the title "M (H)".
        String siguiente = getString(R.string.mes_siguiente);
        String titulo = getString(R.string.titulo_festivos);
        String title = siguiente + " (" + titulo + ")";
        getActivity().setTitle(title);
    }
}
