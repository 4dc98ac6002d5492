/*
 * Exercises the full-screen viewer that a tap on a grid opens. open starts MainActivity, taps one
 * grid item, checks that the started intent names pager, builds the viewer from that intent and
 * keeps its controller in viewer for pause and resume. Video tests call prepare before any step
 * that needs a playing file. shownVideo, touch and deletePrompt read the video view, tap a view
 * and open the delete dialog. Files are written with distinct ages, so newest-first order fixes
 * which file sits at each position.
 */
package com.norlazo.permanentstatussaver;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.norlazo.permanentstatussaver.fragments.StatusImageFragment;
import com.norlazo.permanentstatussaver.fragments.VideoFragment;

import norlazo.statussaver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen viewer, opened by a tap on a tab's grid. */
@RunWith(RobolectricTestRunner.class)
public class PagerTest extends AppTestSupport {
    /**
     * Controller of the viewer most recently built by open. Each call to open replaces it.
     */
    ActivityController<pager> viewer;

    /** Taps the grid of the first (images) or second (videos) tab and starts the viewer it asks for. */
    pager open(boolean images, int position) {
        MainActivity main = startMain();
        // The first tab holds images and the second holds videos. The tapped item is a fresh view
        // from the adapter, passed along with its position as both the position and the id.
        GridView grid = (images ? fragment(main, StatusImageFragment.class) : fragment(main, VideoFragment.class)).getView().findViewById(R.id.gridview);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // The tap only records an intent. The viewer is then built from that intent, so its extras
        // reach the pager activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(pager.class.getName(), intent.getComponent().getClassName());
        viewer = Robolectric.buildActivity(pager.class, intent).setup();
        return viewer.get();
    }

    /** Does what a device's VideoView does once the file is ready. */
    static MediaPlayer prepare(pager activity) throws Exception {
        // Reads the path at the static currentPosition, so it prepares whichever video the viewer
        // shows now.
        String path = activity.mediaPaths.get(pager.currentPosition);
        // Registering media info with a 5000 ms duration lets the shadow player prepare this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        // The media controller is bound to the video view, and the view's own prepared listener is
        // then fired with this player. That listener is where playback and the controller display
        // are expected to begin.
        activity.mediaController.setMediaPlayer(activity.videoView);
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(player);
        return player;
    }

    static String shownVideo(pager activity) {
        // The URI string last given to the video view, used to tell which file is showing.
        return shadowOf(activity.videoView).getVideoURIString();
    }

    static void touch(View view) {
        // Sends only an ACTION_DOWN at (1, 1), with no up event, to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    static AlertDialog deletePrompt(pager activity) {
        // Clicks the delete button and returns the newest dialog, which is expected to be the
        // confirmation.
        activity.findViewById(R.id.fabdelete).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void imageTapOpensTheZoomingPagerAtThatImageWithABanner() throws Exception {
        // Newest first gives c, b, a, so position 1 is b.jpg. The video in the same folder is left
        // out of the image pager, which makes the count 3.
        File oldest = status(STATUSES, "a.jpg", 30);
        status(STATUSES, "b.jpg", 20);
        File newest = status(STATUSES, "c.jpg", 10);
        status(STATUSES, "v.mp4", 10);
        pager activity = open(true, 1);

        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        assertEquals(3, viewPager.getAdapter().getCount());
        assertEquals(1, viewPager.getCurrentItem());
        // The transformer is read from the pager's private field by reflection, since ViewPager
        // has no getter for it.
        assertTrue(ReflectionHelpers.getField(viewPager, "mPageTransformer") instanceof ZoomOutPageTransformer);
        assertEquals(View.GONE, activity.videoView.getVisibility());
        RelativeLayout adLayout = activity.findViewById(R.id.adLayout1);
        assertTrue(adLayout.getChildAt(0) instanceof AdView);
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.contains("banner"));
        int[] dial = new int[2];
        // The dial's window position must start at or below the top of the window and end above
        // the ad layout, so the banner does not overlap it.
        activity.speedDialView.getLocationInWindow(dial);
        assertTrue(dial[1] >= 0 && dial[1] + activity.speedDialView.getHeight() <= adLayout.getTop());

        // Clicking the dial's last child must reveal the share action, and a touch on the pager
        // must hide it again.
        activity.speedDialView.getChildAt(activity.speedDialView.getChildCount() - 1).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fabshare).getVisibility());
        touch(viewPager);
        assertEquals(View.GONE, activity.findViewById(R.id.fabshare).getVisibility());

        // Deleting the oldest and newest files while the viewer is paused leaves only b.jpg, so
        // resume must reload the list and land on index 0.
        viewer.pause();
        oldest.delete();
        newest.delete();
        viewer.resume();
        assertEquals(0, viewPager.getCurrentItem());
    }

    @Test
    public void videoTapPlaysItStepsWithinTheEndsTogglesControlsAndPausesOnLeaving() throws Exception {
        // Newest first gives a, b, c, so position 1 is the middle video.
        File newest = status(STATUSES, "a.mp4", 10);
        File middle = status(STATUSES, "b.mp4", 20);
        File oldest = status(STATUSES, "c.mp4", 30);
        pager activity = open(false, 1);
        // The shown video is checked after a pause and resume cycle, so resume must also leave the
        // video view set to the current file.
        viewer.pause().resume();
        assertEquals(middle.getPath(), shownVideo(activity));
        MediaPlayer player = prepare(activity);
        assertTrue(player.isPlaying());
        assertTrue(activity.mediaController.isShowing());

        // The controller's next and previous listeners are private, so the test takes them by
        // reflection and calls them directly.
        View.OnClickListener next = ReflectionHelpers.getField(activity.mediaController, "mNextListener");
        View.OnClickListener previous = ReflectionHelpers.getField(activity.mediaController, "mPrevListener");
        // From index 1, next goes to 2. A second next at the end stays at 2.
        next.onClick(null);
        assertEquals(oldest.getPath(), shownVideo(activity));
        next.onClick(null);
        assertEquals(2, pager.currentPosition);
        // Two previous steps reach index 0, and a third stays there.
        previous.onClick(null);
        previous.onClick(null);
        assertEquals(newest.getPath(), shownVideo(activity));
        previous.onClick(null);
        assertEquals(0, pager.currentPosition);

        // Each touch on the video layout flips the controller between hidden and shown.
        touch(activity.findViewById(R.id.layout_vid));
        assertFalse(activity.mediaController.isShowing());
        touch(activity.findViewById(R.id.layout_vid));
        assertTrue(activity.mediaController.isShowing());

        // Pausing the activity must also pause the player.
        viewer.pause();
        assertFalse(player.isPlaying());
    }

    @Test
    public void saveCopiesIntoStatusSaverOnlyFromTheStatusTabs() throws Exception {
        File image = status(STATUSES, "a.jpg", 10);
        File video = status(STATUSES, "v.mp4", 10);
        // The copy is expected in the StatusSaver folder under external storage, under the same
        // file name.
        File saved = new File(Environment.getExternalStorageDirectory(), "StatusSaver/a.jpg");
        pager activity = open(true, 0);
        activity.findViewById(R.id.fabdownload).performClick();
        assertTrue(saved.isFile());
        assertEquals(image.length(), saved.length());
        assertEquals("Image Saved !", ShadowToast.getTextOfLatestToast());
        // The newest broadcast must carry the saved file's file URI.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Uri.fromFile(saved), broadcasts.get(broadcasts.size() - 1).getData());

        // open starts a fresh MainActivity, and the video viewer needs prepare before the save
        // button is used.
        activity = open(false, 0);
        prepare(activity);
        activity.findViewById(R.id.fabdownload).performClick();
        assertTrue(new File(saved.getParentFile(), video.getName()).isFile());
        assertEquals("Video Saved !", ShadowToast.getTextOfLatestToast());
        // With the source file deleted, the copy fails and the toast must report that.
        video.delete();
        activity.findViewById(R.id.fabdownload).performClick();
        assertEquals("Video Not Saved !", ShadowToast.getTextOfLatestToast());

        // With currentPage set past the two status tabs, the viewer built for the saved folder
        // must have no download button.
        MainActivity.currentPage = 2;
        pager fromSaved = Robolectric.buildActivity(pager.class, new Intent().putExtra("path", "/StatusSaver").putExtra("image", true)).setup().get();
        assertNull(fromSaved.findViewById(R.id.fabdownload));
    }

    @Test
    public void shareUsesTheProviderAndWhatsAppGetsTheSameUriWhenInstalled() throws Exception {
        File image = status(STATUSES, "a.jpg", 10);
        pager activity = open(true, 0);

        activity.findViewById(R.id.fabshare).performClick();
        // Share must go through a chooser titled Share Image that wraps the actual send intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content URI under the app's FileProvider authority, not a file URI.
        assertEquals("content", uri.getScheme());
        assertEquals("norlazo.statussaver.provider", uri.getAuthority());

        // The direct button targets one package and must pass the very same URI.
        activity.findViewById(R.id.fabwhatsapp).performClick();
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(uri, whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        // With activity checks on and no package installed to receive it, the same tap must start
        // no activity and must not throw.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.fabwhatsapp).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deleteOfTheLastImageAsksThenShowsTheOneBefore() throws Exception {
        // a.jpg is newer, so the order is a then b, and position 1 is the last image.
        File first = status(STATUSES, "a.jpg", 10);
        File last = status(STATUSES, "b.jpg", 20);
        pager activity = open(true, 1);

        AlertDialog prompt = deletePrompt(activity);
        assertEquals("Do you really want to delete this File ?", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Negative must close the dialog and leave the file in place.
        click(prompt, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prompt.isShowing());
        assertTrue(last.exists());

        // Confirming must delete b.jpg and nothing else. The pager, now one page long, must show
        // index 0.
        click(deletePrompt(activity), DialogInterface.BUTTON_POSITIVE);
        assertFalse(last.exists());
        assertTrue(first.exists());
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        assertEquals(1, viewPager.getAdapter().getCount());
        assertEquals(0, viewPager.getCurrentItem());
    }

    @Test
    public void deleteOfTheLastVideoStepsBackAndOfTheOnlyOneClosesTheViewer() throws Exception {
        File first = status(STATUSES, "a.mp4", 10);
        File last = status(STATUSES, "b.mp4", 20);
        pager activity = open(false, 1);
        prepare(activity);

        // Deleting the last of two videos must move currentPosition from 1 to 0 and show the first
        // video, with the viewer still open.
        click(deletePrompt(activity), DialogInterface.BUTTON_POSITIVE);
        assertFalse(last.exists());
        assertEquals(0, pager.currentPosition);
        assertEquals(first.getPath(), shownVideo(activity));
        assertFalse(activity.isFinishing());

        // Deleting the only remaining video must finish the viewer.
        click(deletePrompt(activity), DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertTrue(activity.isFinishing());
    }
}
