/*
 * Shows one calendar page at a time in the layout's container and lets the options menu switch
 * between them. PAGES lists the page classes and MESES the matching month strings, so the two must
 * keep the same length and the same order, while FESTIVOS marks where the holiday pages end. A
 * menu item's id is a page's index, which is how onOptionsItemSelected finds the page to hand to
 * mostrar, the one place that swaps fragments.
 */
package com.ralteza.belgiekalendar;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralteza.belgiekalendar.celebraciones.EspecialesDiciembre;
import com.ralteza.belgiekalendar.celebraciones.EspecialesDiciembreAnterior;
import com.ralteza.belgiekalendar.celebraciones.EspecialesEnero;
import com.ralteza.belgiekalendar.celebraciones.EspecialesEneroSiguiente;
import com.ralteza.belgiekalendar.celebraciones.EspecialesFebrero;
import com.ralteza.belgiekalendar.celebraciones.EspecialesJulio;
import com.ralteza.belgiekalendar.celebraciones.EspecialesJunio;
import com.ralteza.belgiekalendar.celebraciones.EspecialesMarzo;
import com.ralteza.belgiekalendar.celebraciones.EspecialesMayo;
import com.ralteza.belgiekalendar.celebraciones.EspecialesNoviembre;
import com.ralteza.belgiekalendar.celebraciones.EspecialesOctubre;
import com.ralteza.belgiekalendar.celebraciones.EspecialesSeptiembre;
import com.ralteza.belgiekalendar.festivos.FestivosAbril;
import com.ralteza.belgiekalendar.festivos.FestivosAgosto;
import com.ralteza.belgiekalendar.festivos.FestivosDiciembre;
import com.ralteza.belgiekalendar.festivos.FestivosDiciembreAnterior;
import com.ralteza.belgiekalendar.festivos.FestivosEnero;
import com.ralteza.belgiekalendar.festivos.FestivosEneroSiguiente;
import com.ralteza.belgiekalendar.festivos.FestivosFebrero;
import com.ralteza.belgiekalendar.festivos.FestivosJulio;
import com.ralteza.belgiekalendar.festivos.FestivosJunio;
import com.ralteza.belgiekalendar.festivos.FestivosMarzo;
import com.ralteza.belgiekalendar.festivos.FestivosMayo;
import com.ralteza.belgiekalendar.festivos.FestivosNoviembre;
import com.ralteza.belgiekalendar.festivos.FestivosOctubre;

import java.util.Arrays;
import java.util.List;

/**
 * Hosts the month pages one at a time: it opens on the first and its options menu lists them all.
 */
public class MainActivity extends FragmentActivity {

    /**
     * The holiday pages, then the special-day pages, each from the previous December to the next
     * January. A page's index is its menu item's id.
     */
    private static final List<Class<? extends Fragment>> PAGES = Arrays.asList(
            FestivosDiciembreAnterior.class, FestivosEnero.class, FestivosFebrero.class,
            FestivosMarzo.class, FestivosAbril.class, FestivosMayo.class, FestivosJunio.class,
            FestivosJulio.class, FestivosAgosto.class, FestivosOctubre.class,
            FestivosNoviembre.class, FestivosDiciembre.class, FestivosEneroSiguiente.class,
            EspecialesDiciembreAnterior.class, EspecialesEnero.class, EspecialesFebrero.class,
            EspecialesMarzo.class, EspecialesMayo.class, EspecialesJunio.class,
            EspecialesJulio.class, EspecialesSeptiembre.class, EspecialesOctubre.class,
            EspecialesNoviembre.class, EspecialesDiciembre.class, EspecialesEneroSiguiente.class);

    /**
     * The month of each page in PAGES, named as the page names it in its own title.
     */
    private static final int[] MESES = {
            R.string.mes_anterior, R.string.mes_1, R.string.mes_2, R.string.mes_3,
            R.string.mes_4, R.string.mes_5, R.string.mes_6, R.string.mes_7, R.string.mes_8,
            R.string.mes_10, R.string.mes_11, R.string.mes_12, R.string.mes_siguiente,
            R.string.mes_anterior, R.string.mes_1, R.string.mes_2, R.string.mes_3,
            R.string.mes_5, R.string.mes_6, R.string.mes_7, R.string.mes_9, R.string.mes_10,
            R.string.mes_11, R.string.mes_12, R.string.mes_siguiente};

    /**
     * Count of holiday pages at the head of PAGES: indices 0 to 12 are holiday pages and 13 to 24
     * special-day pages, so it must change if a holiday page is added or removed.
     */
    private static final int FESTIVOS = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation the fragment manager restores the page that was shown.
        if (savedInstanceState == null) {
            // Only on a fresh start; calling it after a recreation would replace the restored page
            // with page 0.
            mostrar(0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each page gets one item whose id and order are its index i, so items appear in PAGES
        // order; for example i = 13 gives the mes_anterior string followed by the
        // titulo_especiales string in parentheses.
        for (int i = 0; i < PAGES.size(); i++) {
            int tipo = i < FESTIVOS ? R.string.titulo_festivos : R.string.titulo_especiales;
            menu.add(Menu.NONE, i, i, getString(MESES[i]) + " (" + getString(tipo) + ")");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is the PAGES index set in onCreateOptionsMenu; an id outside 0 to 24 would
        // make PAGES.get throw. Returning true marks the selection as handled.
        mostrar(item.getItemId());
        return true;
    }

    /**
     * Replaces whatever fragment is in R.id.container with a new instance of the page class, with
     * no arguments. The commit is asynchronous, so the new page is in place only after the main
     * thread runs the transaction.
     */
    private void mostrar(int pagina) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, PAGES.get(pagina), null)
                .commit();
    }
}
