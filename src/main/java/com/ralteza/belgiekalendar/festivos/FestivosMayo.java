/*
 * Shows the May page of the holidays section as a fragment. onCreateView inflates the layout,
 * loads a wallpaper image from a URL string resource, and wires five day views and a download
 * button. Each day's click listener writes a title, a description and an image URL into three
 * shared fields and then calls Details, which reads those fields to fill a newly built dialog, so
 * the dialog shows whatever the last tapped day stored. The download button saves the same
 * wallpaper only when both storage permissions are granted, and asks for them otherwise. onResume
 * puts the month and the holidays label into the activity title.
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

public class FestivosMayo extends Fragment {

    private TextView fecha;
    private TextView contenido;

    /**
     * Details rebinds these to the views of the dialog it has just built, so after several taps
     * they point at the most recent dialog only.
     */
    private TextView title;
    private TextView description;
    private ImageView imageView;

    /**
     * A day's click listener writes these just before it calls Details, and Details reads them.
     * They stay null until the first tap, and each tap overwrites all three.
     */
    private String titulo;
    private String detalle;
    private String urlImage;

    /**
     * onCreateView binds these to the Dia32, Dia8, Dia18, Dia28 and Dia29 views, in that order.
     * The field numbers follow the listener order, not the ids.
     */
    private TextView festivo1;
    private TextView festivo2;
    private TextView festivo3;
    private TextView festivo4;
    private TextView festivo5;

    /**
     * Reassigned on every onCreateView, so it holds the page most recently inflated.
     */
    public View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would give the view a parent twice.
        view = inflater.inflate(R.layout.festivos_05_mayo, container, false);

        // One string resource feeds both the on-screen image and the file written to disk. It is
        // final so the anonymous download listener below can capture it.
        final String urlWallpaper = getString(R.string.mes20);
        ImageView image = view.findViewById(R.id.image1);
        // Glide loads asynchronously into image1, and the request is tied to this fragment's
        // lifecycle.
        Glide.with(this).load(urlWallpaper).into(image);


        festivo1 = view.findViewById(R.id.Dia32);
        festivo2 = view.findViewById(R.id.Dia8);
        festivo3 = view.findViewById(R.id.Dia18);
        festivo4 = view.findViewById(R.id.Dia28);
        festivo5 = view.findViewById(R.id.Dia29);

        // Each listener sets all three shared fields before it calls Details. Details reads them
        // at call time, so setting them after the call would show the previous day's data.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "Dag van de Arbeid";
                detalle = "Dag van de Arbeid is ook bekend als May Day en is een feestdag in veel landen over de hele wereld. Het gebeurt meestal rond 1 mei, maar de datum kan variëren. In de Verenigde Staten begon na de burgeroorlog de acht uur durende beweging om de werkdag van tien naar acht uur te verkorten. Het was een hoofddoel van de National Union of Workers, wiens eerste congres in 1866 bijeenkwam. In 1868 hadden het congres en zes staten de achturenwetgeving aangenomen. In 1884 besloot de Nationale Federatie van Georganiseerde Handels- en Arbeidsvergaderingen op 1 mei 1886 een algemene staking uit te roepen om de eisen dat werkgevers de achturige werkdag in acht te nemen, af te dwingen. In 1947, te midden van de anticommunistische hysterie van de Koude Oorlog, hernoemden de Amerikaanse Veteranen van Buitenlandse Oorlogen 1 mei tot 'Loyalty Day', en een gezamenlijke zitting van het Congres maakte de uitspraak later officieel.";
                urlImage = "https://images.example/holidays/33.jpg";
                Details(v);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "Dag van het Irisfeest";
                detalle = "Op deze dag sluiten overheidsgebouwen en enkele banken in de getroffen gebieden. Het is geen feestdag voor de algemene bevolking. Irisdag in België wordt gehouden op 8 mei. Het Festival van Irissen is een regionale feestdag en een weekend in het Brussels Hoofdstedelijk Gewest ter ere van de bloeiperiode van Iris pseudacorus, een symbool van de regio. Het is ook de Dag van de Overwinning op de nazi's tijdens de Tweede Wereldoorlog en het feest van de aartsengel Sint-Michiel, de patroonheilige van Brussel. Dit evenement in het eerste decennium van de maand mei is jaarlijks.";
                urlImage = "https://images.example/holidays/34.jpg";
                Details(v);
            }
        });

        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "O.L.H. Hemelvaart";
                detalle = "Ascension Day is the 40th day of Easter. It takes place 39 days after Easter Sunday. It is a Christian holiday that commemorates the ascension of Jesus Christ into heaven, according to the Christian faith. Ascension Day is officially celebrated on a Thursday on the 40th day of Easter (or 39 days after Easter Sunday). In countries where it is a public holiday, Ascension Day is a day off for many employees. Many people take a long weekend off because the day falls on a Thursday. The Friday in between is usually quiet, especially in shops and offices. Despite Christianity being a minority religion in Indonesia, Ascension Day is a public holiday and special services take place in churches across the country.";
                urlImage = "https://images.example/holidays/35.jpg";
                Details(v);
            }
        });

        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "pinksteren";
                detalle = "Pinksteren is een christelijke feestdag ter herdenking van de neerdaling van de Heilige Geest op de discipelen van Jezus Christus, volgens het Nieuwe Testament van de Bijbel. Het wordt ook wel Pinksteren of Pinksterzondag genoemd. In veel delen van de wereld is Pinksteren een traditionele dag geworden waarop dopen plaatsvinden. Op deze dag genieten veel mensen van familiebijeenkomsten, picknicks of uitstapjes naar het platteland. Pinksteren wordt in Polen de Groene Feestdag genoemd. Het is een tijd waarin mensen hun huizen versieren met groene takken om het huis en de mensen die erin wonen te zegenen. Pinksteren is gekoppeld aan heidense lenteriten, zoals het Engelse gebruik van Morris-dansen en het drinken van Whitsun ale.";
                urlImage = "https://images.example/holidays/31.jpg";
                Details(v);
            }
        });

        festivo5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "pinkstermaandag";
                detalle = "Pinkstermaandag, of Pinkstermaandag, is een christelijke feestdag. Het is de dag na Pinksteren, ook wel Pinksteren of Pinksteren genoemd, die volgens het Nieuwe Testament van de Bijbel de neerdaling van de Heilige Geest op de discipelen van Jezus Christus herdenkt. Er zijn een aantal gebruiken verbonden aan Tweede Pinksterdag. In sommige delen van Engeland worden wedstrijden voor het rollen en gooien van kaas gehouden. In andere delen van het land worden Pinksterwandelingen gehouden, parades onder leiding van lokale fanfares, geestelijken, hoogwaardigheidsbekleders en lokale organisaties. De wandelingen worden vaak afgesloten met diverse activiteiten zoals wedstrijden, dansen en eten.";
                urlImage = "https://images.example/holidays/32.jpg";
                Details(v);
            }
        });

        ImageButton boton = view.findViewById(R.id.download20);
        boton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Both READ and WRITE external storage must already be granted. If either is
                // missing, the else branch requests both together.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    // Writes the image at urlWallpaper under the folder name IMAGES. The toast
                    // follows as soon as the call returns; nothing here waits on the download or
                    // checks its result.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Request code 1 identifies this request in the activity's result callback.
                    // This listener does not download after a grant, so the user must tap again to
                    // pass the check above.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        return view;
    }

    /**
     * Builds a new Dialog on every call, so tapping a second day before dismissing the first
     * leaves two dialogs open.
     */
    public void Details(View v){

        Dialog dialog = new Dialog(getContext());
        // The no-title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads the image asynchronously, so the dialog can appear before its picture
        // fills in.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This local title hides the TextView field of the same name. The result is the month
        // string, a space and the holidays label in parentheses; for example, month M and label L
        // give "M (L)".
        String title = getString(R.string.mes_5) + " (" + getString(R.string.titulo_festivos) + ")";
        // Runs on every resume, so the activity title is reset whenever this page becomes active
        // again.
        getActivity().setTitle(title);
    }
}
