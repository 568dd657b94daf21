package tw.pelrolio.android.thvisitor.service;

import android.text.TextUtils;

import b.a.h_2;

import com.pritario.httpmodel.HttpContext;

import e.c.e_2;
import e.c.f;
import e.c.l;
import e.c.o;
import e.c.r;
import e.c.u;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.MD5;

import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.utils.DateUtils;

public class ApiService {
    private static UserDao mUserModel = UserDaoImpl.getInstance();

    public interface Api {
        String baseApi = "Service.ashx";                     //默认地址
        String fileApi = "Files.ashx";

        /**
         * post请求：表单提交
         */
        @e_2
        @o(a = baseApi)
        h_2<String> basePost(@e.c.c_2(a = "Class") String clazz,
                             @e.c.c_2(a = "Command") String command,
                             @e.c.c_2(a = "Attribute") String attribute,
                             @e.c.c_2(a = "Mac") String mac);

        /**
         * get请求：参数拼接到url
         */
        @f(a = baseApi)
        h_2<String> baseGet(@e.c.c_2(a = "Class") String clazz,
                            @e.c.c_2(a = "Command") String command,
                            @e.c.c_2(a = "Attribute") String attribute,
                            @e.c.c_2(a = "Mac") String mac);

        /**
         * post请求：multipart提交
         */
        @l
        @o(a = baseApi)
        h_2<String> basePost(@r Map<String, String> params);

        /**
         * get请求：参数拼接到url
         */
        @f(a = baseApi)
        h_2<String> baseGet(@u Map<String, String> params);

        @f(a = baseApi)
        h_2<String> getVisitorInfo(@u Map<String, String> params);
    }

    /**
     * 获得访客信息
     */
    public static h_2<String> getVisitorInfo(String barcode) {

        final LoginUser loginUser = mUserModel.findLoginUser();
        final UserInfo userInfo = mUserModel.findUserInfo();

        String date = DateUtils.formatNow("yyyyMMdd");
        String attributes = "<attributes>" +
                "<Net>" + (loginUser == null ? "" : loginUser.getNet()) + "</Net>" +
                "<Account>" + (loginUser == null ? "" : loginUser.getUsername()) + "</Account>" +
                "<LoginPwd>" + (loginUser == null ? "" : loginUser.getPassword()) + "</LoginPwd>" +
                "<CorpID>" + (userInfo == null ? "" : loginUser.getCorpId()) + "</CorpID>" +
                "<UserCode>" + (userInfo == null ? "" : userInfo.getUserCode()) + "</UserCode>" +
                "<CommID>" + (userInfo == null ? "" : userInfo.getCommID()) + "</CommID>" +
                "<VisitorId>" + (barcode == null ? null : TextUtils.htmlEncode(barcode)) + "</VisitorId>" +
                "</attributes>";
        String mac = MD5.md5(attributes + date + "YOUR_MAC_KEY");
        String clazz = "Visitor_th";
        String command = "GetVisitorInfo";
        return HttpContext.http().create(Api.class).getVisitorInfo(structureMap(clazz, command, attributes, mac));
    }

    /**
     * 访客确认
     */
    public static h_2<String> setVisitorConfirm(String barcode) {

        final LoginUser loginUser = mUserModel.findLoginUser();
        final UserInfo userInfo = mUserModel.findUserInfo();

        String date = DateUtils.formatNow("yyyyMMdd");
        String attributes = "<attributes>" +
                "<Net>" + (loginUser == null ? "" : loginUser.getNet()) + "</Net>" +
                "<Account>" + (loginUser == null ? "" : loginUser.getUsername()) + "</Account>" +
                "<LoginPwd>" + (loginUser == null ? "" : loginUser.getPassword()) + "</LoginPwd>" +
                "<CorpID>" + (userInfo == null ? "" : loginUser.getCorpId()) + "</CorpID>" +
                "<UserCode>" + (userInfo == null ? "" : userInfo.getUserCode()) + "</UserCode>" +
                "<CommID>" + (userInfo == null ? "" : userInfo.getCommID()) + "</CommID>" +
                "<VisitorId>" + (barcode == null ? null : TextUtils.htmlEncode(barcode)) + "</VisitorId>" +
                "</attributes>";
        String mac = MD5.md5(attributes + date + "YOUR_MAC_KEY");
        String clazz = "Visitor_th";
        String command = "SetVisitorConfirm";
        return HttpContext.http().create(Api.class).getVisitorInfo(structureMap(clazz, command, attributes, mac));
    }

    //-----------------------------------------------------辅助方法---------------------------------------------------

    private static Map<String, String> structureMap(String clazz, String command, String attributes, String mac) {
        Map<String, String> map = new HashMap<>();
        map.put("Class", clazz);
        map.put("Command", command);
        map.put("Attribute", attributes);
        map.put("Mac", mac);
        return map;
    }

    private ApiService() {
    }
}
