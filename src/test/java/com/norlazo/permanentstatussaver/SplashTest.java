/*
 * Drives the splash activity under Robolectric along its two permission paths. When storage
 * permission is already granted, it makes the StatusSaver folder, animates the progress bar, and
 * after two seconds starts MainActivity and finishes; the test then opens that intent and checks
 * the tabs and the image list. When the permission is missing, the splash asks with request code
 * 1, and answer() replies through Activity's own dispatch path. A denial while a rationale is due
 * shows a toast and asks again; a grant moves on as before; a denial with no rationale ends the
 * splash.
 */
package com.norlazo.permanentstatussaver;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.widget.ProgressBar;

import norlazo.statussaver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.norlazo.permanentstatussaver.fragments.StatusImageFragment;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTestSupport {

    @Test
    public void grantedPermissionMakesFolderAnimatesAndOpensMainAfterTwoSeconds() throws Exception {
        // Made before the activity exists, so the image tab has exactly this one file to list at
        // the end.
        File image = status(STATUSES, "a.jpg", 1);
        // Granted before create(), so the splash takes the granted path straight away and never
        // sends a request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only create() runs, so the folder check below shows the directory is made during
        // onCreate.
        splash activity = Robolectric.buildActivity(splash.class).create().get();

        assertTrue(new File(Environment.getExternalStorageDirectory(), "StatusSaver").isDirectory());
        // After one second the bar has moved but nothing has started yet, so the hand-off is not
        // due before two seconds.
        idle(1000);
        assertTrue(((ProgressBar) activity.findViewById(R.id.progress_bar)).getProgress() > 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // At two seconds the bar reads 100 and the MainActivity intent has been recorded.
        idle(1000);
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progress_bar)).getProgress());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Starting MainActivity from the recorded intent gives it whatever extras the splash sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Image Status", tabs.getTabAt(0).getText());
        assertEquals("Saved Videos", tabs.getTabAt(3).getText());
        // The image tab needs this idle time to load its list before gridItems reads it.
        idle(1000);
        assertEquals(Collections.singletonList(image.getPath()), gridItems(fragment(main, StatusImageFragment.class)));
    }

    @Test
    public void withoutPermissionItAsksAgainAfterADenialUntilGrantedOrNoLongerAsked() {
        // setup() runs to resume with no grant, so the splash sends its permission request.
        ActivityController<splash> controller = Robolectric.buildActivity(splash.class).setup();
        splash activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "StatusSaver").exists());
        // The first request also shows as a started activity, so it is cleared here and later
        // checks see only new ones.
        shadow.clearNextStartedActivities();

        // With a rationale due, a denial counts as one the app may ask about again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals("Permission DENIED", ShadowToast.getTextOfLatestToast());
        // The repeated request appears as a started activity with the platform's request action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        // Three more seconds start nothing, so a denial never schedules the MainActivity hand-off.
        idle(3000);
        assertNull(shadow.getNextStartedActivity());

        // Answering the same request code again with a grant is enough to make the folder and
        // start the two-second hand-off.
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "StatusSaver").isDirectory());
        idle(2000);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // No rationale means the user chose not to be asked again, so the next denial is final.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        // A fresh splash is needed because the first one has already handed over.
        splash refused = Robolectric.buildActivity(splash.class).setup().get();
        shadowOf(refused).clearNextStartedActivities();
        answer(refused, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(refused).getNextStartedActivity());
        // A final denial neither asks again nor opens MainActivity; the splash only finishes.
        assertTrue(refused.isFinishing());
    }

    /** Answers request 1 as the platform does. */
    private static void answer(splash activity, int grant) {
        // The names and results arrays line up by index: one permission with its one grant value.
        Intent result = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant});
        // The method is not public, so reflection calls it; it routes the reply into the
        // activity's permission callback as a real answer would.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, 1), ClassParameter.from(Intent.class, result));
    }
}
