/*
 * Drives MainActivity through the shared set-up. Each test writes status files, starts the
 * activity and idles the main looper, then reads the tab grids, the drawer, the menu and the
 * dialogs the activity opens. Drawer items are chosen through the navigation menu, and a pause and
 * resume cycle shows which item is marked. settled lets a drawer slide finish before the test
 * asserts that it closed. backPrompt presses back and expects a showing AlertDialog each time it
 * is called.
 */
package com.norlazo.permanentstatussaver;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norlazo.permanentstatussaver.fragments.SavedImagesFragment;
import com.norlazo.permanentstatussaver.fragments.SavedVideoFragment;
import com.norlazo.permanentstatussaver.fragments.StatusImageFragment;
import com.norlazo.permanentstatussaver.fragments.VideoFragment;

import norlazo.statussaver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    /**
     * Reads the text of the tab's avail view, where a tab with no files shows its empty message.
     */
    static String emptyMessage(android.support.v4.app.Fragment fragment) {
        return ((TextView) fragment.getView().findViewById(R.id.avail)).getText().toString();
    }

    @Test
    public void fourTabsListTheirFolderNewestFirstOrTheirEmptyMessage() throws Exception {
        // Ages set the order: b.jpg, at 10 seconds, is newer than a.jpg, at 20, so it must come
        // first. notes.txt has neither an image nor a video extension and is expected in no grid.
        File older = status(STATUSES, "a.jpg", 20);
        File newer = status(STATUSES, "b.jpg", 10);
        File video = status(STATUSES, "c.mp4", 5);
        status(STATUSES, "notes.txt", 1);
        // The saved file sits in its own folder, so it must show in the saved images tab and not
        // among the statuses.
        File saved = status("/StatusSaver", "s.jpg", 1);
        MainActivity main = startMain();

        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), gridItems(fragment(main, StatusImageFragment.class)));
        assertEquals(Arrays.asList(video.getPath()), gridItems(fragment(main, VideoFragment.class)));
        // Moving to the fourth tab and idling gives the saved tabs' fragments time to be created
        // and loaded before fragment looks them up.
        MainActivity.viewPager.setCurrentItem(3);
        idle(1000);
        assertEquals(Arrays.asList(saved.getPath()), gridItems(fragment(main, SavedImagesFragment.class)));
        assertEquals("No Saved Videos Available", emptyMessage(fragment(main, SavedVideoFragment.class)));
    }

    @Test
    public void drawerSwitchesAppsOnlyWhenInstalledAndChecksTheItemOnResume() throws Exception {
        File gbStatus = status("/GBWhatsApp/Media/.Statuses", "g.jpg", 1);
        status(STATUSES, "w.jpg", 1);
        MainActivity main = startMain();
        NavigationView nav = main.findViewById(R.id.nav_view);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        MainActivity.viewPager.setCurrentItem(1);

        // With no alternate app installed, this choice must leave the folder unchanged and show a
        // dialog instead.
        drawer.openDrawer(Gravity.START, false);
        nav.getMenu().performIdentifierAction(R.id.gb, 0);
        assertEquals(STATUSES, MainActivity.statusFolderPath);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Installing these three packages makes the drawer choices that depend on them go through.
        for (String app : new String[]{"com.gbwhatsapp", "com.parallel.space.lite", "com.whatsapp.w4b"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(main.getPackageManager()).installPackage(info);
        }
        drawer.openDrawer(Gravity.START, false);
        nav.getMenu().performIdentifierAction(R.id.gb, 0);
        idle(1000);
        // Once the package is installed, the choice must switch the folder, bring the pager back
        // to the first tab from the second, reload that tab with the file from the new folder and
        // close the drawer.
        assertEquals("/GBWhatsApp/Media/.Statuses", MainActivity.statusFolderPath);
        assertEquals(0, MainActivity.viewPager.getCurrentItem());
        assertEquals(Arrays.asList(gbStatus.getPath()), gridItems(fragment(main, StatusImageFragment.class)));
        assertFalse(settled(drawer).isDrawerOpen(Gravity.START));
        // The checked drawer item is expected to be set again on resume, from the folder now in
        // use.
        controller.pause().resume();
        assertEquals(R.id.gb, nav.getCheckedItem().getItemId());

        idle(1000);
        // This file is written after start-up, so finding it in the grid shows that the choice
        // rescans the new folder.
        File business = status("/WhatsApp Business/Media/.Statuses", "b.jpg", 1);
        nav.getMenu().performIdentifierAction(R.id.bus, 0);
        idle(1000);
        assertEquals(Arrays.asList(business.getPath()), gridItems(fragment(main, StatusImageFragment.class)));
        controller.pause().resume();
        assertEquals(R.id.bus, nav.getCheckedItem().getItemId());

        // After the lite choice, resume must mark the para item rather than para_lite, with the
        // folder set to the parallel app's path.
        nav.getMenu().performIdentifierAction(R.id.para_lite, 0);
        controller.pause().resume();
        assertEquals("/parallel_intl/0/WhatsApp/Media/.Statuses", MainActivity.statusFolderPath);
        assertEquals(R.id.para, nav.getCheckedItem().getItemId());
    }

    @Test
    public void drawerSharesTheAppAndOpensAbout() {
        MainActivity main = startMain();
        NavigationView nav = main.findViewById(R.id.nav_view);

        // Share must send plain text that holds the same store address RateClickListener opens.
        nav.getMenu().performIdentifierAction(R.id.share, 0);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.example.statussaver"));

        // About must open a fixed web page with a VIEW intent.
        nav.getMenu().performIdentifierAction(R.id.about, 0);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals("https://developer.example/#about", about.getDataString());
    }

    @Test
    public void infoItemShowsHowToUse() {
        MainActivity main = startMain();
        // The info menu item must open a dialog whose details text begins with the usage guide.
        shadowOf(main).clickMenuItem(R.id.info);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.details)).getText().toString().startsWith("See Statuses on WhatsApp."));
    }

    @Test
    public void backClosesTheDrawerElsePromptsToExitStayOrRateAndShowsTheInterstitial() {
        MainActivity main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        // With the drawer open, back must only close it, and no dialog may be shown at all.
        main.onBackPressed();
        assertFalse(settled(drawer).isDrawerOpen(Gravity.START));
        assertEquals(null, ShadowDialog.getLatestDialog());

        // A second back, with the drawer now closed, opens the exit prompt.
        AlertDialog prompt = backPrompt(main);
        assertEquals("Do you want to Exit ?", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Forever Status Saver", ((TextView) prompt.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // After 100 ms, the first log under the Ads tag must mention an interstitial, which is
        // requested along with the prompt.
        idle(100);
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.contains("interstitial"));

        // Negative must dismiss the prompt and keep the activity running.
        click(prompt, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prompt.isShowing());
        assertFalse(main.isFinishing());

        // Each button needs a fresh prompt. Neutral must start the store page through
        // RateClickListener.
        click(backPrompt(main), DialogInterface.BUTTON_NEUTRAL);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.statussaver", rate.getDataString());

        // Positive must finish the activity.
        click(backPrompt(main), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    /** Lets the drawer's slide finish, as the frames of a device would. */
    private static DrawerLayout settled(DrawerLayout drawer) {
        // computeScroll is the call a device frame would make to move the drawer. The idles around
        // it let the slide's time pass and run whatever that posts.
        idle(1000);
        drawer.computeScroll();
        idle(100);
        return drawer;
    }

    private static AlertDialog backPrompt(MainActivity main) {
        // Each call presses back again and fails unless the newest dialog is a showing
        // AlertDialog.
        main.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        return prompt;
    }
}
