/*
 * Runs each scenario over all four tabs of MainActivity in turn. TABS, FOLDERS and SUFFIXES are
 * parallel arrays indexed by pager position: the first two tabs read STATUSES, the last two
 * /StatusSaver, with images on even tabs and videos on odd ones. The helpers move the static
 * MainActivity.viewPager, build cells from the grid's adapter, call the grid listeners directly,
 * and reach each fragment's action-mode callback. The selection tests read the static
 * activeActionMode and isSelectionMode, which the fragments must set and clear.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.widget.GridView;

import com.norlazo.permanentstatussaver.AppTestSupport;
import com.norlazo.permanentstatussaver.MainActivity;
import com.norlazo.permanentstatussaver.StatusItemView;

import norlazo.statussaver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pull to refresh, selection, sharing and deleting on each of the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest extends AppTestSupport {
    /**
     * The order must match the pager positions, because open() looks up the fragment class by the
     * same index.
     */
    static final List<Class<? extends Fragment>> TABS = Arrays.asList(
            StatusImageFragment.class, VideoFragment.class, SavedImagesFragment.class, SavedVideoFragment.class);
    static final String[] FOLDERS = {STATUSES, STATUSES, "/StatusSaver", "/StatusSaver"};
    static final String[] SUFFIXES = {".jpg", ".mp4", ".jpg", ".mp4"};

    /** Two files a tab, "new" newer than "old"; returns them newest first, per tab. */
    File[][] files() throws Exception {
        File[][] files = new File[4][];
        for (int tab = 0; tab < 4; tab++) {
            files[tab] = new File[]{status(FOLDERS[tab], "new" + SUFFIXES[tab], 10), status(FOLDERS[tab], "old" + SUFFIXES[tab], 20)};
        }
        return files;
    }

    Fragment open(MainActivity main, int tab) {
        // The pager is static and reached through the class; the idle lets the chosen fragment
        // load its files.
        MainActivity.viewPager.setCurrentItem(tab);
        idle(1000);
        return fragment(main, TABS.get(tab));
    }

    static GridView grid(Fragment fragment) {
        return fragment.getView().findViewById(R.id.gridview);
    }

    static StatusItemView cell(GridView grid, int position) {
        // A null convertView makes a new cell each time, so it shows the adapter's current state
        // rather than a recycled view.
        return (StatusItemView) grid.getAdapter().getView(position, null, grid);
    }

    static void longPress(Fragment fragment, int position) {
        GridView grid = grid(fragment);
        // Calls the listener itself rather than simulating a gesture, passing the position as the
        // id as well.
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell(grid, position), position, position);
    }

    static StatusItemView tap(Fragment fragment, int position) {
        StatusItemView cell = cell(grid(fragment), position);
        // The same cell is returned so callers can read the check mark the click handler set on
        // it.
        grid(fragment).performItemClick(cell, position, position);
        return cell;
    }

    static void actionItem(Fragment fragment, int id) {
        ActionMode mode = MainActivity.activeActionMode;
        // VideoFragment exposes its callback; the other three keep it in a field named
        // actionCallback, read by reflection.
        ActionMode.Callback callback = fragment instanceof VideoFragment
                ? ((VideoFragment) fragment).actionModeCallback
                : ReflectionHelpers.<ActionMode.Callback>getField(fragment, "actionCallback");
        // The item is looked up in the live mode's menu, so the id must be in the menu the
        // callback built.
        callback.onActionItemClicked(mode, mode.getMenu().findItem(id));
    }

    static int checkMark(StatusItemView cell) {
        // getCreatedFromResId tells roundcheck from rounduncheck by the resource the check view's
        // background came from.
        return shadowOf(cell.findViewById(R.id.chek).getBackground()).getCreatedFromResId();
    }

    @Test
    public void pullToRefreshReadsEachTabsFolderAgain() throws Exception {
        File[][] files = files();
        MainActivity main = startMain();
        for (int tab = 0; tab < 4; tab++) {
            Fragment fragment = open(main, tab);
            // Age 1 is newer than both seeded files, so after refresh this file must lead the
            // list.
            File added = status(FOLDERS[tab], "added" + tab + SUFFIXES[tab], 1);
            // 3 - tab maps 0↔3 and 1↔2, putting a file of this tab's suffix in the other folder;
            // it must not appear, and it is deleted later so it cannot leak into the tab that does
            // read that folder.
            File elsewhere = status(FOLDERS[3 - tab], "elsewhere" + SUFFIXES[tab], 0);
            // The listener is read from SwipeRefreshLayout's private field and called as a pull
            // gesture would.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(
                    fragment.getView().findViewById(R.id.swipe), "mListener").onRefresh();
            idle(500);
            assertEquals("tab " + tab, Arrays.asList(added.getPath(), files[tab][0].getPath(), files[tab][1].getPath()), gridItems(fragment));
            // The spinner must be stopped once the reload is done.
            assertFalse(((SwipeRefreshLayout) fragment.getView().findViewById(R.id.swipe)).isRefreshing());
            elsewhere.delete();
        }
    }

    @Test
    public void tapsToggleTheSelectionUntilTheModeOrTheTabEnds() throws Exception {
        files();
        MainActivity main = startMain();
        for (int tab = 0; tab < 4; tab++) {
            Fragment fragment = open(main, tab);
            longPress(fragment, 0);
            assertEquals("1 Status Selected", MainActivity.activeActionMode.getTitle());
            assertTrue(MainActivity.isSelectionMode);
            // Tapping cell 1 adds it to the selection, tapping cell 0 removes it again, and the
            // count in the title follows each tap.
            assertEquals(R.drawable.roundcheck, checkMark(tap(fragment, 1)));
            assertEquals("2 Status Selected", MainActivity.activeActionMode.getTitle());
            assertEquals(R.drawable.rounduncheck, checkMark(tap(fragment, 0)));
            assertEquals("1 Status Selected", MainActivity.activeActionMode.getTitle());
            assertEquals(R.drawable.roundcheck, checkMark(cell(grid(fragment), 1)));

            Object before = grid(fragment).getAdapter();
            // The first three tabs end the mode directly; on the last tab, paging away to tab 2
            // must end the mode and the selection too.
            if (tab < 3) {
                MainActivity.activeActionMode.finish();
            } else {
                MainActivity.viewPager.setCurrentItem(2);
            }
            assertNull(MainActivity.activeActionMode);
            assertFalse(MainActivity.isSelectionMode);
            idle(500);
            // Ending the mode installs a new adapter, which is what clears the check marks.
            assertNotSame(before, grid(fragment).getAdapter());
            assertEquals(R.drawable.rounduncheck, checkMark(cell(grid(fragment), 1)));
        }
    }

    @Test
    public void shareSendsTheSelectedFilesAsProviderUris() throws Exception {
        File[][] files = files();
        MainActivity main = startMain();
        for (int tab = 0; tab < 4; tab++) {
            Fragment fragment = open(main, tab);
            // Cell 1 (old) is picked before cell 0 (new), so the URIs follow selection order: old
            // first.
            longPress(fragment, 1);
            tap(fragment, 0);
            actionItem(fragment, R.id.actshare);
            Intent share = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
            // Even tabs hold images and odd tabs videos, so tab % 2 picks the expected MIME type.
            assertEquals(tab % 2 == 0 ? "image/jpeg" : "video/mp4", share.getType());
            List<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            assertEquals(2, uris.size());
            // Files are shared as content URIs under the app's provider authority, not as file
            // URIs.
            assertEquals("norlazo.statussaver.provider", uris.get(0).getAuthority());
            assertTrue(uris.get(0).getPath().endsWith(files[tab][1].getName()));
            assertTrue(uris.get(1).getPath().endsWith(files[tab][0].getName()));
            MainActivity.activeActionMode.finish();
        }
    }

    @Test
    public void deleteAsksThenRemovesTheSelectedFiles() throws Exception {
        File[][] files = files();
        MainActivity main = startMain();
        for (int tab = 0; tab < 4; tab++) {
            Fragment fragment = open(main, tab);
            longPress(fragment, 0);
            actionItem(fragment, R.id.actdelete);
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Do You really Want to Delete These Statuses ?",
                    ((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText().toString());
            // Cancelling closes the dialog and keeps the file, and the mode stays open, so the
            // delete action can be used again below.
            click(confirm, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(confirm.isShowing());
            assertTrue(files[tab][0].exists());

            actionItem(fragment, R.id.actdelete);
            // Confirming deletes the file, shows the toast, sends a media scan as the last
            // broadcast and ends the mode.
            click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
            assertFalse(files[tab][0].exists());
            assertEquals("Successfully Deleted Selected Statuses !", ShadowToast.getTextOfLatestToast());
            List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());
            assertNull(MainActivity.activeActionMode);
            idle(500);
            // After the reload only the unselected old file is left in the grid.
            assertEquals(Arrays.asList(files[tab][1].getPath()), gridItems(fragment));
        }
    }
}
