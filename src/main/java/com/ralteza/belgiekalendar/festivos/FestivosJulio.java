/*
 * Shows one month's holiday page: a wallpaper loaded with Glide from a string resource URL, two
 * tappable holiday labels and a download button. Each label's listener writes its own titulo,
 * detalle and urlImage into fields and then calls Details. Details reads those fields to fill a
 * title-less dialog, so the dialog always matches the label tapped last. The download button
 * writes the wallpaper to disk while both storage permissions are granted and otherwise requests
 * them. onResume sets the activity title from the month name and the holidays heading.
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

public class FestivosJulio extends Fragment {
    /**
     * It is overwritten on each onCreateView.
     */
    public View view;
    private TextView fecha;
    private TextView contenido;
    private TextView festivo1;
    private TextView festivo2;

    //Para el dialogo Details
    private TextView title;
    private TextView description;
    private ImageView imageView;
    /**
     * These three fields are shared by both label listeners and Details. A tap on festivo2
     * followed by one on festivo1 leaves them holding festivo1's content.
     */
    private String urlImage;
    private String titulo;
    private String detalle;

    /**
     * A public no-argument constructor lets the framework instantiate the fragment when restoring
     * it.
     */
    public FestivosJulio() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.festivos_07_julio, container, false);
        // The resource value serves as the URL for both the displayed image and the download. As
        // an effectively final local, the listener can capture it.
        String urlWallpaper = getString(R.string.mes22);

        ImageView imageView1 = view.findViewById(R.id.image1);
        // Because the request is bound to this fragment, Glide drops it when the fragment's
        // lifecycle ends.
        Glide.with(this).load(urlWallpaper).into(imageView1);

        // The two labels come from the inflated layout, so these lookups must run after inflate
        // and before the listeners are attached.
        festivo1 = view.findViewById(R.id.Dia16);
        festivo2 = view.findViewById(R.id.Dia26);

        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields are set before Details is called, because Details takes only
                // the clicked view and reads everything else from fields.
                titulo =  "Feest van de Vlaamse Gemeenschap";
                detalle = "Deze feestdag wordt altijd gevierd op 11 juli. Het markeert een belangrijke overwinning van de Vlamingen op de Fransen in een veldslag in 1302. In 1302 stuurde de Franse koning Filips IV van Frankrijk een leger om de opstandige Vlaamse steden, onder leiding van Brugge, te straffen. Eerder dat jaar had Filips IV Vlaanderen geannexeerd. De Vlamingen kwamen in opstand en vielen de Franse gouverneur van Vlaanderen aan. Het Franse leger bestond uit ongeveer 8.000 ridders en infanterie. Het Vlaamse leger bestond uit een militie van 9.000 infanteristen.";
                urlImage = "https://calendar-images.example/29.jpg";
                Details(v);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener overwrites the same fields as festivo1's listener, so only one
                // holiday's content is held at a time.
                titulo =  "Nationale Feestdag";
                detalle = "De Nationale Dag van België wordt jaarlijks gevierd op 21 juli. Onafhankelijkheidsdag viert de scheiding van België van Nederland in 1831, evenals de formele oprichting van het Koninkrijk. België maakte sinds 1815 deel uit van het Verenigd Koninkrijk der Nederlanden, maar de meerderheid van de bevolking was rooms-katholiek en voelde steeds meer dat de heerschappij van koning Willem I de noordelijke protestanten bevoordeelde. De ontevredenheid werd versterkt door de hoge werkloosheid in het Zuiden. In augustus 1830 leidden rellen tot een grotere opstand en riepen ze op tot afscheiding van België van Nederland. Een conferentie van grote Europese mogendheden in Londen erkende toen de Belgische onafhankelijkheid.";
                urlImage = "https://calendar-images.example/30.jpg";
                Details(v);
            }
        });

        ImageButton img = view.findViewById(R.id.download22);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save happens only on a tap made while both permissions are granted. A tap
                // without them just triggers the request, and the user has to tap again
                // afterwards.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Request code 1 reaches the activity's onRequestPermissionsResult, since the
                    // activity issues the request.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        return view;
    }

    public void Details(View v){
        Dialog dialog = new Dialog(getContext());
        // Removing the title must precede setContentView, because features cannot be requested
        // after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        // These lookups target the dialog's layout; each call builds a new dialog, and these
        // fields are reassigned to its views.
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads in the background, so the picture may appear after the dialog is already
        // visible.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Local titulo shadows the field that holds the dialog's title, so the field keeps its
        // last value. Month text M and heading H combine to "M (H)".
        String nombreMes = getString(R.string.mes_7);
        String titulo = getString(R.string.titulo_festivos);
        String title = nombreMes + " (" + titulo + ")";
        getActivity().setTitle(title);
    }
}
