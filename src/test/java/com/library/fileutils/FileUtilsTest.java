/*
 * Checks FileUtils.save2File with and without the storage write permission. Background work is
 * held at setup and run explicitly with runBackground, so each assertion sees the state after the
 * saving code has run. Files go under a fresh temporary folder, in a pages directory that does not
 * exist until something creates it.
 */
package com.library.fileutils;

import android.Manifest;
import android.app.Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import static com.calvabex.caipu.Screens.holdBackground;
import static com.calvabex.caipu.Screens.runBackground;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Activity activity;
    String dir;

    @Before
    public void open() {
        holdBackground();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dir = folder.getRoot().getPath() + "/pages/";
    }

    @Test
    public void withThePermissionReplacesTheFileAndSaysSo() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(dir + "1.html");
        file.getParentFile().mkdirs();
        // Writes longer content first, so the byte comparison below fails if the new text is
        // written over the old without truncating it.
        Files.write(file.toPath(), "an older and longer page".getBytes());

        FileUtils.save2File(activity, dir, "1.html", "番茄炒蛋");
        runBackground();
        // The expected bytes use the platform default charset, so the test expects save2File to
        // encode the text the same way.
        assertArrayEquals("番茄炒蛋".getBytes(Charset.defaultCharset()), Files.readAllBytes(file.toPath()));
        assertEquals("保存成功: 1.html", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutThePermissionAsksForItAndWritesNothing() {
        FileUtils.save2File(activity, dir, "1.html", "番茄炒蛋");
        runBackground();
        // Without the grant, the activity is asked for exactly the write permission and nothing
        // else.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The missing directory shows that nothing was written and no folder was created while the
        // permission was absent.
        assertFalse(new File(dir).exists());
    }
}
