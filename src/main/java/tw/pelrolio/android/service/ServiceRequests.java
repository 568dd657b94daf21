package tw.pelrolio.android.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritario.httpmodel.HttpContext;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import org.xutils.common.util.MD5;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportObjectBean;
import tw.pelrolio.android.bean.Report.ReportPublicAreaBean;
import tw.pelrolio.android.bean.Report.ReportSeatBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Select.BuildBean;
import tw.pelrolio.android.bean.Select.ReportUserBean;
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

        @Multipart
        @POST("Files.ashx")
        Observable<String> upload(@Part List<MultipartBody.Part> parts);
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
     * Files.ashx with the files as parts
     */
    private static Observable<String> upload(String cls, String cmd, String att, String key, String[] files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("Class", cls));
        parts.add(MultipartBody.Part.createFormData("Command", cmd));
        parts.add(MultipartBody.Part.createFormData("Attribute", att));
        parts.add(MultipartBody.Part.createFormData("Mac", MD5.md5(att + DateUtils.formatNow("yyyyMMdd") + key + cls)));
        for (String path : files) {
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData(file.getName(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file)));
        }
        return HttpContext.http().create(ServiceApi.class).upload(parts);
    }

    /**
     * The reply parsed into the given type
     */
    private static <T> Observable<T> parse(Observable<String> reply, final TypeToken<T> type) {
        return reply.map(text -> new Gson().<T>fromJson(text, type.getType()));
    }

    private static String tags(Object... nameValues) {
        StringBuilder xml = new StringBuilder();
        for (int i = 0; i < nameValues.length; i += 2) {
            xml.append('<').append(nameValues[i]).append('>').append(nameValues[i + 1]).append("</").append(nameValues[i]).append('>');
        }
        return xml.toString();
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

    // 报事

    /**
     * 报事类别 of a place (公共区域/户内; all when empty) and dispatch type (1 书面, 2 口头, 0 search)
     */
    public static Observable<BaseResponse<List<ReportTypeBean>>> getIncidentTypes(String place, int type) {
        return parse(request("IncidentManage", "GetIncidentType", userAttributes(tags("IncidentPlace", place, "Type", type)), "20160324"),
                new TypeToken<BaseResponse<List<ReportTypeBean>>>() {
                });
    }

    /**
     * 公区区域 of the project
     */
    public static Observable<BaseResponse<List<ReportPublicAreaBean>>> getRegionalIncidentList() {
        return parse(request("IncidentManage", "GetRegionalIncidentList", userAttributes(""), "20160324"),
                new TypeToken<BaseResponse<List<ReportPublicAreaBean>>>() {
                });
    }

    /**
     * 公区位置 of an area
     */
    public static Observable<BaseResponse<List<ReportSeatBean>>> getIncidentLocation(String commId, String regionalId) {
        return parse(request("IncidentManage", "GetIncidentLocation", userAttributes(tags("RegionalID", regionalId)), "20160324"),
                new TypeToken<BaseResponse<List<ReportSeatBean>>>() {
                });
    }

    /**
     * 公区对象 at a location
     */
    public static Observable<BaseResponse<List<ReportObjectBean>>> getIncidentObject(String commId, String locationId) {
        return parse(request("IncidentManage", "GetIncidentObject", userAttributes(tags("LocationID", locationId)), "20160324"),
                new TypeToken<BaseResponse<List<ReportObjectBean>>>() {
                });
    }

    /**
     * A new 派工单号 (K…)
     */
    public static Observable<BaseResponse<String>> getAssignedCoordinateCountK(String commId) {
        return parse(request("IncidentManage", "GetAssignedCoordinateCount", userAttributes(tags("Type", "K")), "20160324"),
                new TypeToken<BaseResponse<String>>() {
                });
    }

    /**
     * 处理人员 of the project for a report category
     */
    public static Observable<BaseResponse<List<ReportDealUserBean>>> getIncidentDealMen(String commId, String typeId) {
        return parse(request("IncidentManage", "GetIncidentDealMan", userAttributes(tags("TypeID", typeId)), "20160324"),
                new TypeToken<BaseResponse<List<ReportDealUserBean>>>() {
                });
    }

    /**
     * 报事图片上传; data is the comma list of the stored files
     */
    public static Observable<BaseResponse<String>> uploadIncidentFiles(String[] files) {
        return parse(upload("Files", "UploadIncidentFiles", userAttributes(""), "20160324", files),
                new TypeToken<BaseResponse<String>>() {
                });
    }

    /**
     * 公区报事; data is the new report's id (with "|" and its number for a plan's report)
     */
    public static Observable<String> insertIncidentAccept(String content, String regionalId, String typeId, String regionalPlace,
                                                          String files, int dealLimit, int dispatchType, int emergencyDegree,
                                                          String dealManCodes, String dealManNames, String phone, String reserveDate,
                                                          String taskEqId, String eqId, String locationId, String objectId, int incidentSource) {
        return request("IncidentManage", "InsertIncidentAccept", userAttributes(tags("IncidentPlace", "公共区域", "IncidentContent", content,
                "RegionalID", regionalId, "TypeID", typeId, "RegionalPlace", regionalPlace, "IncidentImgs", files, "DealLimit", dealLimit,
                "DispType", dispatchType, "EmergencyDegree", emergencyDegree, "DealManCode", dealManCodes, "DealMan", dealManNames,
                "Phone", phone, "ReserveDate", reserveDate, "TaskEqId", taskEqId, "EqId", eqId, "LocationID", locationId,
                "ObjectID", objectId, "IncidentSource", incidentSource)), "20160324");
    }

    /**
     * 公区报事 with the reporter's name (pa)
     */
    public static Observable<String> insertIncidentAcceptWithMan(String content, String regionalId, String typeId, String regionalPlace,
                                                                 String files, int dealLimit, int dispatchType, int emergencyDegree,
                                                                 String dealManCodes, String dealManNames, String phone, String reserveDate,
                                                                 String taskEqId, String eqId, String locationId, String objectId,
                                                                 int incidentSource, String incidentMan) {
        return request("IncidentManage", "InsertIncidentAccept", userAttributes(tags("IncidentPlace", "公共区域", "IncidentContent", content,
                "RegionalID", regionalId, "TypeID", typeId, "RegionalPlace", regionalPlace, "IncidentImgs", files, "DealLimit", dealLimit,
                "DispType", dispatchType, "EmergencyDegree", emergencyDegree, "DealManCode", dealManCodes, "DealMan", dealManNames,
                "Phone", phone, "ReserveDate", reserveDate, "TaskEqId", taskEqId, "EqId", eqId, "LocationID", locationId,
                "ObjectID", objectId, "IncidentSource", incidentSource, "IncidentMan", incidentMan)), "20160324");
    }

    /**
     * 户内报事; data is the new report's id
     */
    public static Observable<String> insertIncidentAccept(String custId, String custName, String content, String roomId, String phone,
                                                          String typeId, int dealLimit, int emergencyDegree, int dispatchType,
                                                          String files, String reserveDate, String dealManNames, String dealManCodes,
                                                          String incidentMan) {
        return request("IncidentManage", "InsertIncidentAccept", userAttributes(tags("IncidentPlace", "业主权属", "CustID", custId,
                "CustName", custName, "IncidentContent", content, "RoomID", roomId, "Phone", phone, "TypeID", typeId,
                "DealLimit", dealLimit, "EmergencyDegree", emergencyDegree, "DispType", dispatchType, "IncidentImgs", files,
                "ReserveDate", reserveDate, "DealMan", dealManNames, "DealManCode", dealManCodes, "IncidentMan", incidentMan)), "20160324");
    }

    /**
     * 房屋 whose sign holds the text; data is a RoomSignBean list
     */
    public static Observable<String> getTopRoomList(String roomSign) {
        return request("IncidentManage", "GetTopRoomList", userAttributes(tags("RoomSign", roomSign)), "20160324");
    }

    /**
     * 楼栋, with their units and floors
     */
    public static Observable<BaseResponse<List<BuildBean>>> getBuildList() {
        return parse(request("IncidentManage", "GetBuildList", userAttributes(""), "20160324"),
                new TypeToken<BaseResponse<List<BuildBean>>>() {
                });
    }

    /**
     * 房屋 on a floor of a unit
     */
    public static Observable<BaseResponse<List<RoomSignBean>>> getRoomSignList(String buildSNum, String unitSNum, int floor) {
        return parse(request("IncidentManage", "GetRoomSignList", userAttributes(tags("BuildSNum", buildSNum, "UnitSNum", unitSNum, "FloorSNum", floor)), "20160324"),
                new TypeToken<BaseResponse<List<RoomSignBean>>>() {
                });
    }

    /**
     * 业主 whose name or room holds the key
     */
    public static Observable<BaseResponse<List<ReportUserBean>>> getRoomUserList(String key) {
        return parse(request("IncidentManage", "GetRoomUserList", userAttributes(tags("Key", key)), "20160324"),
                new TypeToken<BaseResponse<List<ReportUserBean>>>() {
                });
    }
}
