/*
 * Drives MainActivity under Robolectric to check page switching, titles, day details and wallpaper
 * downloads. startApp builds a running activity before each test; open clicks a menu item by id
 * and runs pending main-thread work so shownPage sees the new fragment in the container. Tests
 * reuse PAGES indices as menu ids, so 1 is the January holiday page and 16 the March special-day
 * page.
 */
package com.ralteza.belgiekalendar;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralteza.belgiekalendar.celebraciones.EspecialesDiciembreAnterior;
import com.ralteza.belgiekalendar.celebraciones.EspecialesMarzo;
import com.ralteza.belgiekalendar.festivos.FestivosDiciembreAnterior;
import com.ralteza.belgiekalendar.festivos.FestivosEnero;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startApp() {
        // The host's part: a device creates Picasso's provider before the app's activity starts.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.ralteza.belgiekalendar.com.squareup.picasso")
                .close();
        // setup takes the activity through create, start, resume and visible, so onCreate has
        // already shown page 0 when each test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private Fragment open(int menuItem) {
        shadowOf(activity).clickMenuItem(menuItem);
        // Without idling the main looper the fragment transaction from mostrar would not have run
        // yet, and shownPage would return the previous page.
        shadowOf(getMainLooper()).idle();
        return shownPage();
    }

    private Fragment shownPage() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String title() {
        // Reads the action bar's title; the tests compare it with the menu entry text built from
        // MESES and the page type.
        return activity.getActionBar().getTitle().toString();
    }

    @Test
    public void startsOnTheFirstHolidayPageWithItsTitle() {
        assertTrue(shownPage() instanceof FestivosDiciembreAnterior);
        assertEquals(activity.getString(R.string.mes_anterior)
                + " (" + activity.getString(R.string.titulo_festivos) + ")", title());
    }

    @Test
    public void everyMenuEntryShowsItsPageUnderTheEntrysTitle() {
        Menu menu = shadowOf(activity).getOptionsMenu();
        String especiales = " (" + activity.getString(R.string.titulo_especiales) + ")";
        Set<Class<?>> shown = new HashSet<>();
        for (int i = 0; i < menu.size(); i++) {
            Fragment page = open(menu.getItem(i).getItemId());
            shown.add(page.getClass());
            // image1 must exist and be visible on every page, not just the right fragment class be
            // attached.
            assertTrue(page.getView().findViewById(R.id.image1).isShown());
            assertEquals(menu.getItem(i).getTitle().toString(), title());
            // The holiday pages come first, then the special-day pages, titled as such.
            boolean especial = page.getClass().getPackage()
                    == EspecialesDiciembreAnterior.class.getPackage();
            // 13 is FESTIVOS in MainActivity: entries 0 to 12 must open classes from the holiday
            // package, 13 onward from the special-day package.
            assertEquals(i >= 13, especial);
            assertEquals(especial, title().endsWith(especiales));
        }
        // 25 distinct classes means no two menu entries open the same page and every entry in
        // PAGES is reachable.
        assertEquals(25, shown.size());
    }

    @Test
    public void afterARotationNoPageKeepsTheOldScreen() {
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            open(menu.getItem(i).getItemId());
        }
        // Every page has been shown once: after the rotation none of them may hold the old screen.
        WeakReference<MainActivity> old = new WeakReference<>(activity);
        // recreate destroys the old activity and builds a new one, as a rotation would; activity
        // is reassigned so this field no longer holds the old instance.
        activity = controller.recreate().get();
        // The old menu belongs to the old screen, so it must not be held either.
        menu = null;
        // System.gc is only a request, so it is retried up to ten times, stopping as soon as the
        // old activity is collected.
        for (int i = 0; i < 10 && old.get() != null; i++) {
            System.gc();
        }
        // Fails if anything still reaches the destroyed activity.
        assertNull(old.get());
    }

    @Test
    public void aHolidayLabelOpensItsDetails() {
        Fragment page = open(1);
        assertTrue(page instanceof FestivosEnero);
        TextView label = page.getView().findViewById(R.id.Dia7);
        // Clicking a day label should open a dialog whose title is the label's own text and whose
        // body is that holiday's description.
        label.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView name = dialog.findViewById(R.id.text_title);
        TextView text = dialog.findViewById(R.id.text_descripction);
        assertEquals("Nieuwjaarsdag", name.getText().toString());
        assertEquals(label.getText().toString(), name.getText().toString());
        assertTrue(text.getText().toString().startsWith("Nieuwjaarsdag, die op 1 januari valt"));

        // March's summer-time label tells of the clocks going forward in March.
        page = open(16);
        // Index 16 is the fourth special-day page: 13 is the December before, 14 January, 15
        // February, 16 March.
        assertTrue(page instanceof EspecialesMarzo);
        page.getView().findViewById(R.id.Dia28).performClick();
        dialog = ShadowDialog.getLatestDialog();
        name = dialog.findViewById(R.id.text_title);
        text = dialog.findViewById(R.id.text_descripction);
        assertEquals("Begin zomertijd", name.getText().toString());
        assertTrue(text.getText().toString().contains("maart"));
        assertFalse(text.getText().toString().contains("oktober"));
    }

    @Test
    public void theDownloadButtonSavesTheWallpaperIntoImages() {
        // Both storage permissions are granted so the button goes straight to the download instead
        // of asking.
        shadowOf(activity.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE);
        shownPage().getView().findViewById(R.id.download15).performClick();

        ShadowDownloadManager downloads = shadowOf(
                (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        // The request must carry the URL from string mes15 and land in IMAGES under the public
        // Pictures folder as mes15.jpg, the last path segment of that URL, as
        // AltexImageDownloader.writeToDisk keeps it.
        assertEquals(Uri.parse(activity.getString(R.string.mes15)), request.getUri());
        File pictures = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        assertEquals(Uri.fromFile(new File(pictures, "IMAGES/mes15.jpg")),
                request.getDestination());
        assertEquals(activity.getString(R.string.mensaje_descargado),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutBothPermissionsTheDownloadButtonAsksForThemAndSavesNothing() {
        // Only one of the two is granted: the button still asks for both.
        shadowOf(activity.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        View download = shownPage().getView().findViewById(R.id.download15);
        download.performClick();

        // The request asks for read then write in that order, with request code 1, even though
        // read was already granted.
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // No download is queued and no toast shown until the permission request is answered.
        assertEquals(0, shadowOf((DownloadManager) activity.getSystemService(
                Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
