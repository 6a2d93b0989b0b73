/*
 * Robolectric tests of WeChat pay results and of sharing lots and auctions to WeChat on a phone
 * where WeChat is not installed. The pay tests start the pay screen directly with the extras an
 * order screen would pass, choose WeChat and submit. They then act out WeChat's answer by sending
 * the SDK's own message to the app's wxapi entry activity with a chosen error code. The share
 * tests open a detail screen and its share popup, try the chat, poster, favourite and mini-program
 * actions, and check toasts, the saved poster file and the media store insert. Only the poster
 * test installs the ImageDecoder shadow.
 */
package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.os.Looper;
import android.provider.MediaStore;

import com.ixnotix.dingzang.model.dc.pay.PayDepositInfoBean;
import com.ixnotix.dingzang.uiview.module_auction.auctioninfo.uiview.AuctionDetailActivity;
import com.ixnotix.dingzang.uiview.module_bid.uiview.BidCollectionDetailActivity;
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity;
import com.ixnotix.dingzang.utils.easypopup.share.ShareToWxPopup;
import com.ixnotix.dingzang.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import app.pay.wechat.WxPayHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/** J60 the WeChat pay result; J59 sharing to WeChat (no WeChat on this phone) and the QR poster. */
public class WeChatTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The order screen's pay button opens the pay screen for the won lot's payment P6003; WeChat is chosen. */
    private PayDepositActivity payByWeChat() {
        signIn("13800000001");
        PayDepositInfoBean info = new PayDepositInfoBean();
        // needPay and price give the same 2600 once as a number and once as display text, for
        // payment P6003 on the backend.
        info.needPay = 2600;
        info.outTradeNo = "P6003";
        info.rechargeId = "";
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", info);
        bundle.putSerializable("price", "2600.00");
        bundle.putInt("backnum", 2);
        bundle.putString("isHideRestMoney", "");
        bundle.putString("payType", "订单支付");
        PayDepositActivity pay = Robolectric.buildActivity(PayDepositActivity.class,
                new Intent(app, PayDepositActivity.class).putExtras(bundle)).setup().get();
        // Cleared before submitting so the wait below can only be satisfied by the callback this
        // payment sets.
        WxPayHelper.payCallback = null;
        // lly1 picks WeChat and deposit_pay_submit sends the pay request.
        pay.findViewById(R.id.lly1).performClick();
        pay.findViewById(R.id.deposit_pay_submit).performClick();
        // the pay request went to WeChat (which is not on this phone) with the server's parameters
        waitFor(() -> WxPayHelper.payCallback != null);
        // A WECHAT_PAY payment for P6003 on the backend shows the server was asked for the pay
        // parameters.
        assertTrue(backend.records("payments").stream().anyMatch(p ->
                "P6003".equals(p.get("out_trade_no").getAsString()) && "WECHAT_PAY".equals(p.get("pay_type").getAsString())));
        return pay;
    }

    /** What WeChat sends back when the payment screen closes: the SDK's message to the app's wxapi entry. */
    private void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        // The codes follow the WeChat SDK: 0 is success, -2 a user cancel and -1 a general
        // failure.
        resp.errCode = errCode;
        resp.prepayId = "wxP6003";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The bundle carries the token pair that MMessageActV2 messages hold, next to the response
        // fields.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://pay/result";
        args.bundle = bundle;
        // Earlier launches are cleared so the next started activity read back is the one this send
        // starts.
        shadowOf(app).clearNextStartedActivities();
        MMessageActV2.send(app, args);
        // Under Robolectric, send only records the intent, so the test builds WXPayEntryActivity
        // from it itself.
        Intent result = shadowOf(app).getNextStartedActivity();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, result).create().get();
        // The entry activity handles the answer while being created and finishes at once; idling
        // the main looper then runs posted work, such as the toast, before the caller's checks.
        assertTrue(entry.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWeChatPaymentEndsOnTheResultWeChatSends() {
        PayDepositActivity pay = payByWeChat();
        // The backend is marked paid before the success answer arrives, so the payment is already
        // paid when the app acts on that answer.
        backend.markPaid("P6003");
        weChatAnswers(0);
        assertEquals("支付成功", latestToastText());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aCancelledOrFailedWeChatPaymentKeepsThePayScreen() {
        PayDepositActivity pay = payByWeChat();
        // Both answers arrive in turn on the same pay screen, and neither one finishes it.
        weChatAnswers(-2);
        assertEquals("支付取消", latestToastText());
        weChatAnswers(-1);
        assertEquals("支付失败", latestToastText());
        assertFalse(pay.isFinishing());
    }

    /** A timed lot (4002) opened from the home feed, its share popup open. */
    private BidCollectionDetailActivity shareLot() {
        Intent intent = new Intent(app, BidCollectionDetailActivity.class).putExtra("collectionId", "4002").putExtra("collectType", "2");
        BidCollectionDetailActivity detail = Robolectric.buildActivity(BidCollectionDetailActivity.class, intent).setup().get();
        // The popup shows the lot name, so the test waits for the detail to load before tapping
        // share.
        waitFor(() -> detail.binding.tvBidName.getText().length() > 0);
        detail.binding.ivShare.performClick();
        return detail;
    }

    /**
     * A phone decodes the saved poster by its file descriptor; Robolectric's default graphics
     * decodes only streams, so the file is handed to it as one.
     */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                ImageDecoder.Source source) throws IOException {
            // Opens a stream on the descriptor and calls the stream form of nCreate with an
            // 8192-byte buffer.
            return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, source);
        }
    }

    @Test
    @Config(shadows = FileImageDecoder.class)
    public void aLotIsSharedAsALinkOrAsItsSavedPoster() {
        // Storage is reported as mounted so the poster can be written to external files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BidCollectionDetailActivity detail = shareLot();
        ShareToWxPopup popup = detail.sharePopup;
        assertEquals(detail.binding.tvBidName.getText().toString(), popup.tvName.getText().toString());
        // With no WeChat installed, sharing to a chat stops at the install prompt.
        popup.linWxChat.performClick();
        assertEquals("请先安装微信客户端", latestToastText());

        // The popup is opened again before choosing the poster.
        detail.binding.ivShare.performClick();
        popup.linPoster.performClick();
        assertEquals(View.VISIBLE, popup.linPosterItem.getVisibility());
        popup.linSave.performClick();
        // Answers the permission prompt with true so that the save goes on.
        PhotoTest.answerPrompt(detail, true);
        assertEquals("已保存", popup.tvSave.getText().toString());
        // Exactly one file is expected in the share folder under the app's dingcang external
        // files, and the image is also inserted into the shared MediaStore images.
        File[] saved = new File(app.getExternalFilesDir("dingcang"), "share").listFiles();
        assertEquals(1, saved.length);
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().stream()
                .anyMatch(insert -> insert.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)));
        assertEquals("图片保存成功！", latestToastText());

        // Saving to favourites also needs WeChat and stops at the same prompt.
        popup.linWxfavorite.performClick();
        assertEquals("请先安装微信客户端", latestToastText());
    }

    @Test
    public void anAuctionIsSharedAsAMiniProgram() {
        signIn("13800000003");
        Intent intent = new Intent(app, AuctionDetailActivity.class).putExtra("auctionId", "5001").putExtra("auctionType", "1");
        AuctionDetailActivity auction = Robolectric.buildActivity(AuctionDetailActivity.class, intent).setup().get();
        // Waits for both the title and the lot list before sharing.
        waitFor(() -> auction.binding.tvTitle.getText().length() > 0 && !auction.getLots().isEmpty());
        auction.binding.ivShare.performClick();
        auction.sharePopup.linWxChat.performClick();
        // the cover is fetched, then the mini-program card goes to the SDK, which finds no WeChat
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> "sendReq failed for wechat app signature check failed".equals(l.msg)));
    }
}
