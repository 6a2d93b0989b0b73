/*
 * Serves as the base RxJava observer for network calls. Both onNext and onError call
 * dismissLoading first. onNext then hands the value to onData, while onError maps the exception to
 * a NetErrorException code and passes it to handleNetError. onComplete does nothing, so subclasses
 * only implement dismissLoading and onData.
 */
package app.network.observer

import app.network.NetworkUtil
import app.util.process.AppProcessHelper
import com.ixnotix.dingzang.application.DCApplication
import com.ixnotix.dingzang.network.exception.NetErrorException
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import io.reactivex.observers.DisposableObserver
import org.json.JSONException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class NetworkObserver<T : Any> :  DisposableObserver<T>() {

    override fun onComplete() {

    }

    /**
     * Only codes 1, 6 and 7 produce a toast, and only while the app is in the foreground. Code 1
     * toasts only if connectivity is really absent. Codes 0, -99 and any server code stay silent
     * unless a subclass overrides this.
     */
    open fun handleNetError(error: NetErrorException) {
        when(error.errorCode) {
            1 -> {
                //没有网络
                if(!NetworkUtil.isInternetAvailable(DCApplication.instance)) {
                    if(AppProcessHelper.isAppForeground()){
                        ToastUtils.showShort("当前无网络，请打开网络后重试")
                    }
                }
            }
            6 -> {
                if(AppProcessHelper.isAppForeground()){
                    ToastUtils.showShort("连接超时，请稍后重试")
                }
            }
            7 -> {
                if(AppProcessHelper.isAppForeground()){
                    ToastUtils.showShort("连接异常，请稍后重试")
                }
            }
        }
    }


    override fun onError(e: Throwable) {
        dismissLoading()
        // Example: a SocketTimeoutException becomes code 6 and shows the timeout toast. An
        // incoming NetErrorException is rebuilt with its own message, code and response.
        var baseException: NetErrorException = when {
            e is NetErrorException -> {
                NetErrorException(e.message, e.errorCode, e.response)
            }
            e is UnknownHostException -> {
                //无网络
                NetErrorException(e, 1)
            }
            e is JSONException
                    || e is JsonParseException
                    || e is JsonSyntaxException -> {
                //解析异常
                NetErrorException(e, 0)
            }
            e is SocketTimeoutException -> {
                //socket链接超时
                NetErrorException(e, 6)
            }
            e is ConnectException -> {
                //连接错误
                NetErrorException(e, 7)
            }
            else -> {
                NetErrorException(e, -99)
            }
        }
        handleNetError(baseException)
    }

    /**
     * Loading is dismissed before onData, so subclass results arrive after their finish signal.
     */
    override fun onNext(res: T) {
        dismissLoading()
        onData(res)
    }

    abstract fun dismissLoading()

    abstract fun onData(res: T)

}
