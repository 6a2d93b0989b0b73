/*
 * Gives screens default loading, toast and finish behaviour through interface methods that
 * delegate to a nested helper object. showLoading passes an activity to LoadingDialog2.show: the
 * activity itself, or a fragment's host activity. hideLoading dismisses every LoadingDialog2.
 * showMessage builds a short, centered toast in the app's primary color with white text.
 */
package app.base

import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import app.ui.loading.LoadingDialog2
import app.util.process.AppProcessHelper
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.application.DCApplication
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

interface BaseView {

    fun initView() {}

    fun initData() {}

    fun showLoading() = BaseViewHelper.removeFromStack(this)

    fun hideLoading() = BaseViewHelper.dismissAllLoading(this)

    fun showMessage(message: String) = BaseViewHelper.showToast(this, message)

    /**
     * This only works when the implementer is an AppCompatActivity; for any other BaseView the
     * cast throws ClassCastException.
     */
    fun onFinish2() = BaseViewHelper.finishActivity(this)


    // Shared implementations used by BaseView implementations
    object BaseViewHelper {

        fun dismissAllLoading(view: BaseView) {
            LoadingDialog2.dismissAll()
        }

        fun finishActivity(view: BaseView) {
            (view as AppCompatActivity).finish()
        }

        // This switches LoadingDialog2 globally; the view argument is not used, and none of the
        // interface's default methods calls it.
        fun disableLoading(view: BaseView) {
            LoadingDialog2.disable()
        }

        fun enableLoading(view: BaseView) {
            LoadingDialog2.enable()
        }

        // The two checks are independent. A BaseView that is neither an AppCompatActivity nor a
        // BaseFragment shows no dialog.
        fun removeFromStack(view: BaseView) {
            if (view is AppCompatActivity) {
                LoadingDialog2.show(view)
            }
            if (view is BaseFragment<*, *>) {
                LoadingDialog2.show(view.mActivity)
            }
        }

        fun showToast(view: BaseView, message: String) {
            // An empty message produces no toast at all.
            if (!StringUtils.isEmpty(message)) {
                val utils = ToastUtils.make()!!
                utils.setBgColor(
                    DCApplication.instance.resources.getColor(R.color.colorPrimary)
                )
                utils.setGravity(Gravity.CENTER, 0, 0)
                utils.setTextColor(DCApplication.instance.resources.getColor(R.color.white))
                // The toast is styled first but is shown only while the app is in the foreground;
                // otherwise the message is dropped.
                if (AppProcessHelper.isAppForeground()) {
                    utils.setDurationIsLong(false)
                    utils.show(message)
                }
            }
        }
    }
}
