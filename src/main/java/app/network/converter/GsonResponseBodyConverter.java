/*
 * Turns a raw response body into T after checking its "code" field. Any code other than 200 or 401
 * shows the server's "message" as a toast. A 401 clears all stored preferences and opens the login
 * screen as a new task. In both cases the full JSON is still parsed by the adapter. Parse failures
 * and other exceptions are rethrown as NetErrorException, carrying the raw text.
 */
package app.network.converter;

import android.content.Intent;

import com.ixnotix.dingzang.application.DCApplication;
import com.ixnotix.dingzang.network.exception.NetErrorException;
import com.ixnotix.dingzang.uiview.module_login.login.LoginActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;

import app.log.Logger;
import app.prefs.PrefsUtil;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应体转换：检查返回码并将 JSON 解析为对象，登录过期时跳转登录页
 */
public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        // The whole body is read into one string so the same text can be inspected with JSONObject
        // and then parsed by the adapter.
        String responseJson = value.string();
        int code = -1;
        try {
            JSONObject object = new JSONObject(responseJson);
            // A missing or non-integer "code" throws JSONException, which is reported below as a
            // parse error with code 0.
            code = object.getInt("code");
            if (code != 200 && code != 401) {
                ToastUtils.showShort(object.getString("message"));
            }
            if (code == 401) {
                ToastUtils.showShort("登录信息已过期，请重新登录");
                PrefsUtil.clearAll();
                Intent intent = new Intent(DCApplication.Companion.getInstance(), LoginActivity.class);
                // NEW_TASK is required because the activity is started from the application
                // instance rather than from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DCApplication.Companion.getInstance().startActivity(intent);
                return adapter.fromJson(responseJson);
            }
            return adapter.fromJson(responseJson);
        } catch (NetErrorException throwable) {
            // Rethrown unchanged so the broader Exception handler below does not wrap it again
            // with code -99.
            throw throwable;
        } catch (JsonParseException | JSONException e) {
            Logger.log("HandlerConverter------PARSE_ERROR------" + responseJson);
            e.printStackTrace();
            throw new NetErrorException("数据解析异常", 0, responseJson);
        } catch (Exception throwable) {
            throwable.printStackTrace();
            throw new NetErrorException(throwable.getMessage(), -99, responseJson);
        }
    }
}
