package tw.pelrolio.android.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritario.httpmodel.HttpContext;

import java.lang.reflect.Type;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import org.xutils.common.util.MD5;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.BlueToothOpenDoor.ZdylOpenDoorKeyBean;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.utils.DateUtils;

/**
 * Requests to Service.ashx through Retrofit: each sends Class, Command, Attribute (an
 * &lt;attributes&gt; XML) and Mac, and returns the reply text.
 */
public class ServiceRequests {
    private static UserDao session = UserDaoImpl.getInstance();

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
     * The signed-in user's fields, then the given ones, as an &lt;attributes&gt; XML.
     */
    private static String userAttributes(String fields) {
        LoginUser user = session.findLoginUser();
        UserInfo info = session.findUserInfo();
        return "<attributes>"
                + "<Net>" + (user == null ? "" : user.getNet()) + "</Net>"
                + "<Account>" + (user == null ? "" : user.getUsername()) + "</Account>"
                + "<LoginPwd>" + (user == null ? "" : user.getPassword()) + "</LoginPwd>"
                + "<UserCode>" + (info == null ? "" : info.getUserCode()) + "</UserCode>"
                + "<CommID>" + (info == null ? "" : info.getCommID()) + "</CommID>"
                + fields
                + "</attributes>";
    }

    /**
     * 可切换的项目(机构); data is a Community list
     */
    public static Observable<String> getCommunityList() {
        return request("UserManage", "GetCommunityList", userAttributes(""), "20160324");
    }

    /**
     * 新闻公告; data is a NewsInfoBean list
     */
    public static Observable<String> getNewsList() {
        return request("NewsManage", "GetNewsList", userAttributes(""), "20160324");
    }

    /**
     * 内部信息未读数; data is {Group, Company, Community}
     */
    public static Observable<String> getUnreadNewsCount(String organCode) {
        return request("NewsManage", "GetUnreadNewsCount", userAttributes("<OrganCode>" + organCode + "</OrganCode>"), "20160324");
    }

    /**
     * 内部信息列表, a page of one level (0 group, 1 company, 2 project)
     */
    public static Observable<String> getOnLineSMSList(int type, String keyword, int pageIndex, int pageSize, String informationType) {
        return request("NewsManage", "GetInformationList", userAttributes("<Type>" + type + "</Type>"
                + "<Keyword>" + keyword + "</Keyword>"
                + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "<PageSize>" + pageSize + "</PageSize>"
                + "<InformationType>" + informationType + "</InformationType>"), "20160324");
    }

    /**
     * 内部信息详情; data is the content
     */
    public static Observable<String> getInformationDetail(String id, int type) {
        return request("NewsManage", "GetInformationDetail", userAttributes("<IID>" + id + "</IID><Type>" + type + "</Type>"), "20160324");
    }

    /**
     * 本项目是否开通抢单; data is "1" or "0"
     */
    public static Observable<String> getIsCanSnatchBack() {
        return request("IncidentManage", "GetIsCanSnatchBack", userAttributes(""), "20160324");
    }

    /**
     * 在线短信详情; data is the content
     */
    public static Observable<String> getOnLineSMSDetail(String messageCode) {
        return request("OnLineSMS", "GetOnLineSMSDetail", userAttributes("<MessageCode>" + messageCode + "</MessageCode>"), "20160324");
    }

    /**
     * 在线短信标为已读
     */
    public static Observable<String> setOnLineSMSRead(String messageCode) {
        return request("OnLineSMS", "SetOnLineSMSRead", userAttributes("<MessageCode>" + messageCode + "</MessageCode>"), "20160324");
    }

    /**
     * 可回复的同事; data is an OnLineSMSDepUserBean list
     */
    public static Observable<String> getOnLineSMSDepUsers() {
        return request("OnLineSMS", "GetDepUserList", userAttributes(""), "20160324");
    }

    /**
     * 回复/转发在线短信
     */
    public static Observable<String> sendOnLineSMS(String replyId, String content, String receiver, String sender, String depName) {
        return request("OnLineSMS", "SendOnLineSMS", userAttributes("<ReplyId>" + replyId + "</ReplyId>"
                + "<Content>" + content + "</Content>"
                + "<Receiver>" + receiver + "</Receiver>"
                + "<Sender>" + sender + "</Sender>"
                + "<DepName>" + depName + "</DepName>"), "20160324");
    }

    /**
     * 修改密码
     */
    public static Observable<String> modifyPassword(String oldPassword, String newPassword) {
        return request("UserManage", "ModifyPassword", userAttributes("<OldPwd>" + oldPassword + "</OldPwd><NewPwd>" + newPassword + "</NewPwd>"), "20160324");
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

    /**
     * 蓝牙开门钥匙(秒逗) of the project for the mobile number
     */
    public static Observable<BaseResponse<List<ZdylOpenDoorKeyBean>>> getOpenDoorKeys(String commId, String mobileTel) {
        Type type = new TypeToken<BaseResponse<List<ZdylOpenDoorKeyBean>>>() {
        }.getType();
        return request("DoorManage", "GetOpenDoorKeys", userAttributes("<InPopedom>" + commId + "</InPopedom><MobileTel>" + mobileTel + "</MobileTel>"), "20160324")
                .map(reply -> new Gson().<BaseResponse<List<ZdylOpenDoorKeyBean>>>fromJson(reply, type));
    }

    /**
     * 蓝牙开门卡(捷顺) of the project for the mobile number; data is a YindaOpenDoorBean list
     */
    public static Observable<String> getYindaDoorCardList(String commId, String mobileTel) {
        return request("DoorManage", "GetYindaDoorCardList", userAttributes("<InPopedom>" + commId + "</InPopedom><MobileTel>" + mobileTel + "</MobileTel>"), "20160324");
    }
}
