/*
 * Routes push broadcasts from the JPush client by action. Custom messages and received
 * notifications trigger the shared sound notification in JPushJobSchedulerService, but only for
 * the listed VERSION_TYPE values. An opened notification starts a screen chosen by the "command"
 * field of its JSON extra, falling back to the main screen. Registration, rich push, connection
 * change and unknown actions are only logged. Every launch uses the new-task, clear-top and
 * single-top flags because activities are started from a receiver context.
 */
package tw.pelrolio.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.json.parser.JsonParser;
import com.pritario.httpmodel.HttpContext;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.JPush.JPushCommandBean;
import tw.pelrolio.android.ui.Main.MainActivity;
import tw.pelrolio.android.ui.Report.ReportDealDetailActivity;
import tw.pelrolio.android.ui.Report.ReportDispatchSingleDetailActivity;
import tw.pelrolio.android.ui.Report.ReportRobSingleDetailActivity;
import tw.pelrolio.android.ui.Report.ReportWarningActivity;
import tw.pelrolio.android.utils.CommonUtils;

public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // printBundle runs for every broadcast before dispatch, so the extras of all actions are
        // logged.
        Bundle bundle = intent.getExtras();
        Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // The VERSION_TYPE string resource is read through x.app(); for any other value the
            // message is only logged.
            if (x.app().getString(R.string.VERSION_TYPE).equals("hongkun") ||
                    x.app().getString(R.string.VERSION_TYPE).equals("hongkun_test") ||
                    x.app().getString(R.string.VERSION_TYPE).equals("zhongji")) {
                showAlertNotification(context, bundle);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
            if (x.app().getString(R.string.VERSION_TYPE).equals("hongkun") ||
                    x.app().getString(R.string.VERSION_TYPE).equals("hongkun_test") ||
                    x.app().getString(R.string.VERSION_TYPE).equals("zhongji")) {
                showAlertNotification(context, bundle);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户点击打开了通知");

            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Without extra data there is no command to route, so the main screen opens with the
            // original extras.
            if (CommonUtils.isStringEmpty(extra)) {
                Intent i = new Intent(context, MainActivity.class);
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(i);
                return;
            }
            try {
                Log.e("jpush", extra);
                // The extra is parsed twice: the JSONObject supplies commid and incidentid, and
                // the bean supplies the command. Malformed JSON throws here and reaches the catch,
                // which opens the main screen.
                JSONObject jsonObject = new JSONObject(extra);
                JPushCommandBean jPushCommandBean = new JsonParser().fromJson(extra, JPushCommandBean.class);
                if (null == jPushCommandBean) {
                    return;
                }
                // A null command throws in the String switch and also reaches the catch; a command
                // not listed here does nothing.
                switch (jPushCommandBean.getCommand()) {
                    case "INCIDENT_NORMAL":
                    case "INCIDENT_SNATCH":
                        // This check reads VERSION_TYPE through HttpContext.app(). When it is
                        // "th", only commid 197006 or 197005 opens the detail screen. For example,
                        // version "th" with commid "100" returns silently, while version "hongkun"
                        // with commid "100" opens it.
                        if (HttpContext.app().getString(R.string.VERSION_TYPE).equals("th")
                                && !jsonObject.getString("commid").equals("197006")
                                && !jsonObject.getString("commid").equals("197005")) {
                            return;
                        }
                        Intent hdsz = new Intent();
                        hdsz.setClass(context, ReportRobSingleDetailActivity.class);
                        hdsz.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // getString throws JSONException when commid or incidentid is missing,
                        // which sends the user to the main screen instead.
                        hdsz.putExtra("CommID", jsonObject.getString("commid"));
                        hdsz.putExtra("IncidentID", jsonObject.getString("incidentid"));
                        context.startActivity(hdsz);
                        break;
                    case "INCIDENT_ASSIGN"://收到别人指派你的工单
                        // Takes the same extras as the case above, without the version filter.
                        Intent hdsz1 = new Intent();
                        hdsz1.setClass(context, ReportDispatchSingleDetailActivity.class);
                        hdsz1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        hdsz1.putExtra("CommID", jsonObject.getString("commid"));
                        hdsz1.putExtra("IncidentID", jsonObject.getString("incidentid"));
                        context.startActivity(hdsz1);
                        break;
                    case "INCIDENT_PROCESSING":
                        Intent hdsz2 = new Intent();
                        hdsz2.setClass(context, ReportDealDetailActivity.class);
                        hdsz2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        hdsz2.putExtra("CommID", jsonObject.getString("commid"));
                        hdsz2.putExtra("IncidentID", jsonObject.getString("incidentid"));
                        context.startActivity(hdsz2);
                        break;
                    case "INCIDENT_WARNING_ASSIGN":   //警情指派
                        // The three warning commands open the same screen and differ only in the
                        // state extra: 1 for assign, 2 for process, 3 for calling feedback.
                        Intent hdsz3 = new Intent();
                        hdsz3.setClass(context, ReportWarningActivity.class);
                        hdsz3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        hdsz3.putExtra("state", 1);
                        context.startActivity(hdsz3);
                        break;
                    case "INCIDENT_WARNING_PROCESS":  //警情处理
                        Intent hdsz4 = new Intent();
                        hdsz4.setClass(context, ReportWarningActivity.class);
                        hdsz4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        hdsz4.putExtra("state", 2);
                        context.startActivity(hdsz4);
                        break;
                    case "INCIDENT_WARNING_CALLINGFEEDBACK":  //警情回访单
                        Intent hdsz5 = new Intent();
                        hdsz5.setClass(context, ReportWarningActivity.class);
                        hdsz5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        hdsz5.putExtra("state", 3);
                        context.startActivity(hdsz5);
                        break;
                }
            } catch (Exception ex) {
                // Any parse or lookup failure is reported to the crash reporter and then handled
                // like a notification without extras.
                CrashReport.postCatchedException(ex);
                Log.e("ex", CommonUtils.isStringEmpty(ex.getMessage()) ? "null err msg" : ex.getMessage());
                Intent i = new Intent(context, MainActivity.class);
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(i);
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds a log text with one line per key. The known JPush keys are read with their own
        // types, so the int id and the boolean state are not read as strings.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra is skipped, so that key writes no line.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i("JPush", "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each top-level JSON field gets its own line, still tagged with the outer
                        // key; for example, {"command":"X"} gives a line ending in value: [command
                        // - X].
                        sb.append("\nkey:").append(key).append(", value: [").append(myKey).append(" - ").append(json.optString(myKey)).append("]");
                    }
                } catch (JSONException e) {
                    // An extra that is not JSON is reported and logged, and its key writes no
                    // line.
                    CrashReport.postCatchedException(e);
                    Log.e("JPush", "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Passes empty content with sound on, so the text always comes from the push connection state
     * and the full-volume tone plays; the bundle is not used.
     */
    private void showAlertNotification(Context context, Bundle bundle) {
        JPushJobSchedulerService.showNotification(context, "", true);
    }
}
