/*
 * Shows a small, centred, undimmed loading dialog holding an animated indicator built by
 * LoadingIndicatorFactory. show() honours a global on/off switch, while showDialog always builds a
 * dialog. Every dialog built goes into one static list, so dismissAll can cancel them all from
 * anywhere.
 */
package app.ui.loading;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.ixnotix.dingzang.R;
import com.ixnotix.dingzang.utils.loading.LoaderStyle;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;

/**
 * loading indicator的dialog
 * 基于第三方的loading view
 */
public class LoadingDialog2 {



     /**
      * Every dialog made by showDialog is added here, and dismissAll walks this list and then
      * clears it.
      */
     public static  final ArrayList<AppCompatDialog> dialogs=new ArrayList<>();
     /**
      * The enum constant's name has no dot, so LoadingIndicatorFactory looks it up in the
      * library's indicators package.
      */
     public static final String indicatorName = LoaderStyle.BallSpinFadeLoaderIndicator.name();
     /**
      * The flag only gates show(); showDialog ignores it.
      */
     public static  boolean enabled=true;
     public static void disable(){
        enabled=false;
    }
    public static void enable(){
        enabled=true;
    }
    public static void show(Activity context) {
        {
            if (enabled) {
                showDialog(context, indicatorName);
            }

        }
    }

    public static void showDialog(Activity context, String indicator) {

        // A new dialog is built on each call, so two calls without dismissAll give two stacked
        // dialogs.
        AppCompatDialog mDialog = new AppCompatDialog(context, R.style.LoadingDialogStyle);

        mDialog.setContentView(LoadingIndicatorFactory.createIndicatorView(indicator,context));

        // Dialog size is taken from the whole screen, not from the activity window.
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        Window window = mDialog.getWindow();
// //去掉dialog的边框设置透明背景
        window.setBackgroundDrawable(new ColorDrawable(0));
// 设置窗口的遮罩度
        window.setDimAmount(0f);
        WindowManager.LayoutParams wl = window.getAttributes();

// //设置dialog的透明度
        wl.alpha = 1.0f;
// 宽度
        wl.width = width/8;

// 高度
        wl.height=  height/8;
       // Height is one eighth plus one tenth of the screen: 1920 gives 240 + 192 = 432.
       wl.height += height/10;

// 设置重力
        wl.gravity = Gravity.CENTER;
        // The dialog joins the list even if it is never shown below, and stays there until
        // dismissAll clears the list.
        dialogs.add(mDialog);
        // A freshly built dialog is never showing; the real guard is the activity state, since
        // showing over a finishing or destroyed activity would fail.
        if (!mDialog.isShowing()&&!context.isFinishing()&&!context.isDestroyed()) {
            mDialog.show();
        }
    }

    /**
     * Only dialogs that are currently showing are cancelled; the list itself is then cleared.
     */
    public static void dismissAll(){
        for (AppCompatDialog mDialog:dialogs) {
            if (mDialog!=null&&mDialog.isShowing()){
                mDialog.cancel();
            }
        }
        dialogs.clear();
    }
}
