/*
 * Adapts the xUtils CommonCallback to three hooks, doSuccess, doFailure and doFinish, all empty
 * here for subclasses to override. onSuccess parses the reply as JSON and routes it by its Result
 * flag, passing on the data or Data text. onError turns exceptions into readable messages, and
 * onFinished forwards to doFinish.
 */
package tw.pelrolio.android.callback;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import tw.pelrolio.android.utils.CommonUtils;

/**
 * 自定义请求回调
 */
public class JsonCallback<ResultType> implements Callback.CommonCallback<ResultType> {

    @Override
    public void onSuccess(ResultType result) {
        Log.e("data",result.toString());
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result.toString());
            // Success needs Result present and true; data is tried before Data, and a success
            // reply with neither goes to doFailure as the whole JSON text. Example: a Result of
            // true with data holding an array string calls doSuccess with that string.
            if (jsonObject.has("Result") && jsonObject.getBoolean("Result")) {
                if (jsonObject.has("data")) {
                    doSuccess(jsonObject.getString("data"));
                } else if (jsonObject.has("Data")) {
                    doSuccess(jsonObject.getString("Data"));
                } else {
                    doFailure(jsonObject.toString());
                }
            } else {
                // A false or missing Result fails with the data or Data text when present,
                // otherwise with the whole object.
                if (jsonObject.has("data")) {
                    doFailure(jsonObject.getString("data"));
                } else if (jsonObject.has("Data")) {
                    doFailure(jsonObject.getString("Data"));
                } else {
                    doFailure(jsonObject.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            // A reply that is not JSON and contains the ConnectionString error text becomes a
            // prompt to pick the right server; any other parse failure gets the generic network
            // message with the parse error appended.
            if (result.toString().contains("ConnectionString 属性尚未初始化")) {
                doFailure("请选择正确的服务器");
            } else {
                doFailure("网络连接错误,请稍后重试...(" + e.getMessage() + ")");
            }
        }
    }

    protected void doSuccess(String data) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // A null exception or an empty message falls back to the generic network text; a message
        // with the timeout phrase becomes a timeout hint, and any other message is passed on
        // unchanged.
        if (ex != null && !CommonUtils.isStringEmpty(ex.getMessage())) {
            Log.e("netErr", "" + ex.getLocalizedMessage());
            if (ex.getMessage().contains("Execution Timeout Expired")) {
                doFailure("网络请求超时，请检查网络是否良好...");
            } else {
                doFailure(ex.getMessage());
            }
        } else {
            doFailure("网络连接错误,请稍后重试...");
        }
    }

    protected void doFailure(String error) {

    }

    @Override
    public void onCancelled(CancelledException cex) {
        // Cancellation is only logged and calls neither doSuccess nor doFailure.
        Log.e("cancel", "操作被取消...");
    }

    @Override
    public void onFinished() {
        doFinish();
    }

    protected void doFinish() {

    }
}
