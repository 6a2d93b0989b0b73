/*
 * Logs phone call activity: an outgoing-call broadcast logs the dialed number, while any other
 * broadcast registers a listener that logs each later call-state change, including the caller's
 * number while ringing.
 */
package com.ixnotix.dingzang.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.log.Logger;

public class PhoneStatusReceiver extends BroadcastReceiver {
    /**
     * Held per receiver instance and registered from onReceive; each call-state change logs one
     * line.
     */
    private PhoneStateListener phoneStateListener=new PhoneStateListener(){
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: //电话空闲状态
                    Logger.log("挂断");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:    //电话等待接听   电话响铃状态
                    //电话进来的来电号码
                    Logger.log("响铃:来电号码"+incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://电话接听
                    Logger.log("接听");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("action"+intent.getAction());
        // Outgoing calls carry the dialed number in EXTRA_PHONE_NUMBER; every other action takes
        // the else branch.
        if(intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)){
            String phone = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            Logger.log("call OUT:" + phone);
        }else {
            TelephonyManager manager= (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // LISTEN_CALL_STATE limits callbacks to onCallStateChanged, and every such broadcast
            // registers this same listener object again.
            manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
