package tw.pelrolio.android.service;

import com.pritario.httpmodel.HttpContext;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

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
import tw.pelrolio.android.bean.Dynamic.ChargeDynamicChartBean;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterAreaBean;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;
import tw.pelrolio.android.bean.PointSearchBean;
import tw.pelrolio.android.bean.Search.CommunicationInfoBean;
import tw.pelrolio.android.bean.Search.MaterialInfoBean;
import tw.pelrolio.android.bean.Search.MaterialSuppliesNameBean;
import tw.pelrolio.android.bean.Search.MaterialSuppliesNumBean;
import tw.pelrolio.android.bean.Search.MaterialWareHouseBean;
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

    // ---- 信息查询 (search): data of a true reply is the list the comment names ----

    /**
     * The reply as a BaseResponse of the given type; a false reply fails with its message.
     */
    private static <T> Observable<BaseResponse<T>> parse(Observable<String> reply, final TypeToken<BaseResponse<T>> type) {
        return reply.map(s -> {
            JsonObject o = JsonParser.parseString(s).getAsJsonObject();
            if (!o.get("Result").getAsBoolean()) {
                throw new IllegalStateException(o.get("data").getAsString());
            }
            return new Gson().<BaseResponse<T>>fromJson(o, type.getType());
        });
    }

    private static String page(int pageIndex, int pageSize) {
        return "<PageIndex>" + pageIndex + "</PageIndex><PageSize>" + pageSize + "</PageSize>";
    }

    /** 仓库; MaterialWareHouseBean list */
    public static Observable<BaseResponse<List<MaterialWareHouseBean>>> getWareHouseList(String keyword) {
        return parse(request("MaterialManage", "GetWareHouseList", userAttributes("<Keyword>" + keyword + "</Keyword>"), "20160324"),
                new TypeToken<BaseResponse<List<MaterialWareHouseBean>>>() {});
    }

    /** 仓库中的物资名称; MaterialSuppliesNameBean list */
    public static Observable<BaseResponse<List<MaterialSuppliesNameBean>>> getSuppliesNameList(String wareHouseKey, String keyword) {
        return parse(request("MaterialManage", "GetSuppliesNameList", userAttributes("<WareHouseKey>" + wareHouseKey + "</WareHouseKey><Keyword>" + keyword + "</Keyword>"), "20160324"),
                new TypeToken<BaseResponse<List<MaterialSuppliesNameBean>>>() {});
    }

    /** 仓库中的物资编号; MaterialSuppliesNumBean list */
    public static Observable<BaseResponse<List<MaterialSuppliesNumBean>>> getSuppliesNumList(String wareHouseKey, String keyword) {
        return parse(request("MaterialManage", "GetSuppliesNumList", userAttributes("<WareHouseKey>" + wareHouseKey + "</WareHouseKey><Keyword>" + keyword + "</Keyword>"), "20160324"),
                new TypeToken<BaseResponse<List<MaterialSuppliesNumBean>>>() {});
    }

    /** 物料, 10 a page; MaterialInfoBean list */
    public static Observable<BaseResponse<List<MaterialInfoBean>>> getMaterialList(String wareHouseName, String name, String num, int pageIndex) {
        return parse(request("MaterialManage", "GetMaterialList", userAttributes("<WareHouseName>" + wareHouseName + "</WareHouseName><Name>" + name + "</Name><Num>" + num + "</Num>" + page(pageIndex, 10)), "20160324"),
                new TypeToken<BaseResponse<List<MaterialInfoBean>>>() {});
    }

    /** 品质点位, 5 a page; PointSearchBean list */
    public static Observable<BaseResponse<List<PointSearchBean>>> getPointList(String code, int pageIndex) {
        return parse(request("QualityManage", "GetPointList", userAttributes("<Code>" + code + "</Code>" + page(pageIndex, 5)), "20160324"),
                new TypeToken<BaseResponse<List<PointSearchBean>>>() {});
    }

    /** 通讯录, 10 a page; CommunicationInfoBean list */
    public static Observable<BaseResponse<List<CommunicationInfoBean>>> getCommunicationList(String key, int pageIndex) {
        return parse(request("UserManage", "GetCommunicationList", userAttributes("<Keyword>" + key + "</Keyword>" + page(pageIndex, 10)), "20160324"),
                new TypeToken<BaseResponse<List<CommunicationInfoBean>>>() {});
    }

    // ---- 抄表与决策支撑 (meter reading, decision support) ----

    /**
     * 公区表列表; data is a MeterAreaBean list
     */
    public static Observable<BaseResponse<List<MeterAreaBean>>> getPublicMeterList() {
        return parse(request("MeterManage", "GetPublicMeterList", userAttributes(""), "20160324"),
                new TypeToken<BaseResponse<List<MeterAreaBean>>>() {});
    }

    /**
     * 公区表抄表记录, newest first
     */
    public static Observable<BaseResponse<List<MeterReaderRoomBean>>> getPublicMeterHistory(String meterId) {
        return parse(request("MeterManage", "GetPublicMeterHistory", userAttributes("<MeterID>" + meterId + "</MeterID>"), "20160324"),
                new TypeToken<BaseResponse<List<MeterReaderRoomBean>>>() {});
    }

    /**
     * 户内表抄表; data is the message
     */
    public static Observable<BaseResponse<String>> custMeterInsUpdate(String meterId, String custId, String lastEndDegree, String endDegree,
                                                                      String newStartDegree, String newEndDegree, String loss, String files) {
        return parse(request("MeterManage", "CustMeterInsUpdate", userAttributes("<MeterID>" + meterId + "</MeterID>"
                + "<CustID>" + custId + "</CustID>" + meterReading(lastEndDegree, endDegree, newStartDegree, newEndDegree, loss, files)), "20160324"),
                new TypeToken<BaseResponse<String>>() {});
    }

    /**
     * 公区表抄表; data is the message
     */
    public static Observable<BaseResponse<String>> publicMeterInsUpdate(String meterId, String lastEndDegree, String endDegree,
                                                                        String newStartDegree, String newEndDegree, String loss, String files) {
        return parse(request("MeterManage", "PublicMeterInsUpdate", userAttributes("<MeterID>" + meterId + "</MeterID>"
                + meterReading(lastEndDegree, endDegree, newStartDegree, newEndDegree, loss, files)), "20160324"),
                new TypeToken<BaseResponse<String>>() {});
    }

    private static String meterReading(String lastEndDegree, String endDegree, String newStartDegree, String newEndDegree, String loss, String files) {
        return "<StartDegree>" + lastEndDegree + "</StartDegree><EndDegree>" + endDegree + "</EndDegree>"
                + "<NewStartDegree>" + newStartDegree + "</NewStartDegree><NewEndDegree>" + newEndDegree + "</NewEndDegree>"
                + "<ExtraDosage>" + loss + "</ExtraDosage><Files>" + files + "</Files>";
    }

    /**
     * 决策支撑: the text of a dynamic, or for a chart id its months as JSON text
     */
    public static Observable<BaseResponse<Object>> getDynamicInfo(String id) {
        return parse(request("DynamicManage", "GetDynamicInfo", userAttributes("<DynamicID>" + id + "</DynamicID>"), "20160324"),
                new TypeToken<BaseResponse<Object>>() {});
    }

    /**
     * 收费动态: this month's and this year's charge rates
     */
    public static Observable<BaseResponse<List<ChargeDynamicChartBean>>> getChargeDynamicChart() {
        return parse(request("DynamicManage", "GetChargeDynamicChart", userAttributes(""), "20160324"),
                new TypeToken<BaseResponse<List<ChargeDynamicChartBean>>>() {});
    }
}
