/*
 * Receives callbacks from the WeChat Open SDK. Each launch intent or new intent is handed to the
 * IWXAPI, and the IWXAPI calls back onReq or onResp on this activity. onResp branches on the
 * response type. A successful login authorization stores the returned code under "WXLOGINUSERINFO"
 * and then dispatches "wxLoginCode" on the MessageBus. A successful payment dispatches
 * "UserRestRechargeSuc". Mini-program and send-message responses are only logged.
 */
package com.ixnotix.dingzang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.log.Logger;
import app.message.MessageBus;
import app.prefs.PrefsUtil;
import app.text.GsonFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The API is kept in the field so that onNewIntent can reuse it; the false argument turns
        // off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this,  "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log("onNewIntent----1111");
        // setIntent keeps getIntent in step with the newest intent before that intent goes to the
        // SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
        // The activity is closed right after the hand-off, so it does not stay open for a
        // re-delivered intent.
        finish();
        Logger.log("onNewIntent----2222");
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.log("onReq()");
        Logger.log("onReq---baseReq---"+ GsonFactory.createGson().toJson(baseReq));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.log("onResp()");
        Logger.log("onResp()---getType"+baseResp.getType());
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            // The cast depends on the type check above; extMsg holds data that the mini program
            // sent back.
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData =launchMiniProResp.extMsg;
            Logger.log(extraData);
            Logger.log("onResp()---"+ extraData );
        }else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            int errorCode = baseResp.errCode;
            // Failed or cancelled authorizations store and dispatch nothing, and the activity
            // still finishes below.
            if (errorCode == BaseResp.ErrCode.ERR_OK) {
                //登录授权的返回
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                String code = resp.code;
                // The code is saved before the message is dispatched, so a listener that reacts to
                // "wxLoginCode" can read it from preferences.
                PrefsUtil.putString("WXLOGINUSERINFO", code);
                MessageBus.getInstance().dispatchMessage("wxLoginCode");
                Logger.log("BaseResp.ErrCode.ERR_OK----------");
            }
        }else if(baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
            Logger.log("WXEntryActivity---onResp----COMMAND_SENDMESSAGE_TO_WX---"+GsonFactory.createGson().toJson(baseResp));
        }else if(baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            Logger.log("WXEntryActivity---onResp----COMMAND_PAY_BY_WX");
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                MessageBus.getInstance().dispatchMessage("UserRestRechargeSuc");
            }

        }

        // Every response type, handled or not, closes the activity.
        finish();
    }

}
