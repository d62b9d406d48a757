/*
 * Builds a December holiday page: it inflates the layout, loads a wallpaper into the top image,
 * and gives each of five day cells a tap handler that opens a detail dialog for one holiday. A
 * download button saves the same wallpaper, but only once storage permissions are held. The tap
 * handlers and Details share the titulo, detalle and urlImage fields, so each handler must set all
 * three before calling Details. Otherwise the dialog would show text or an image left by the
 * previous tap. onResume sets the activity title each time the page comes to the foreground.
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
 * Fragment with a public no-argument constructor, which the framework needs in order to recreate
 * it, for example after a configuration change.
 */
public class EspecialesDiciembre extends Fragment {

    /**
     * Five day cells from the layout, each given its own click handler in onCreateView.
     */
    private TextView festivo1, festivo2, festivo3, festivo4, festivo5;
    private TextView contenido;
    private TextView fecha;
    /**
     * description, title and imageView are reassigned to the views of a new dialog every time
     * Details runs.
     */
    private TextView description;
    /**
     * Written by a day handler and read by Details straight after, so they only ever hold the most
     * recent tap's entry.
     */
    private String titulo, detalle, urlImage;
    private TextView title;
    private ImageView imageView;
    /**
     * Root view, null until onCreateView has run.
     */
    public View view;

    public EspecialesDiciembre(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated root is kept in the field and also returned at the end of this
        // method.
        view = inflater.inflate(R.layout.especiales_12_diciembre, container, false);

        // One string feeds both the header image and the download button, so changing mes13
        // changes both. It is a local captured by the anonymous listener, which Java allows
        // because it is never reassigned.
        String urlWallpaper = getString(R.string.mes13);

        ImageView image = view.findViewById(R.id.image1);

        // Glide binds this load to the fragment's lifecycle, so the request is dropped if the
        // fragment is destroyed before it completes.
        Glide.with(this)
                .load(urlWallpaper)
                .into(image);

        //Define festivos
        festivo1 = view.findViewById(R.id.Dia10);
        // Cells map to holidays by position: Dia10 is the first entry, and Dia26, Dia28, Dia30 and
        // Dia35 are the next four. An ID missing from the layout gives null here and a
        // NullPointerException at setOnClickListener.
        festivo2 = view.findViewById(R.id.Dia26);
        festivo3 = view.findViewById(R.id.Dia28);
        festivo4 = view.findViewById(R.id.Dia30);
        festivo5 = view.findViewById(R.id.Dia35);


        // The assignments must come before Details(v), because Details reads the three fields at
        // the moment it builds the dialog.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                titulo = "Sint-Nicolaasdag";
                detalle = "Altijd gevierd op 6 december, markeert deze dag de dood van Sint Nicolaas in 343 na Christus. In de Orthodoxe Kerk valt Sinterklaasdag op 19 december. Het is een feestdag in Bari, Italië. Sinterklaas was een Griekse bisschop van Myra (nu onderdeel van het huidige Turkije) in de vierde eeuw. Nicholas werd geboren uit rijke ouders die stierven in een epidemie toen hij nog jong was. Als vrome christen gaf hij zijn erfenis aan de armen en behoeftigen en verwierf hij de reputatie dat hij in het geheim geschenken gaf. Een van de legendes rondom Sinterklaas gaat over drie zussen. Hun vader was zo arm dat hij zich geen bruidsschat voor hun huwelijk kon veroorloven. Zonder uitzicht op het vinden van een echtgenoot betekende dit dat de zusters mogelijk tot prostitutie waren gedwongen. Nicholas wilde de familie helpen, maar wilde niet de aandacht op zichzelf vestigen, dus ging hij op een avond naar hun huis en gooide drie portemonnees gevuld met gouden munten door het raam.";
                // The image address is not fetched here. Picasso fetches it inside Details, after
                // the dialog views exist.
                urlImage = "https://media.example/images/2.jpg";
                Details(v);

            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                titulo = "Winterwende december";
                detalle = "Laten we niet vergeten dat niet elk jaar precies op dezelfde dag valt, het is tussen 21 en 22 december wanneer de winterzonnewende plaatsvindt, op welk moment de zon verschijnt in de positie die het verst naar het zuiden aan de hemel staat. December, op het zuidelijk halfrond, begint de zomerzonnewende.";
                urlImage = "https://media.example/images/3.jpg";
                Details(v);

            }
        });

        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                titulo = "Kerstavond";
                detalle = "Kerstavond, de dag voor eerste kerstdag, wordt in veel landen over de hele wereld gevierd. Het is een christelijke viering die op 24 december valt in de Gregoriaanse kalender. Veel mensen over de hele wereld vieren kerstavond op verschillende manieren. Het wordt waargenomen in veel landen, zoals Australië, Canada, het Verenigd Koninkrijk en de Verenigde Staten. In sommige landen krijgen werknemers een vrije dag of een halve dag om zich voor te bereiden op eerste kerstdag, inclusief last-minute boodschappen voor cadeautjes, versieringen of eten. In sommige landen wordt kerstavond gevierd met grote familiemaaltijden met traditionele kerstgerechten. In sommige culturen worden cadeautjes uitgewisseld en geopend in de nacht van kerstavond. Veel huizen hebben hun kerstbomen verlicht, maretakjes opgehangen en andere kerstversieringen, zoals hulst en klimop, in deze tijd van het jaar.";
                urlImage = "https://media.example/images/4.jpg";
                Details(v);

            }
        });

        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                titulo = "Tweede kerstdag";
                detalle = "Tweede Kerstdag was traditioneel een vrije dag voor bedienden, en de dag waarop ze een speciale kerstdoos kregen van hun meesters. De bedienden zouden ook op tweede kerstdag naar huis gaan om kerstpakketten aan hun families te geven. Tweede Kerstdag in België Hoewel het is ontstaan als een feestdag om cadeaus te geven aan de armen, staat Tweede Kerstdag tegenwoordig vooral bekend als een winkelvakantie. ... In delen van Europa, zoals Bulgarije, Catalonië, Tsjechië, Duitsland, Hongarije, Nederland, Polen, Roemenië, Slowakije en Scandinavië, wordt 26 december gevierd als tweede Kerstdag.";
                urlImage = "https://media.example/images/5.jpg";
                Details(v);

            }
        });

        festivo5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                titulo = "Oudejaarsavond";
                detalle = "Oudejaarsavond is een van de grootste wereldwijde vieringen omdat het de laatste dag van het jaar in de Gregoriaanse kalender, 31 december, vóór het nieuwe jaar markeert. Tel af naar het nieuwe jaar, waar ter wereld je ook bent. Oudejaarsavond is voor veel mensen een dag met gemengde gevoelens. Aan de ene kant is het een tijd om het einde van het voorbije jaar te vieren en te verwelkomen wat er in het nieuwe jaar in petto is. Aan de andere kant ervaren sommige mensen een gevoel van nostalgie als ze nadenken over de gebeurtenissen die in de afgelopen 12 maanden in hun leven hebben plaatsgevonden. Veel mensen beginnen in deze tijd van het jaar aan goede voornemens te denken.";
                urlImage = "https://media.example/images/6.jpg";
                Details(v);

            }
        });


        // download13 must exist in especiales_12_diciembre, or this returns null and the next line
        // throws.
        ImageButton download = view.findViewById(R.id.download13);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both READ and WRITE must be granted. If either one is missing, the else branch
                // asks for both together.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // The toast appears as soon as writeToDisk returns, without waiting on any
                    // result from it.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();

                } else {
                    // Request code 1 is what a permission-result callback receives. This listener
                    // only asks for the permissions, so the download happens on a later tap once
                    // both are granted.
                    ActivityCompat.requestPermissions(getActivity(), new String[]
                            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }

            }

        });

        return view;
    }

    /**
     * Each call builds a new Dialog from the descriptions layout, fills it from the shared fields
     * and shows it, so two quick taps open two stacked dialogs.
     */
    public void Details(View v)
    {

        Dialog descripcion = new Dialog(getContext());
        // Must come before setContentView, since the platform throws if a window feature is
        // requested after content has been added.
        descripcion.requestWindowFeature(Window.FEATURE_NO_TITLE);
        descripcion.setContentView(R.layout.descriptions);

        //Inicializar
        title = descripcion.findViewById(R.id.text_title);
        // These lookups go through the dialog, because the views belong to its layout and not to
        // the fragment's view.
        description = descripcion.findViewById(R.id.text_descripction);
        imageView = descripcion.findViewById(R.id.image_card);

        //Cargar imagen y descripcion de detalles
        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads asynchronously, so the dialog can appear before its picture arrives.
        Picasso.get().load(urlImage).into(imageView);

        //Demostrar descripcion
        descripcion.show();

    }

    /**
     * Runs on every return to the foreground, so the title is restored even if another screen
     * changed it meanwhile.
     */
    @Override
    public void onResume() {

        super.onResume();

        // With mes_12 as "A" and titulo_especiales as "B", the title becomes "A (B)".
        String titulo_12 = getString(R.string.mes_12) + " (" + getString(R.string.titulo_especiales) + ")";
        // getActivity() is non-null here because onResume is only called while the fragment is
        // attached.
        getActivity().setTitle(titulo_12);

    }
}
