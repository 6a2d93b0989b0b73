/*
 * Receives WeChat payment results. The intent from onCreate or onNewIntent goes to the IWXAPI held
 * by the helper that WxPayHelper.getInstance returns, and that API calls back onResp. Only
 * pay-type responses are handled: their error code is passed to the helper, and a success also
 * dispatches "UserRestRechargeSuc" on the MessageBus.
 */
package com.ixnotix.dingzang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.log.Logger;
import app.message.MessageBus;
import app.metadata.AppKeyUtil;
import app.pay.wechat.WxPayHelper;

/**
 * Description:支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id is read through AppKeyUtil.getMetaDataString each time, and the helper's API
        // sends the intent back to this handler.
        WxPayHelper.getInstance(this, AppKeyUtil.getMetaDataString(Utils.getApp(), "YOUR_WECHAT_APP_ID")).getApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WxPayHelper.getInstance(this, AppKeyUtil.getMetaDataString(Utils.getApp(), "YOUR_WECHAT_APP_ID")).getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("payback", "onPayFinish, errCode = " + resp);

        // Responses of any other type are ignored and leave the activity open, because finish is
        // called only inside this branch.
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxPayHelper.getInstance(this, AppKeyUtil.getMetaDataString(Utils.getApp(), "YOUR_WECHAT_APP_ID")).onPayResult(resp.errCode, "支付结果");
            Logger.log("WXEntryActivity---onResp----COMMAND_PAY_BY_WX");
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                MessageBus.getInstance().dispatchMessage("UserRestRechargeSuc");
            }
            finish();
        }
    }
}
