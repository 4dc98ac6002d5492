/*
 * Checks StatusFileManager on its own, with no activity. Listing keeps only an exact suffix and
 * sorts newest first, and a missing folder gives an empty list. Copying into StatusSaver under
 * external storage keeps name, length and modification time, and returns false for a missing
 * source. Deleting removes the file and sends one media scan broadcast for its path.
 */
package com.norlazo.permanentstatussaver;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The folder rules the tabs and the viewer rest on. */
@RunWith(RobolectricTestRunner.class)
public class StatusFileManagerTest extends AppTestSupport {
    /**
     * JUnit makes a new test instance per test, so each test gets its own manager.
     */
    final StatusFileManager manager = new StatusFileManager();

    @Test
    public void listsOnlyTheSuffixNewestFirstAndNothingForAMissingFolder() throws Exception {
        // The third argument sets age: smaller is newer, as the expected order 10, 20, 30 shows.
        File old = status(STATUSES, "old.jpg", 30);
        File newest = status(STATUSES, "new.jpg", 10);
        File middle = status(STATUSES, "mid.jpg", 20);
        // At age 5 these would lead the list if kept; upper.JPG drops out because the suffix match
        // is case-sensitive, clip.mp4 because its suffix differs.
        status(STATUSES, "upper.JPG", 5);
        status(STATUSES, "clip.mp4", 5);
        assertEquals(Arrays.asList(newest.getPath(), middle.getPath(), old.getPath()), manager.listStatusFiles(STATUSES, ".jpg"));
        // A folder that was never created gives an empty list, not an error.
        assertTrue(manager.listStatusFiles("/GBWhatsApp/Media/.Statuses", ".jpg").isEmpty());
    }

    @Test
    public void copyMakesTheFolderAndKeepsTheName() throws Exception {
        File source = status(STATUSES, "a.mp4", 10);
        assertTrue(manager.copyToStatusSaver(source.getPath()));
        File copy = new File(Environment.getExternalStorageDirectory(), "StatusSaver/a.mp4");
        assertEquals(source.length(), copy.length());
        // An equal time shows the copy carries over the source's modification time, not the time
        // of copying.
        assertEquals(source.lastModified(), copy.lastModified());
        // A source that does not exist makes the copy report false.
        assertFalse(manager.copyToStatusSaver(new File(source.getParent(), "gone.mp4").getPath()));
    }

    @Test
    public void deleteScansTheSavedNameAndIgnoresAMissingFile() throws Exception {
        File file = status("/StatusSaver", "a.jpg", 10);
        manager.deleteStatus(file.getPath(), RuntimeEnvironment.getApplication());
        // The second call finds no file; it must not throw, and it must add no second broadcast.
        manager.deleteStatus(file.getPath(), RuntimeEnvironment.getApplication());
        assertFalse(file.exists());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        // The scan targets the file URI of the deleted path, so the gallery can drop it.
        assertEquals(Uri.fromFile(file), broadcasts.get(0).getData());
    }
}
