/*
 * Covers first start. The consent popup must not appear if the main screen is closed within a
 * second; otherwise it opens the agreement pages and stores consent. In the update flow, a newer
 * version record on the backend makes the main screen show AppUpdateDialog, whose download either
 * saves the apk or reports failure and leaves no file. offerVersion2 prepares the backend and
 * consent, then waits for the dialog. button and find locate dialog buttons by caption by walking
 * the view tree.
 */
package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import java.io.File;

import com.ixnotix.dingzang.uiview.module_main.MainActivity;
import com.ixnotix.dingzang.uiview.module_util.webPage.RulesActivity;

import com.google.gson.JsonObject;
import com.ixnotix.dingzang.utils.appupdate.AppUpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.prefs.PrefsUtil;

/** J2 the first-run consent popup; J4 the version check and the update download. */
public class FirstRunTest extends AppTest {

    @Test
    public void consentPopupShowsTheAgreementsAndRemembersTheConsent() {
        // Looper time is advanced by a second after destroy, so nothing posted during that second
        // may still show a popup. The second activity below gets the same second while alive and
        // must show it.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy(); // left within the second
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        org.junit.Assert.assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());

        // The privacy entry's content must equal the content of the backend article whose
        // document_key is privacypolicy, so the text shown comes from the backend.
        popup.getContentView().findViewById(R.id.tv_Yinsi).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent rules = shadowOf(main).getNextStartedActivity();
        assertEquals(RulesActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("隐私协议", rules.getStringExtra("RulesTitle"));
        assertEquals(backend.records("articles").stream().filter(a -> a.get("document_key").getAsString().equals("privacypolicy"))
                .findFirst().get().get("content").getAsString(), rules.getStringExtra("RulesContent"));

        // Agreeing hides the popup and stores "2" under ISIMCOMEAGREE, the value other tests
        // preset before opening the main screen.
        popup.getContentView().findViewById(R.id.tv_Tongyi).performClick();
        assertFalse(popup.isShowing());
        assertEquals("2", PrefsUtil.getString("ISIMCOMEAGREE"));
    }

    /** Version 2, at that path on the stand-in, is offered when the (consented) app starts. */
    private MainActivity offerVersion2(String path) {
        // Edits the first versions record in place, so the change lasts for the rest of the test.
        // The path is made absolute with the backend's base URL, so a path the backend does not
        // serve makes the download fail.
        JsonObject version = backend.records("versions").get(0);
        version.addProperty("version", "2");
        version.addProperty("remark", "修复已知问题");
        version.addProperty("path", backend.baseUrl() + path);
        PrefsUtil.putString("ISIMCOMEAGREE", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        return main;
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        MainActivity main = offerVersion2("download/app-2.apk");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The same Button object is polled until its caption turns to 下载完成. The apk lands under
        // download/ in the external files dir, with the offered version number in its name.
        Button start = button(dialog, "立即更新");
        start.performClick();
        waitFor(() -> "下载完成".contentEquals(start.getText()));
        File apk = new File(main.getExternalFilesDir(null), "download/汇宝2.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void aFailedDownloadLeavesNoFileAndCanBeClosed() {
        // With the gone/ path, failure shows as a button captioned 下载失败. Because find returns null
        // until that caption exists, the wait polls for it. Closing must hide the dialog and leave
        // no partial apk.
        MainActivity main = offerVersion2("gone/app-2.apk");
        Dialog dialog = ShadowDialog.getLatestDialog();
        button(dialog, "立即更新").performClick();
        waitFor(() -> button(dialog, "下载失败") != null);
        button(dialog, "关闭").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(new File(main.getExternalFilesDir(null), "download/汇宝2.apk").exists());
    }

    private static Button button(Dialog dialog, String text) {
        // Searches the dialog's whole decor view, so buttons nested in any layout are reached.
        return find(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Walks the tree depth-first, children in index order, and returns the first Button whose text
     * matches the caption, or null if none does. contentEquals compares the CharSequence text
     * directly.
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = find(((ViewGroup) view).getChildAt(i), text);
                if (b != null) return b;
            }
        return null;
    }
}
