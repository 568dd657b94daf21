package tw.pelrolio.android.service;

import com.pritario.httpmodel.HttpContext;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import org.xutils.common.util.MD5;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.utils.DateUtils;

/**
 * Requests to Service.ashx through Retrofit: each sends Class, Command, Attribute (an
 * &lt;attributes&gt; XML) and Mac, and returns the reply text.
 */
public class ServiceRequests {

    public interface ServiceApi {
        String serviceUrl = x.app().getString(R.string.SERVICE_URL);

        @FormUrlEncoded
        @POST("Service.ashx")
        Observable<String> request(@FieldMap Map<String, String> params);
    }

    private static Observable<String> request(String cls, String cmd, String att, String key) {
        String mac = MD5.md5(att + DateUtils.formatNow("yyyyMMdd") + key + cls);
        Map<String, String> params = new HashMap<>();
        params.put("Class", cls);
        params.put("Command", cmd);
        params.put("Attribute", att);
        params.put("Mac", mac);
        return HttpContext.http().create(ServiceApi.class).request(params);
    }

    /**
     * 登录; data of a true reply is a UserInfo list
     */
    public static Observable<String> login(String username, String password, String net) {
        String att = "<attributes>"
                + "<Net>" + net + "</Net>"
                + "<Account>" + username + "</Account>"
                + "<LoginPwd>" + password + "</LoginPwd>"
                + "</attributes>";
        return request("UserManage", "Login", att, "20160324");
    }
}
