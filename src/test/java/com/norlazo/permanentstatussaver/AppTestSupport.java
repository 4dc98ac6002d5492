package com.norlazo.permanentstatussaver;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.widget.GridView;

import com.bumptech.glide.Glide;

import norlazo.statussaver.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up: resets the app's statics, makes status files and runs the main looper. */
public abstract class AppTestSupport {
    public static final String STATUSES = "/WhatsApp/Media/.Statuses";

    @Before
    public void resetApp() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        MainActivity.statusFolderPath = STATUSES;
        MainActivity.currentPage = 0;
        MainActivity.isSelectionMode = false;
        MainActivity.activeActionMode = null;
        MainActivity.viewPager = null;
        StatusGridAdapter.selectedPositions = null;
        pager.currentPosition = 0;
    }

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    /** Writes a file under external storage, its age in seconds setting the grid's order. */
    public static File status(String folder, String name, int ageSeconds) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory() + folder, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        file.setLastModified(System.currentTimeMillis() / 1000 * 1000 - ageSeconds * 1000L);
        return file;
    }

    /** Clicks a dialog button; the dialog hands the click on through the main looper. */
    public static void click(android.support.v7.app.AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle(10);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public ActivityController<MainActivity> controller;

    public MainActivity startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1000);
        return controller.get();
    }

    /** The paths a tab's grid lists, in the grid's order. */
    public static List<String> gridItems(Fragment fragment) {
        GridView grid = fragment.getView().findViewById(R.id.gridview);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            items.add((String) grid.getAdapter().getItem(i));
        }
        return items;
    }

    /** The fragment of the given class that the tabs hold now. */
    public static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
