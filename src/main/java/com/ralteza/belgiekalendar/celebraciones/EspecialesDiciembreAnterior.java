/*
 * Shows the December page used for the preceding month: it loads a wallpaper, turns five day cells
 * into holiday entries that open a detail dialog, and offers a download of the wallpaper behind a
 * storage-permission check. Taps flow through three shared fields, titulo, detalle and urlImage,
 * which each handler fills before calling Details. Details builds a new dialog from whatever those
 * fields hold at that moment. The activity title is set in onResume, so it is reapplied whenever
 * the page returns.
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
 * Needs its public empty constructor so the framework can re-create the fragment after, for
 * instance, a rotation.
 */
public class EspecialesDiciembreAnterior extends Fragment {

    /**
     * Day cells found in onCreateView, each wired to one holiday.
     */
    private TextView festivo1, festivo2, festivo3, festivo4, festivo5;
    private TextView contenido;
    private TextView fecha;
    /**
     * Reassigned on each Details call to point into the newest dialog, along with title and
     * imageView.
     */
    private TextView description;
    /**
     * Shared hand-off between the click handlers and Details. Each handler overwrites all three,
     * so only the last tap's values remain.
     */
    private String titulo, detalle, urlImage;
    private TextView title;
    private ImageView imageView;
    /**
     * Null until onCreateView assigns it.
     */
    public View view;


    public EspecialesDiciembreAnterior(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated root goes into the field and is also the return value.
        view = inflater.inflate(R.layout.especiales_00_diciembre_ant, container, false);

        // mes1 drives both the header image and the download. It is captured by the download
        // listener, which Java permits because the local is never reassigned.
        String urlWallpaper = getString(R.string.mes1);

        ImageView image = view.findViewById(R.id.image1);

        // Glide ties this request to the fragment's lifecycle, so it is dropped if the fragment
        // goes away first.
        Glide.with(this)
                .load(urlWallpaper)
                .into(image);

        //Define festivos
        festivo1 = view.findViewById(R.id.Dia9);
        // Positional mapping: Dia9 is Sint-Nicolaasdag, then Dia24, Dia27, Dia29 and Dia34 follow
        // in order. These IDs must exist in especiales_00_diciembre_ant, or setOnClickListener
        // throws on null.
        festivo2 = view.findViewById(R.id.Dia24);
        festivo3 = view.findViewById(R.id.Dia27);
        festivo4 = view.findViewById(R.id.Dia29);
        festivo5 = view.findViewById(R.id.Dia34);


        // The handler sets all three fields before calling Details, because Details reads them
        // immediately to fill the dialog.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                titulo = "Sint-Nicolaasdag";
                detalle = "Altijd gevierd op 6 december, markeert deze dag de dood van Sint Nicolaas in 343 na Christus. In de Orthodoxe Kerk valt Sinterklaasdag op 19 december. Het is een feestdag in Bari, Italië. Sinterklaas was een Griekse bisschop van Myra (nu onderdeel van het huidige Turkije) in de vierde eeuw. Nicholas werd geboren uit rijke ouders die stierven in een epidemie toen hij nog jong was. Als vrome christen gaf hij zijn erfenis aan de armen en behoeftigen en verwierf hij de reputatie dat hij in het geheim geschenken gaf. Een van de legendes rondom Sinterklaas gaat over drie zussen. Hun vader was zo arm dat hij zich geen bruidsschat voor hun huwelijk kon veroorloven. Zonder uitzicht op het vinden van een echtgenoot betekende dit dat de zusters mogelijk tot prostitutie waren gedwongen. Nicholas wilde de familie helpen, maar wilde niet de aandacht op zichzelf vestigen, dus ging hij op een avond naar hun huis en gooide drie portemonnees gevuld met gouden munten door het raam.";
                // Stored as a string only. The image is fetched later, in Details, by Picasso.
                urlImage = "https://media.example/images/7.jpg";
                Details(v);

            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                titulo = "Winterwende december";
                detalle = "Laten we niet vergeten dat niet elk jaar precies op dezelfde dag valt, het is tussen 21 en 22 december wanneer de winterzonnewende plaatsvindt, op welk moment de zon verschijnt in de positie die het verst naar het zuiden aan de hemel staat. December, op het zuidelijk halfrond, begint de zomerzonnewende.";
                urlImage = "https://media.example/images/8.jpg";
                Details(v);

            }
        });

        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                titulo = "Kerstavond";
                detalle = "Kerstavond, de dag voor eerste kerstdag, wordt in veel landen over de hele wereld gevierd. Het is een christelijke viering die op 24 december valt in de Gregoriaanse kalender. Veel mensen over de hele wereld vieren kerstavond op verschillende manieren. Het wordt waargenomen in veel landen, zoals Australië, Canada, het Verenigd Koninkrijk en de Verenigde Staten. In sommige landen krijgen werknemers een vrije dag of een halve dag om zich voor te bereiden op eerste kerstdag, inclusief last-minute boodschappen voor cadeautjes, versieringen of eten. In sommige landen wordt kerstavond gevierd met grote familiemaaltijden met traditionele kerstgerechten. In sommige culturen worden cadeautjes uitgewisseld en geopend in de nacht van kerstavond. Veel huizen hebben hun kerstbomen verlicht, maretakjes opgehangen en andere kerstversieringen, zoals hulst en klimop, in deze tijd van het jaar.";
                urlImage = "https://media.example/images/9.jpg";
                Details(v);

            }
        });

        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                titulo = "Tweede kerstdag";
                detalle = "Tweede Kerstdag was traditioneel een vrije dag voor bedienden, en de dag waarop ze een speciale kerstdoos kregen van hun meesters. De bedienden zouden ook op tweede kerstdag naar huis gaan om kerstpakketten aan hun families te geven. Tweede Kerstdag in België Hoewel het is ontstaan als een feestdag om cadeaus te geven aan de armen, staat Tweede Kerstdag tegenwoordig vooral bekend als een winkelvakantie. ... In delen van Europa, zoals Bulgarije, Catalonië, Tsjechië, Duitsland, Hongarije, Nederland, Polen, Roemenië, Slowakije en Scandinavië, wordt 26 december gevierd als tweede Kerstdag.";
                urlImage = "https://media.example/images/10.jpg";
                Details(v);

            }
        });

        festivo5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                titulo = "Oudejaarsavond";
                detalle = "Oudejaarsavond is een van de grootste wereldwijde vieringen omdat het de laatste dag van het jaar in de Gregoriaanse kalender, 31 december, vóór het nieuwe jaar markeert. Tel af naar het nieuwe jaar, waar ter wereld je ook bent. Oudejaarsavond is voor veel mensen een dag met gemengde gevoelens. Aan de ene kant is het een tijd om het einde van het voorbije jaar te vieren en te verwelkomen wat er in het nieuwe jaar in petto is. Aan de andere kant ervaren sommige mensen een gevoel van nostalgie als ze nadenken over de gebeurtenissen die in de afgelopen 12 maanden in hun leven hebben plaatsgevonden. Veel mensen beginnen in deze tijd van het jaar aan goede voornemens te denken.";
                urlImage = "https://media.example/images/11.jpg";
                Details(v);

            }
        });


        // download1 must be present in this layout, or the lookup returns null and the next line
        // fails.
        ImageButton download = view.findViewById(R.id.download1);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The download runs only when both READ and WRITE are granted. If either is
                // missing, both are requested together.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // The success toast follows immediately after writeToDisk returns and does not
                    // depend on any result from it.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();

                } else {
                    // Uses request code 1. This path only requests the permissions, so the user
                    // taps again to download once they are granted.
                    ActivityCompat.requestPermissions(getActivity(), new String[]
                            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }

            }

        });

        return view;
    }

    /**
     * Each call creates and shows a separate Dialog with the descriptions layout, filled from the
     * shared fields, so repeated taps stack dialogs.
     */
    public void Details(View v)
    {

        Dialog descripcion = new Dialog(getContext());
        // Has to precede setContentView, because the platform rejects feature requests once
        // content has been set.
        descripcion.requestWindowFeature(Window.FEATURE_NO_TITLE);
        descripcion.setContentView(R.layout.descriptions);

        //Inicializar
        title = descripcion.findViewById(R.id.text_title);
        // Looked up in the dialog, since these views come from the dialog's layout rather than
        // from the fragment's view.
        description = descripcion.findViewById(R.id.text_descripction);
        imageView = descripcion.findViewById(R.id.image_card);

        //Cargar imagen y descripcion de detalles
        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads asynchronously, so the text can show before the image.
        Picasso.get().load(urlImage).into(imageView);

        //Demostrar descripcion
        descripcion.show();

    }

    /**
     * Called on each resume, so the title is set again every time this page reappears.
     */
    @Override
    public void onResume() {

        super.onResume();

        // This title combines mes_anterior with titulo_especiales. It is reapplied on each resume,
        // so it replaces any title left by another page.
        String titulo_00 = getString(R.string.mes_anterior) + " (" + getString(R.string.titulo_especiales) + ")";
        // getActivity() cannot be null here, since onResume runs only while the fragment is
        // attached. For example, with mes_anterior as "A" and titulo_especiales as "B", the title
        // is "A (B)".
        getActivity().setTitle(titulo_00);

    }
}
