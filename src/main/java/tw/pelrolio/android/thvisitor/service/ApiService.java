/*
 * Builds and sends the two signed visitor requests, lookup and confirmation, for a barcode. Each
 * public method reads the stored login and user records and writes them with the barcode into an
 * XML attributes string. It signs that string with an MD5 over the attributes, today's date and a
 * fixed key, then posts the four resulting fields as a form through Retrofit. The returned
 * Observable is not subscribed here, so the caller picks the threads and subscribes.
 */
package tw.pelrolio.android.thvisitor.service;

import android.text.TextUtils;

import com.pritario.httpmodel.HttpContext;


import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.MD5;

import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.utils.DateUtils;

public class ApiService {
    /**
     * Shared DAO behind both requests; it is read again on each call, so a login stored later is
     * picked up by the next request.
     */
    private static UserDao mUserModel = UserDaoImpl.getInstance();

    /**
     * Retrofit request shapes; the paths are relative, so the host comes from the base URL of the
     * Retrofit instance that creates this interface.
     */
    public interface Api {
        String baseApi = "Service.ashx";                     //默认地址
        String fileApi = "Files.ashx";

        /**
         * post请求：表单提交
         */
        @FormUrlEncoded
        @POST(baseApi)
        Observable<String> basePost(@Field("Class") String clazz,
                             @Field("Command") String command,
                             @Field("Attribute") String attribute,
                             @Field("Mac") String mac);

        /**
         * get请求：参数拼接到url
         */
        @GET(baseApi)
        Observable<String> baseGet(@Query("Class") String clazz,
                            @Query("Command") String command,
                            @Query("Attribute") String attribute,
                            @Query("Mac") String mac);

        /**
         * post请求：multipart提交
         */
        @Multipart
        @POST(baseApi)
        Observable<String> basePost(@PartMap Map<String, String> params);

        /**
         * get请求：参数拼接到url
         */
        @GET(baseApi)
        Observable<String> baseGet(@QueryMap Map<String, String> params);

        /**
         * Form-encoded post of an arbitrary field map to Service.ashx; both public methods below
         * send through it, and the Command field, not this method name, picks the server action.
         */
        @FormUrlEncoded
        @POST(baseApi)
        Observable<String> getVisitorInfo(@FieldMap Map<String, String> params);
    }

    /**
     * 获得访客信息
     */
    public static Observable<String> getVisitorInfo(String barcode) {

        // Either record may be null, for example before login; each missing value is then written
        // as an empty element instead of failing.
        final LoginUser loginUser = mUserModel.findLoginUser();
        final UserInfo userInfo = mUserModel.findUserInfo();

        String date = DateUtils.formatNow("yyyyMMdd");
        // Only the barcode is HTML-encoded, so characters such as < or & in it cannot close the
        // VisitorId element early; a null barcode is concatenated as the text null.
        String attributes = "<attributes>" +
                "<Net>" + (loginUser == null ? "" : loginUser.getNet()) + "</Net>" +
                "<Account>" + (loginUser == null ? "" : loginUser.getUsername()) + "</Account>" +
                "<LoginPwd>" + (loginUser == null ? "" : loginUser.getPassword()) + "</LoginPwd>" +
                "<CorpID>" + (loginUser == null ? "" : loginUser.getCorpId()) + "</CorpID>" +
                "<UserCode>" + (userInfo == null ? "" : userInfo.getUserCode()) + "</UserCode>" +
                "<CommID>" + (userInfo == null ? "" : userInfo.getCommID()) + "</CommID>" +
                "<VisitorId>" + (barcode == null ? null : TextUtils.htmlEncode(barcode)) + "</VisitorId>" +
                "</attributes>";
        // The digest covers the exact attributes text, then the eight-digit date, then the key, so
        // any change in element order, spacing or date gives a different MAC.
        String mac = MD5.md5(attributes + date + "YOUR_MAC_KEY");
        String clazz = "Visitor_th";
        String command = "GetVisitorInfo";
        return HttpContext.http().create(Api.class).getVisitorInfo(structureMap(clazz, command, attributes, mac));
    }

    /**
     * 访客确认
     */
    public static Observable<String> setVisitorConfirm(String barcode) {

        final LoginUser loginUser = mUserModel.findLoginUser();
        final UserInfo userInfo = mUserModel.findUserInfo();

        String date = DateUtils.formatNow("yyyyMMdd");
        String attributes = "<attributes>" +
                "<Net>" + (loginUser == null ? "" : loginUser.getNet()) + "</Net>" +
                "<Account>" + (loginUser == null ? "" : loginUser.getUsername()) + "</Account>" +
                "<LoginPwd>" + (loginUser == null ? "" : loginUser.getPassword()) + "</LoginPwd>" +
                "<CorpID>" + (loginUser == null ? "" : loginUser.getCorpId()) + "</CorpID>" +
                "<UserCode>" + (userInfo == null ? "" : userInfo.getUserCode()) + "</UserCode>" +
                "<CommID>" + (userInfo == null ? "" : userInfo.getCommID()) + "</CommID>" +
                "<VisitorId>" + (barcode == null ? null : TextUtils.htmlEncode(barcode)) + "</VisitorId>" +
                "</attributes>";
        String mac = MD5.md5(attributes + date + "YOUR_MAC_KEY");
        String clazz = "Visitor_th";
        // Same request as getVisitorInfo apart from this Command value.
        String command = "SetVisitorConfirm";
        return HttpContext.http().create(Api.class).getVisitorInfo(structureMap(clazz, command, attributes, mac));
    }

    //-----------------------------------------------------辅助方法---------------------------------------------------

    private static Map<String, String> structureMap(String clazz, String command, String attributes, String mac) {
        // Keys must match the field names the server reads, the same names the fixed-parameter
        // basePost sends.
        Map<String, String> map = new HashMap<>();
        map.put("Class", clazz);
        map.put("Command", command);
        map.put("Attribute", attributes);
        map.put("Mac", mac);
        return map;
    }

    /**
     * No instances: all use goes through the static methods.
     */
    private ApiService() {
    }
}
