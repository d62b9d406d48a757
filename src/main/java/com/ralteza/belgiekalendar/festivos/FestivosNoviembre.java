/*
 * Shows the November page of the holidays section as a fragment. onCreateView inflates its layout,
 * loads a wallpaper from a URL string resource and wires three day views and a download button.
 * Each day listener stores a title, a description and an image URL in shared fields and then calls
 * Details, which builds a title-less dialog from those fields at call time. The download button
 * saves the wallpaper only when both storage permissions are already granted, and requests them
 * otherwise. onResume sets the activity title from the month and holidays strings.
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

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.artjimlop.altex.AltexImageDownloader;
import com.bumptech.glide.Glide;
import com.ralteza.belgiekalendar.R;
import com.squareup.picasso.Picasso;

public class FestivosNoviembre extends Fragment {

    private TextView fecha;
    private TextView contenido;

    /**
     * Details rebinds these to the views of each new dialog, so they refer only to the latest one.
     */
    private TextView title;
    private TextView description;
    private ImageView imageView;

    /**
     * The day listeners fill these just before calling Details; they stay null until a day is
     * tapped.
     */
    private String titulo;
    private String detalle;
    private String urlImage;

    private TextView festivo1;
    private TextView festivo2;
    private TextView festivo3;

    /**
     * Replaced on each onCreateView; it holds the last page inflated.
     */
    public View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is returned unattached, and the fragment manager adds it to container.
        view = inflater.inflate(R.layout.festivos_11_noviembre, container, false);

        // The same URL string is shown in image1 and saved by the download button. It is final so
        // the listener below can capture it.
        final String urlWallpaper = getString(R.string.mes26);
        ImageView image = view.findViewById(R.id.image1);
        Glide.with(this).load(urlWallpaper).into(image);

        // These three ids, Dia3, Dia13 and Dia17, are the only tappable days on this page.
        festivo1 = view.findViewById(R.id.Dia3);
        festivo2 = view.findViewById(R.id.Dia13);
        festivo3 = view.findViewById(R.id.Dia17);

        // Every listener assigns all three fields before calling Details, because Details reads
        // them at the moment it runs.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "Allerheiligen";
                detalle = "Allerheiligen is een viering van alle christelijke heiligen, vooral degenen die geen eigen feestdagen hebben, in veel rooms-katholieke, anglicaanse en protestantse kerken. In veel westerse kerken wordt het jaarlijks op 1 november gevierd en in veel oosterse kerken wordt het gevierd op de eerste zondag na Pinksteren. Het is ook bekend als All Hallows Tide, All-Hallomas of All Hallows' Day. Symbolen die gewoonlijk worden geassocieerd met Allerheiligen zijn: Een korenschoof. Gestraalde Manus Dei (hand van God). De kroon. Symbolen (inclusief afbeeldingen) van individuele heiligen. De liturgische kleur is wit op Allerheiligen.";
                urlImage = "https://images.example/holidays/36.jpg";
                Details(v);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "Wapenstilstand";
                detalle = "Het doel van de dag is om de aan beide zijden gesneuvelden in de 'Grote Oorlog' te herdenken. Op het eerste gezicht lijkt dat allemaal vrij eenvoudig, maar zoals bij veel vakanties, als we wat dieper kijken, zien we al snel dat de dingen niet zo eenvoudig zijn als ze lijken. 11 november heeft een oudere traditie die toevallig wordt geassocieerd met oorlog en vrede. In de christelijke kalender stond het bekend als 'Martinmas' of St. Martin's day. Martin was een Romeinse soldaat die zich tot het christendom bekeerde en vanwege zijn nieuwe religie weigerde onder een heidense vlag te vechten. Nadat hij het leger had verlaten, werd Martin (ironisch genoemd naar Mars, de Romeinse god van de oorlog) een monnik, die op bevel opstond om uiteindelijk bisschop te worden in Gallië (het huidige Frankrijk).";
                urlImage = "https://images.example/holidays/37.jpg";
                Details(v);
            }
        });

        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "Dag van de Duitse Gemeenschap";
                detalle = "Deze dag wordt jaarlijks gevierd op 15 november. Het is geen nationale feestdag, maar de meeste overheidskantoren zullen sluiten. Het kan ook bekend staan als 'Dynasty Day', of het 'Feest van de Dynastie'. Het feest werd voor het eerst gevierd ter ere van koning Leopold I (1790-1865), de eerste monarch van België na de onafhankelijkheid van Nederland in 1831. Koning Leopold I is vernoemd naar St. Leopold, wiens feest op deze dag wordt gevierd in de Duitse liturgische kalender. De feestdag van St. Leopold is een feestdag in Wenen, Oostenrijk. Het Koningsfeest wordt in België gevierd op 15 november sinds 1866 toen Leopold II het decreteerde.";
                urlImage = "https://images.example/holidays/38.jpg";
                Details(v);
            }
        });


        ImageButton boton = view.findViewById(R.id.download26);
        boton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The save runs only if both storage permissions are granted; a single missing
                // grant sends the tap to the request branch.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    // The toast is shown straight after writeToDisk returns; the result of the
                    // download is not checked here.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Asks for both permissions with request code 1. The tap that triggered this
                    // does not download, so the user must tap again after granting.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        return view;
    }

    /**
     * Each call creates and shows a separate dialog, and earlier dialogs stay open until the user
     * dismisses them.
     */
    public void Details(View v){

        Dialog dialog = new Dialog(getContext());
        // The title feature has to be removed before setContentView, or Android refuses the
        // request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso fills the image asynchronously, possibly after the dialog is already showing.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The local title hides the TextView field. It joins the month string and the holidays
        // label as "month (label)".
        String title = getString(R.string.mes_11) + " (" + getString(R.string.titulo_festivos) + ")";
        getActivity().setTitle(title);
    }
}
