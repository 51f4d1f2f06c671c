/*
 * Walks from a logged-in home through the profile editor to the avatar screen. One test hands a
 * cropped file to the picture selector's result listener and checks the toast, the saved head
 * image and the server's user record. The other refuses the camera and checks that settings open
 * and the screen finishes. headScreen serves both tests.
 */
package ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.renqiqu.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import host.Host;
import host.HostApp;
import store.MyInfo;

/** Job 38: the avatar picked from the gallery is uploaded and saved; a refused permission sends the user to settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class EditHeadImageTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private Activity headScreen() {
        Activity home = Host.loggedInHome("1001");
        // Waits for the profile nickname so MyInfo is filled before the editor opens; the wait's
        // result is not asserted.
        Host.runUntil(home, 5000, () -> "Tester".equals(MyInfo.get().getNickName()));
        Activity data = Host.launch(new Intent(home, EditDataActivity.class));
        data.findViewById(R.id.ly_image).performClick();
        return Host.next();
    }

    @Test
    public void pickedImageIsUploadedAndBecomesTheAvatar() throws Exception {
        // Storage is granted up front, and the assertion below expects the photo choice to open
        // the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity head = headScreen();
        head.findViewById(R.id.txt_choice_photo).performClick();
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        File cut = new File(app.getCacheDir(), "cut.png");
        // A few bytes starting with the PNG signature stand as the cropped image; their content is
        // not checked later.
        Files.write(cut.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia picked = new LocalMedia();
        picked.setCutPath(cut.getPath());
        PictureSelectionConfig.listener.onResult(List.of(picked)); // the picker hands back the cropped image
        assertTrue(Host.runUntil(head, 8000, () -> app.getString(R.string.head_info_update_success).equals(Host.toast())));
        String saved = MyInfo.get().headImg;
        // The saved path must contain /upload/1001_ for account 1001, and the server's user record
        // must list it.
        assertTrue(saved, saved.contains("/upload/1001_"));
        assertTrue(Host.askStandIn("/user/user_app.aspx?uid=1001").contains(saved));
    }

    @Test
    public void refusedCameraOpensSettingsAndCloses() {
        Activity head = headScreen();
        head.findViewById(R.id.txt_take_photo).performClick();
        // The result is delivered by hand with request code 99, as if the user had denied the
        // camera.
        head.onRequestPermissionsResult(99, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("android.settings.SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(head.isFinishing());
    }
}
