/*
 * Sets the avatar from a camera shot or a gallery pick on the profile screen, under Robolectric
 * shadows that stand in for the system. choosePhoto opens the photo popup at a chosen row, and
 * answerPrompt then answers the permission request it raises. A test then either plays the camera
 * app or builds the picker activity, writes a generated JPEG into a MediaStore file, and feeds the
 * result back. The camera path also checks that exactly one smaller, compressed copy lands in the
 * Luban disk cache.
 */
package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;

import com.donkingliang.imageselector.ImageSelectorActivity;

import com.ixnotix.dingzang.uiview.module_user.userinfo.uiview.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** J63: photos for the avatar, from the camera (compressed) or the gallery, after the permission prompts. */
public class PhotoTest extends AppTest {

    /**
     * Shared by every helper and test for the content resolver, the package manager, the cache dir
     * and the popup lookup.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The user answers the system's permission dialog: allows or denies what it asks for. */
    static void answerPrompt(Activity activity, boolean allow) {
        // The permission request is only started after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so an
        // allowed request only needs the grant on the application.
        int[] results = new int[names.length];
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        else Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // Runs the activity's permission callback, which opens the camera, the picker or the
        // denial dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The profile screen (opened from the Mine tab) with its photo popup open at the given row. */
    private UserInfoActivity choosePhoto(int row) {
        signIn("13800000001");
        // Mounted external storage is set before the screen starts, so the photo code finds
        // storage to use.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(app, UserInfoActivity.class).putExtra("userHeadImg", "").putExtra("userNickName", "藏家1001");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // PictureSelector takes taps closer than 600 ms to its last one as a double tap
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        info.binding.rowTwo.performClick();
        // The popup is the latest one the application shows; the row id picks the camera or the
        // gallery entry.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        return info;
    }

    /** Where MediaStore keeps the file of a new entry (the camera writes there). */
    private String fileOf(Uri entry) {
        try (Cursor c = app.getContentResolver().query(entry, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            // The parent directories are created so that Files.write can create the file at this
            // path.
            new File(c.getString(0)).getParentFile().mkdirs();
            return c.getString(0);
        }
    }

    @Test
    public void aPhotoTakenForTheAvatarComesBackCompressed() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        // Without a resolvable activity for ACTION_IMAGE_CAPTURE, the screen would find no camera
        // to start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        UserInfoActivity info = choosePhoto(R.id.lin_camera);
        answerPrompt(info, true);
        ShadowActivity.IntentForResult shot = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // the camera app writes its photo where it was asked to, and returns
        String file = fileOf(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The test acts as the camera app: it writes the photo to the EXTRA_OUTPUT entry's file,
        // then returns RESULT_OK with an empty intent.
        Files.write(Paths.get(file), photo());
        shadowOf(info).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        // the screen gets the compressed photo back: it shows it as the avatar (and uploads it)
        waitFor(() -> info.binding.avatar.getDrawable() != null);
        File[] compressed = new File(app.getExternalCacheDir(), "luban_disk_cache").listFiles();
        assertEquals(1, compressed.length);
        // The compressed copy must be smaller than the written original, which is why photo()
        // makes a large, noisy image.
        assertTrue(compressed[0].length() < new File(file).length());
    }

    @Test
    public void aPhotoFromTheGalleryBecomesTheAvatar() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_1.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The gallery entry and its file exist before the picker opens, so the picker lists them.
        String file = fileOf(app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
        Files.write(Paths.get(file), photo());
        UserInfoActivity info = choosePhoto(R.id.lin_gallery);
        answerPrompt(info, true);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        ImageSelectorActivity gallery = Robolectric.buildActivity(ImageSelectorActivity.class, pick.intent).setup().get();
        // The picker's layout is reached by position: child 0 is the list and child 1 is clicked
        // to confirm the checked item.
        ViewGroup screen = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) screen.getChildAt(0);
        assertEquals(file, list.getItemAtPosition(0));
        list.setItemChecked(0, true);
        screen.getChildAt(1).performClick();
        Intent picked = shadowOf(gallery).getResultIntent();
        // The picker returns the chosen path under "select_result", and that intent is handed back
        // to the profile screen.
        assertEquals(List.of(file), picked.getStringArrayListExtra("select_result"));
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        waitFor(() -> info.binding.avatar.getDrawable() != null);
    }

    @Test
    public void noCameraWithoutTheCameraPermission() {
        UserInfoActivity info = choosePhoto(R.id.lin_camera);
        answerPrompt(info, false);
        assertEquals("暂无权限", latestToastText());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // With the permission denied, no camera activity is started and the avatar stays empty.
        assertNull(shadowOf(info).getNextStartedActivityForResult());
        assertNull(info.binding.avatar.getDrawable());
    }

    private static byte[] photo() {
        // a noisy 1200 x 900 picture: well over the 100 KB below which nothing is compressed
        java.util.Random noise = new java.util.Random(7);
        int[] pixels = new int[1200 * 900];
        // The alpha byte is forced to ff so that each pixel is opaque, and only the RGB bits are
        // random.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | noise.nextInt(0xffffff);
        Bitmap bitmap = Bitmap.createBitmap(pixels, 1200, 900, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality 95 on random pixels keeps the JPEG large, leaving room for the compressor to
        // shrink it.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        return jpeg.toByteArray();
    }
}
