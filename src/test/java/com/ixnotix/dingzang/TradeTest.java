package com.ixnotix.dingzang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixnotix.dingzang.utils.easypopup.UserPhotoChoosePopup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import com.blankj.utilcode.util.EncryptUtils;
import com.ixnotix.dingzang.network.RetrofitWrap;

import app.base.BindingViewHolder;
import app.config.OssConfig;
import org.junit.After;
import org.junit.Before;
import app.dialog.DialogBuilder;
import app.ui.binding.FourTextRowBinding;
import com.ixnotix.dingzang.uiview.module_user.address.uiview.AddressListActivity;
import org.robolectric.shadows.ShadowActivity;
import static org.junit.Assert.assertEquals;

/** Helpers of the order, pay, wallet and shop tests: screens, dialogs, popups, photos. */
public abstract class TradeTest extends AppTest {

    /** The OSS token the screens keep in static fields belongs to one test's backend only. */
    @Before
    @After
    public void forgetOssToken() {
        OssConfig.accessKeyId = OssConfig.accessKeySecret = OssConfig.securityToken = null;
        OssConfig.expiration = OssConfig.bucket = OssConfig.domain = null;
    }

    protected JsonObject order(String id) {
        return backend.records("orders").stream().filter(o -> o.get("id").getAsString().equals(id)).findFirst().get();
    }

    /** Taps the confirm button of the app's confirm dialog. */
    protected static void confirm(FragmentActivity activity) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DialogBuilder") != null);
        DialogBuilder d = (DialogBuilder) activity.getSupportFragmentManager().findFragmentByTag("DialogBuilder");
        waitFor(() -> d.getDialog() != null && d.getDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) d.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DialogBuilder") == null);
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    protected static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** Lays out a list inside a popup and taps its row. */
    protected static void tapRow(RecyclerView list, int position) {
        tapRow(list, position, R.id.tv_dynasty);
    }

    /** Lays out a list and taps the view of this id in its row. */
    protected static void tapRow(RecyclerView list, int position, int viewId) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    /** A photo file as the camera would leave it. */
    protected static String photo() {
        try {
            File f = File.createTempFile("photo", ".png");
            Files.write(f.toPath(), Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gwMwDC0JAMg9mQGdaa52AAAAAElFTkSuQmCC"));
            return f.getPath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Takes a photo through the photo popup's camera row: the picker returns the file. */
    protected static void takePhoto(Activity activity, UserPhotoChoosePopup popup) {
        takePhoto(activity, popup, photo());
    }

    protected static void takePhoto(Activity activity, UserPhotoChoosePopup popup, String path) {
        popup.lin_camear.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** A photo whose upload fails (its file is gone), then one that goes up; the failed one is deleted. */
    protected static void failedPhotoThenGoodOne(Activity activity, UserPhotoChoosePopup popup, RecyclerView grid) {
        takePhoto(activity, popup, "/nonexistent/gone.png");
        waitFor(() -> "图片上传失败，请稍后重试".equals(latestToastText()));
        takePhoto(activity, popup);
        waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        deletePhoto(grid, 0);
    }

    /** Sets the signed-in user's pay password through the app's API (verify the phone, then set). */
    protected void setPayPassword(String mobile, String password) {
        Map<String, String> send = new HashMap<>();
        send.put("mobile", mobile);
        RetrofitWrap.INSTANCE.getLazyInstance().sendMobileCode(send).blockingFirst();
        Map<String, String> verify = new HashMap<>();
        verify.put("verify_code", backend.lastCode(mobile));
        String key = RetrofitWrap.INSTANCE.getLazyInstance().verifyMobile(verify).blockingFirst().data.key;
        Map<String, String> set = new HashMap<>();
        set.put("key", key);
        set.put("pay_password", EncryptUtils.encryptMD5ToString(password).toLowerCase());
        RetrofitWrap.INSTANCE.getLazyInstance().setPayPassword(set).blockingFirst();
    }

    /** Tops up the signed-in user's wallet: a recharge order paid by the test's own markPaid. */
    protected void topUp(int amount) {
        Map<String, String> p = new HashMap<>();
        p.put("recharge_money", "" + amount);
        String trade = RetrofitWrap.INSTANCE.getLazyInstance().createRechargeOrder(p).blockingFirst().data.outTradeNo;
        backend.markPaid(trade);
    }

    protected JsonObject user(String id) {
        return backend.records("users").stream().filter(o -> o.get("member_id").getAsString().equals(id)).findFirst().get();
    }

    /** Picks the user's address in this row of AddressListActivity, started for a result by the screen. */
    protected void pickAddress(Activity screen, int row) {
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), pick.intent.getComponent().getClassName());
        AddressListActivity list = open(AddressListActivity.class, pick.intent);
        waitFor(() -> list.binding.recyclerView.getAdapter().getItemCount() > row);
        layout(list.binding.recyclerView);
        ((FourTextRowBinding) ((BindingViewHolder<?>) list.binding.recyclerView.findViewHolderForAdapterPosition(row)).getBinding())
                .contentLayout.performClick();
        shadowOf(screen).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }
}
