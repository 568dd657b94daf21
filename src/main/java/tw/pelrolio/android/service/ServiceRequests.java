/*
 * Builds and sends the app's calls to a form-post service endpoint and a multipart file endpoint,
 * returning RxJava Observables. Most calls go through request or the upload helper, which post
 * Class, Command, an XML Attribute and an MD5 Mac taken over the attribute, today's yyyyMMdd day,
 * a per-call key string and the class. The attribute XML comes from userAttributes, which puts the
 * signed-in user's net, account, password, user code and project id from the shared session DAO
 * ahead of the extra fields. Those fields are built by plain concatenation, by page, or by the
 * escaping tags helper. Replies arrive as text: parse turns them into BaseResponse objects and
 * fails the stream when Result is false, while other methods hand the raw text to the caller.
 * webPage builds report page links from the same session data and sends nothing.
 */
package tw.pelrolio.android.service;

import android.graphics.Bitmap;
import com.taltarix.android.base.utils.FileUtils;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import tw.pelrolio.android.bean.Report.WarningCountBean;
import tw.pelrolio.android.bean.Report.ReportFollowUpBean;
import tw.pelrolio.android.bean.Report.ReportForwardBean;
import tw.pelrolio.android.bean.Report.ReportRobSingleDetailBean;
import tw.pelrolio.android.bean.Report.ReportDealBean;
import tw.pelrolio.android.bean.Report.ReportBean;
import com.google.gson.JsonElement;
import tw.pelrolio.android.bean.Select.ReportUserBean;
import tw.pelrolio.android.bean.Select.BuildBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.bean.Report.ReportSeatBean;
import tw.pelrolio.android.bean.Report.ReportPublicAreaBean;
import tw.pelrolio.android.bean.Report.ReportObjectBean;
import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportDealServiceCalcFeeBean;
import tw.pelrolio.android.bean.Report.ReportFeeStandardSettingBean;
import tw.pelrolio.android.bean.Report.ReportServiceFeeBean;
import tw.pelrolio.android.bean.Report.ReportServiceFeeDateInfoBean;
import tw.pelrolio.android.bean.Report.ReportServiceFeeProjectBean;
import tw.pelrolio.android.bean.Report.ReportWorkHoursBean;
import retrofit2.http.Part;
import retrofit2.http.Multipart;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import okhttp3.MediaType;
import java.util.ArrayList;
import java.io.File;
import com.pritario.httpmodel.HttpContext;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import org.xutils.common.util.MD5;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.BlueToothOpenDoor.ZdylOpenDoorKeyBean;
import tw.pelrolio.android.bean.Download.DownloadWorkInfoBean;
import tw.pelrolio.android.bean.Dynamic.ChargeDynamicChartBean;
import tw.pelrolio.android.bean.MeterReaderRoom.HistoryCustomerBean;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterAreaBean;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;
import tw.pelrolio.android.bean.Other.OaWorkBean;
import tw.pelrolio.android.bean.PointSearchBean;
import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.SectionBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Search.CustInfoBean;
import tw.pelrolio.android.bean.Search.CustomerAdvance;
import tw.pelrolio.android.bean.Search.CustomerArrears;
import tw.pelrolio.android.bean.Search.CustomerBasic;
import tw.pelrolio.android.bean.Search.CustomerCard;
import tw.pelrolio.android.bean.Search.CustomerParking;
import tw.pelrolio.android.bean.Search.CustomerReporting;
import tw.pelrolio.android.bean.Search.CustomerSearchBean;
import tw.pelrolio.android.bean.Search.PlateBean;
import tw.pelrolio.android.bean.Search.ReportSearchInfoBean;
import tw.pelrolio.android.bean.Search.TelephoneBean;
import tw.pelrolio.android.bean.Search.CommunicationInfoBean;
import tw.pelrolio.android.bean.Search.CoordinateNumBean;
import tw.pelrolio.android.bean.Search.EquipmentNumBean;
import tw.pelrolio.android.bean.Search.EquipmentSearchBean;
import tw.pelrolio.android.bean.Search.MaterialInfoBean;
import tw.pelrolio.android.bean.Search.MaterialSuppliesNameBean;
import tw.pelrolio.android.bean.Search.MaterialSuppliesNumBean;
import tw.pelrolio.android.bean.Search.MaterialWareHouseBean;
import tw.pelrolio.android.bean.Search.ParkNumBean;
import tw.pelrolio.android.bean.Search.ParkSearchBean;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.utils.DateUtils;

/**
 * Requests to Service.ashx through Retrofit: each sends Class, Command, Attribute (an
 * &lt;attributes&gt; XML) and Mac, and returns the reply text.
 */
public class ServiceRequests {
    /**
     * Shared source of the signed-in user for userAttributes and webPage. It is fetched once when
     * the class is initialized, but those methods ask it for the login user and user info on every
     * call, so a change of account or project is picked up by the next request built.
     */
    private static UserDao session = UserDaoImpl.getInstance();

    /**
     * Retrofit interface for the form endpoint and the multipart file endpoint. Its relative paths
     * are resolved against the base URL of the Retrofit instance that HttpContext.http() returns,
     * and both methods hand back the reply body as a String.
     */
    public interface ServiceApi {
        /**
         * Interface fields are implicitly public static final, so this is read from resources when
         * the interface is initialized; x.app() has to be set up before that happens or the lookup
         * fails.
         */
        String serviceUrl = x.app().getString(R.string.SERVICE_URL);

        /**
         * Retrofit URL-encodes every map entry as a form field, so callers send the XML in
         * Attribute as it is and it needs no encoding of its own.
         */
        @FormUrlEncoded
        @POST("Service.ashx")
        Observable<String> request(@FieldMap Map<String, String> params);

        /**
         * Posts the parts exactly as built; the private upload helper puts the four signature
         * fields first and the files after them, and each part carries its own form-data name.
         */
        @Multipart
        @POST("Files.ashx")
        Observable<String> upload(@Part List<MultipartBody.Part> parts);
    }

    /**
     * Every signed form call passes through here. The Mac is the MD5 of the attribute XML, then
     * today's date formatted yyyyMMdd, then the key, then the class, joined with nothing between
     * them; the command is not part of it. For attribute A, key K and class NewsManage on a day
     * formatted D, the Mac is md5(A + D + K + "NewsManage"). The same call made on another day
     * therefore carries a different Mac, and any change to the attribute text, even in whitespace,
     * changes it too.
     */
    private static Observable<String> request(String cls, String cmd, String att, String key) {
        // The four pieces must stay in this order, because swapping any two of them yields a
        // different hash for the same inputs.
        String mac = MD5.md5(att + DateUtils.formatNow("yyyyMMdd") + key + cls);
        // A HashMap fixes no iteration order, so the order of the four fields in the posted body
        // need not match the insertion order below; the fields are told apart only by name.
        Map<String, String> params = new HashMap<>();
        params.put("Class", cls);
        params.put("Command", cmd);
        params.put("Attribute", att);
        params.put("Mac", mac);
        // A new service proxy is requested from HttpContext.http() on each call. Transport
        // failures arrive as the returned Observable's error rather than being thrown from this
        // method.
        return HttpContext.http().create(ServiceApi.class).request(params);
    }

    /**
     * Files.ashx with the files as parts
     */
    private static Observable<String> upload(String cls, String cmd, String att, String key, String[] files) {
        // Builds the same four signature fields as request, with the same Mac formula, as plain
        // form-data parts placed ahead of the file parts. An empty array sends just those four
        // parts. A null array throws a NullPointerException in the loop before any request exists.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("Class", cls));
        parts.add(MultipartBody.Part.createFormData("Command", cmd));
        parts.add(MultipartBody.Part.createFormData("Attribute", att));
        parts.add(MultipartBody.Part.createFormData("Mac", MD5.md5(att + DateUtils.formatNow("yyyyMMdd") + key + cls)));
        for (String path : files) {
            File file = new File(path);
            // Both the part name and the file name are the last segment of the path, so two paths
            // ending in the same name give two parts with the same name. OkHttp reads the file
            // only when the body is written, so a path that does not exist shows up as an error of
            // the upload rather than here.
            parts.add(MultipartBody.Part.createFormData(file.getName(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file)));
        }
        // The proxy is made per call, as in request; the public upload methods leave the reply
        // text to parse.
        return HttpContext.http().create(ServiceApi.class).upload(parts);
    }

    /**
     * Turns name/value pairs into sibling XML elements: even indexes are tag names and odd indexes
     * are their values. Values go through String.valueOf and then text, so numbers and booleans
     * become their decimal or true/false text and characters such as < and & are escaped, while
     * names are written as given. For example tags("IncidentPlace", "公共区域", "Type", 1) gives
     * <IncidentPlace>公共区域</IncidentPlace><Type>1</Type>. With no arguments the result is empty.
     */
    private static String tags(Object... nameValues) {
        StringBuilder xml = new StringBuilder();
        for (int i = 0; i < nameValues.length; i += 2) {
            // String.valueOf turns a null value into the four letters null before text sees it, so
            // a null argument is sent as that text and not as an empty element. An odd number of
            // arguments makes nameValues[i + 1] read past the end and throw
            // ArrayIndexOutOfBoundsException.
            xml.append('<').append(nameValues[i]).append('>').append(text(String.valueOf(nameValues[i + 1]))).append("</").append(nameValues[i]).append('>');
        }
        return xml.toString();
    }

    /**
     * The signed-in user's fields, then the given ones, as an &lt;attributes&gt; XML.
     */
    private static String userAttributes(String fields) {
        // When nobody is signed in, or no user info is stored, the matching tags are sent empty
        // instead of failing. A stored object whose getter returns null writes the text null
        // through the string concatenation.
        LoginUser user = session.findLoginUser();
        UserInfo info = session.findUserInfo();
        // The five session tags always come first, and fields is pasted in after CommID exactly as
        // given; only values that a caller has passed through tags or text are escaped. With
        // fields empty, the result is an attributes element holding just Net, Account, LoginPwd,
        // UserCode and CommID.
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
        // Sends only the session tags and returns the reply text unparsed, so the caller reads
        // Result and data itself.
        return request("UserManage", "GetCommunityList", userAttributes(""), "20160324");
    }

    /**
     * 新闻公告; data is a NewsInfoBean list
     */
    public static Observable<String> getNewsList() {
        // Same shape as getCommunityList: there are no extra fields, and the caller decodes the
        // list from the raw reply.
        return request("NewsManage", "GetNewsList", userAttributes(""), "20160324");
    }

    /**
     * 内部信息未读数; data is {Group, Company, Community}
     */
    public static Observable<String> getUnreadNewsCount(String organCode) {
        // OrganCode is the one extra tag, and it is placed after the session tags.
        return request("NewsManage", "GetUnreadNewsCount", userAttributes("<OrganCode>" + organCode + "</OrganCode>"), "20160324");
    }

    /**
     * 内部信息列表, a page of one level (0 group, 1 company, 2 project)
     */
    public static Observable<String> getOnLineSMSList(int type, String keyword, int pageIndex, int pageSize, String informationType) {
        // The field order is Type, Keyword, PageIndex, PageSize, InformationType. The paging tags
        // are written out here rather than through page, but they use the same element names. Ints
        // are appended as decimal text, so type 1 sends <Type>1</Type>.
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
        // The message id is sent under the tag IID, followed by the type as decimal text.
        return request("NewsManage", "GetInformationDetail", userAttributes("<IID>" + id + "</IID><Type>" + type + "</Type>"), "20160324");
    }

    /**
     * 本项目是否开通抢单; data is "1" or "0"
     */
    public static Observable<String> getIsCanSnatchBack() {
        // Only the session tags are sent; the reply text, with its flag in data, goes back to the
        // caller to interpret.
        return request("IncidentManage", "GetIsCanSnatchBack", userAttributes(""), "20160324");
    }

    /**
     * 在线短信详情; data is the content
     */
    public static Observable<String> getOnLineSMSDetail(String messageCode) {
        // Uses the same class and tag as setOnLineSMSRead below and differs only in the command,
        // so fetching a detail and marking it read are two separate calls.
        return request("OnLineSMS", "GetOnLineSMSDetail", userAttributes("<MessageCode>" + messageCode + "</MessageCode>"), "20160324");
    }

    /**
     * 在线短信标为已读
     */
    public static Observable<String> setOnLineSMSRead(String messageCode) {
        // Nothing in this class chains this call to getOnLineSMSDetail; the caller decides when to
        // mark a message read.
        return request("OnLineSMS", "SetOnLineSMSRead", userAttributes("<MessageCode>" + messageCode + "</MessageCode>"), "20160324");
    }

    /**
     * 可回复的同事; data is an OnLineSMSDepUserBean list
     */
    public static Observable<String> getOnLineSMSDepUsers() {
        // Uses the GetDepUserList command of the OnLineSMS class with no extra fields.
        return request("OnLineSMS", "GetDepUserList", userAttributes(""), "20160324");
    }

    /**
     * 回复/转发在线短信
     */
    public static Observable<String> sendOnLineSMS(String replyId, String content, String receiver, String sender, String depName) {
        // Five tags follow the session tags in the order ReplyId, Content, Receiver, Sender,
        // DepName. Replying and forwarding use the same command and differ only in these values.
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
        // Both the old and the new password travel inside Attribute, next to the stored LoginPwd
        // taken from the session.
        return request("UserManage", "ModifyPassword", userAttributes("<OldPwd>" + oldPassword + "</OldPwd><NewPwd>" + newPassword + "</NewPwd>"), "20160324");
    }

    /**
     * 登录; data of a true reply is a UserInfo list
     */
    public static Observable<String> login(String username, String password, String net) {
        // Login cannot rely on the session, so this builds its own attributes from the arguments:
        // only Net, Account and LoginPwd, without UserCode or CommID. It is signed with the same
        // key string as most calls.
        String att = "<attributes>"
                + "<Net>" + net + "</Net>"
                + "<Account>" + username + "</Account>"
                + "<LoginPwd>" + password + "</LoginPwd>"
                + "</attributes>";
        return request("UserManage", "Login", att, "20160324");
    }

    // ---- 任务下载 (offline sync): each page's data is the list the comment names ----

    /** 各类待下载任务的条数; DownloadWorkInfoBean */
    public static Observable<BaseResponse<DownloadWorkInfoBean>> getQualityTaskCount() {
        // This is the one call in its group decoded through parse. Its data is a single
        // DownloadWorkInfoBean, not a list, and a false Result turns into an error of the stream.
        return parse(request("QualityManage", "GetTaskCount", userAttributes(""), "20160324"),
                new TypeToken<BaseResponse<DownloadWorkInfoBean>>() {});
    }

    /** 品质核查, 10 a page; QualityCheck list */
    public static Observable<String> getQualityInspectList(int pageIndex) {
        // The page size is fixed at 10, and only the index comes from the caller.
        return request("QualityManage", "GetQualityInspectList", userAttributes(page(pageIndex, 10)), "20160324");
    }

    /** 品质整改, 10 a page; QualityImprovement list */
    public static Observable<String> getApprovedTaskAbarbeitungList(int pageIndex) {
        // Uses the same paging as getQualityInspectList, with its own command in the same class.
        return request("QualityManage", "GetApprovedTaskAbarbeitungList", userAttributes(page(pageIndex, 10)), "20160324");
    }

    /** 整改问题类型; Problem list */
    public static Observable<String> getProblemList() {
        // Not paged, so the whole problem-type list comes in one reply.
        return request("QualityManage", "GetProblemList", userAttributes(""), "20160324");
    }

    /** 本项目的物管人员; Person list */
    public static Observable<String> getUsersByCommId() {
        // Asks the UserManage class, not QualityManage, for the people of the signed-in user's
        // project, which userAttributes supplies as CommID.
        return request("UserManage", "GetUsersByCommId", userAttributes(""), "20160324");
    }

    /** 设备维保, 10 a page; EquipmentMaintenance list as JSON text */
    public static Observable<String> getMaintenanceTaskList(int pageIndex) {
        // Signed with a key string of its own instead of the one most calls use, so the Mac
        // depends on that exact value; the page size is 10.
        return request("EquipmentManage", "GetMaintenanceTaskList", userAttributes(page(pageIndex, 10)), "20160503");
    }

    /** 巡查计划, one a page; InspectionPlanBean list */
    public static Observable<String> downloadTaskPage(int pageIndex) {
        // A page size of 1 makes every page hold a single plan. This command and the
        // object-standard call below share their own key string.
        return request("ComprehensiveInspectionManage", "DownloadTaskPage", userAttributes(page(pageIndex, 1)), "20180126");
    }

    /** 巡查计划的对象标准, a page of one plan's; InspectionPlanObjectStandardBean list */
    public static Observable<String> downloadTaskObjectStandard(String taskId, int pageIndex, int pageSize) {
        // TaskId comes before the paging tags, and here the caller chooses the page size, unlike
        // the fixed sizes elsewhere in this group.
        return request("ComprehensiveInspectionManage", "DownloadTaskObjectStandard",
                userAttributes("<TaskId>" + taskId + "</TaskId>" + page(pageIndex, pageSize)), "20180126");
    }

    /** 查验计划, one a page; LineRoomInspectionBean list */
    public static Observable<String> getHouseInspectList(int pageIndex) {
        // The HouseInspectManage_new calls all use yet another key string, different from the
        // others, and pages here hold one plan each.
        return request("HouseInspectManage_new", "GetHouseInspectList", userAttributes(page(pageIndex, 1)), "20181030");
    }

    /** 查验整改, one a page; LineRoomRectificationBean list */
    public static Observable<String> getHouseInspectPollingList(int pageIndex) {
        // Paged one item at a time, like getHouseInspectList.
        return request("HouseInspectManage_new", "GetHouseInspectPollingList", userAttributes(page(pageIndex, 1)), "20181030");
    }

    /** 验房房屋; CommonRoomBean list */
    public static Observable<String> getRoomList() {
        // Not paged, so the whole room list arrives in one reply.
        return request("HouseInspectManage_new", "GetRoomList", userAttributes(""), "20181030");
    }

    /** 责任/整改单位; CommonUnitBean list */
    public static Observable<String> getUnitFilingList() {
        return request("HouseInspectManage_new", "GetUnitFilingList", userAttributes(""), "20181030");
    }

    /** 报事类别; CommonGenreBean list */
    public static Observable<String> getIncidentTypeList() {
        // Fetched from HouseInspectManage_new, not from IncidentManage as getIncidentTypes is, so
        // the two lists come from different commands.
        return request("HouseInspectManage_new", "GetIncidentTypeList", userAttributes(""), "20181030");
    }

    /** 房屋对象的责任/整改单位; CommonObjectBean list */
    public static Observable<String> getRoomObjectUnitList() {
        return request("HouseInspectManage_new", "GetRoomObjectUnitList", userAttributes(""), "20181030");
    }

    /** 不合格原因; LineRoomCause list */
    public static Observable<String> getLineRoomCauseList() {
        return request("HouseInspectManage_new", "GetLineRoomCauseList", userAttributes(""), "20181030");
    }

    // ---- 信息查询 (search): data of a true reply is the list the comment names ----

    /**
     * The reply as a BaseResponse of the given type; a false reply fails with its message.
     */
    private static <T> Observable<BaseResponse<T>> parse(Observable<String> reply, final TypeToken<BaseResponse<T>> type) {
        // Converts each reply string on arrival, and the string must be a JSON object with a
        // boolean Result. When Result is true, Gson decodes the whole object into a BaseResponse
        // of the captured type. When it is false, the stream ends with an IllegalStateException
        // whose message is the data text. Anything thrown inside map, parse errors included,
        // reaches subscribers as onError instead of escaping to the caller.
        return reply.map(s -> {
            // Text that is not JSON throws here, and so does a top-level array or primitive. An
            // empty reply parses to JSON null and fails the same way, and in each case the stream
            // fails with that exception.
            JsonObject o = JsonParser.parseString(s).getAsJsonObject();
            // A reply with no Result member makes get return null, and the call then fails with a
            // NullPointerException. A string Result counts as true only when it reads true,
            // ignoring case.
            if (!o.get("Result").getAsBoolean()) {
                // data must be a string or a number for its text to become the message. An object
                // there makes getAsString throw, and that exception is emitted in place of this
                // one.
                throw new IllegalStateException(o.get("data").getAsString());
            }
            // The anonymous TypeToken subclasses that callers pass keep their generic arguments at
            // runtime, which lets Gson build list elements as the named beans rather than maps. A
            // fresh Gson is created for every reply.
            return new Gson().<BaseResponse<T>>fromJson(o, type.getType());
        });
    }

    /**
     * Every paged request uses these element names; for example page(2, 10) gives
     * <PageIndex>2</PageIndex><PageSize>10</PageSize>. Neither value is checked, so zero or
     * negative numbers are sent as they are.
     */
    private static String page(int pageIndex, int pageSize) {
        return "<PageIndex>" + pageIndex + "</PageIndex><PageSize>" + pageSize + "</PageSize>";
    }

    /** 仓库; MaterialWareHouseBean list */
    public static Observable<BaseResponse<List<MaterialWareHouseBean>>> getWareHouseList(String keyword) {
        // Keyword is the only filter. The result is a typed list, so a false Result shows up as an
        // error carrying the data text.
        return parse(request("MaterialManage", "GetWareHouseList", userAttributes("<Keyword>" + keyword + "</Keyword>"), "20160324"),
                new TypeToken<BaseResponse<List<MaterialWareHouseBean>>>() {});
    }

    /** 仓库中的物资名称; MaterialSuppliesNameBean list */
    public static Observable<BaseResponse<List<MaterialSuppliesNameBean>>> getSuppliesNameList(String wareHouseKey, String keyword) {
        // Both this and getSuppliesNumList narrow first by warehouse key, then by keyword, and
        // they differ only in command and bean.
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
        // Filters by warehouse name, not key, together with item name and number, ten items a
        // page.
        return parse(request("MaterialManage", "GetMaterialList", userAttributes("<WareHouseName>" + wareHouseName + "</WareHouseName><Name>" + name + "</Name><Num>" + num + "</Num>" + page(pageIndex, 10)), "20160324"),
                new TypeToken<BaseResponse<List<MaterialInfoBean>>>() {});
    }

    /** 品质点位, 5 a page; PointSearchBean list */
    public static Observable<BaseResponse<List<PointSearchBean>>> getPointList(String code, int pageIndex) {
        // Five points a page, filtered by Code.
        return parse(request("QualityManage", "GetPointList", userAttributes("<Code>" + code + "</Code>" + page(pageIndex, 5)), "20160324"),
                new TypeToken<BaseResponse<List<PointSearchBean>>>() {});
    }

    /** 通讯录, 10 a page; CommunicationInfoBean list */
    public static Observable<BaseResponse<List<CommunicationInfoBean>>> getCommunicationList(String key, int pageIndex) {
        // The key argument is sent under the Keyword tag.
        return parse(request("UserManage", "GetCommunicationList", userAttributes("<Keyword>" + key + "</Keyword>" + page(pageIndex, 10)), "20160324"),
                new TypeToken<BaseResponse<List<CommunicationInfoBean>>>() {});
    }

    /** 车位编号 containing the keyword; ParkNumBean list */
    public static Observable<BaseResponse<List<ParkNumBean>>> getParkNumList(String keyword) {
        // Uses the same Keyword-only query as getParkCardNumList, and both decode into
        // ParkNumBean.
        return parse(request("ParkManage", "GetParkNumList", userAttributes("<Keyword>" + keyword + "</Keyword>"), "20160324"),
                new TypeToken<BaseResponse<List<ParkNumBean>>>() {});
    }

    /** 停车卡号 containing the keyword; ParkNumBean list */
    public static Observable<BaseResponse<List<ParkNumBean>>> getParkCardNumList(String keyword) {
        return parse(request("ParkManage", "GetParkCardNumList", userAttributes("<Keyword>" + keyword + "</Keyword>"), "20160324"),
                new TypeToken<BaseResponse<List<ParkNumBean>>>() {});
    }

    /** 车位 by park number, parking card or room; ParkSearchBean list */
    public static Observable<BaseResponse<List<ParkSearchBean>>> getParkInfo(String parkNum, String parkCard, String roomSign) {
        // All three criteria are sent every time; the park number goes out as ParkName and the
        // card as ParkingCarSign.
        return parse(request("ParkManage", "GetParkInfo", userAttributes("<ParkName>" + parkNum + "</ParkName><ParkingCarSign>" + parkCard
                        + "</ParkingCarSign><RoomSign>" + roomSign + "</RoomSign>"), "20160324"),
                new TypeToken<BaseResponse<List<ParkSearchBean>>>() {});
    }

    /** 客户, 5 a page, by keyword in the checked classes (customer name, room, phone, plate); CustomerSearchBean list */
    public static Observable<BaseResponse<List<CustomerSearchBean>>> searchCustomers(String keyword, boolean cust, boolean roomSign, boolean telephone, boolean plate, int pageIndex) {
        // The four booleans become the text true or false in IsCust, IsRoom, IsPhone and IsPlate,
        // so searching only phones sends IsPhone true and the other three false. Results come five
        // a page.
        return parse(request("CustomerManage", "SearchCustomer", userAttributes("<Keyword>" + keyword + "</Keyword><IsCust>" + cust + "</IsCust><IsRoom>" + roomSign + "</IsRoom><IsPhone>" + telephone
                + "</IsPhone><IsPlate>" + plate + "</IsPlate>" + page(pageIndex, 5)), "20160324"),
                new TypeToken<BaseResponse<List<CustomerSearchBean>>>() {});
    }

    /** 客户 of one picked customer (1), room (2), phone (3) or plate (4); CustomerSearchBean list */
    public static Observable<BaseResponse<List<CustomerSearchBean>>> getCustomerExact(int type, String value) {
        // Value carries whatever was picked, paired with the kind named by type.
        return parse(request("CustomerManage", "GetCustomerExact", userAttributes("<Type>" + type + "</Type><Value>" + value + "</Value>"), "20160324"),
                new TypeToken<BaseResponse<List<CustomerSearchBean>>>() {});
    }

    /** 客户 to pick (type 1); CustInfoBean list */
    public static Observable<BaseResponse<List<CustInfoBean>>> getSelectCustList(int type, String keyword) {
        // GetSelectList serves all four picker methods, and only the TypeToken differs between
        // them, so the type argument is what tells their requests apart.
        return parse(request("CustomerManage", "GetSelectList", userAttributes("<Type>" + type + "</Type><Keyword>" + keyword + "</Keyword>"), "20160324"),
                new TypeToken<BaseResponse<List<CustInfoBean>>>() {});
    }

    /** 房屋 to pick (type 2); RoomSignBean list */
    public static Observable<BaseResponse<List<RoomSignBean>>> getSelectRoomSignList(int type, String keyword) {
        // Built the same way as getSelectCustList and decoded as RoomSignBean.
        return parse(request("CustomerManage", "GetSelectList", userAttributes("<Type>" + type + "</Type><Keyword>" + keyword + "</Keyword>"), "20160324"),
                new TypeToken<BaseResponse<List<RoomSignBean>>>() {});
    }

    /** 电话 to pick (type 3); TelephoneBean list */
    public static Observable<BaseResponse<List<TelephoneBean>>> getSelectTelephoneList(int type, String keyword) {
        return parse(request("CustomerManage", "GetSelectList", userAttributes("<Type>" + type + "</Type><Keyword>" + keyword + "</Keyword>"), "20160324"),
                new TypeToken<BaseResponse<List<TelephoneBean>>>() {});
    }

    /** 车位 to pick (type 4); PlateBean list */
    public static Observable<BaseResponse<List<PlateBean>>> getSelectPlateList(int type, String keyword) {
        return parse(request("CustomerManage", "GetSelectList", userAttributes("<Type>" + type + "</Type><Keyword>" + keyword + "</Keyword>"), "20160324"),
                new TypeToken<BaseResponse<List<PlateBean>>>() {});
    }

    /** 客户基础资料; CustomerBasic list */
    public static Observable<BaseResponse<List<CustomerBasic>>> getCustomerBaseInfo(String custId) {
        // CustID is the only added tag, and the basic profile arrives as a list.
        return parse(request("CustomerManage", "GetCustomerBaseInfo", userAttributes("<CustID>" + custId + "</CustID>"), "20160324"),
                new TypeToken<BaseResponse<List<CustomerBasic>>>() {});
    }

    /** 预存, 10 a page; CustomerAdvance list */
    public static Observable<BaseResponse<List<CustomerAdvance>>> getCustomerPreInfo(String custId, int pageIndex) {
        // The customer detail calls from here to getCustomerParking share one shape: CustID
        // followed by page(pageIndex, 10), each with its own command and bean.
        return parse(request("CustomerManage", "GetCustomerPreInfo", userAttributes("<CustID>" + custId + "</CustID>" + page(pageIndex, 10)), "20160324"),
                new TypeToken<BaseResponse<List<CustomerAdvance>>>() {});
    }

    /** 欠费, 10 a page; CustomerArrears list */
    public static Observable<BaseResponse<List<CustomerArrears>>> getFeeInfo(String custId, int pageIndex) {
        return parse(request("CustomerManage", "GetFeeInfo", userAttributes("<CustID>" + custId + "</CustID>" + page(pageIndex, 10)), "20160324"),
                new TypeToken<BaseResponse<List<CustomerArrears>>>() {});
    }

    /** 门禁卡, 10 a page; CustomerCard list */
    public static Observable<BaseResponse<List<CustomerCard>>> getCustomerAccessCars(String custId, int pageIndex) {
        return parse(request("CustomerManage", "GetCustomerAccessCards", userAttributes("<CustID>" + custId + "</CustID>" + page(pageIndex, 10)), "20160324"),
                new TypeToken<BaseResponse<List<CustomerCard>>>() {});
    }

    /** 投诉, 10 a page; CustomerReporting list */
    public static Observable<BaseResponse<List<CustomerReporting>>> getCustomerIncidents(String custId, int pageIndex) {
        // Complaints and reports come from separate commands but decode into the same
        // CustomerReporting bean.
        return parse(request("CustomerManage", "GetCustomerIncidents", userAttributes("<CustID>" + custId + "</CustID>" + page(pageIndex, 10)), "20160324"),
                new TypeToken<BaseResponse<List<CustomerReporting>>>() {});
    }

    /** 报事, 10 a page; CustomerReporting list */
    public static Observable<BaseResponse<List<CustomerReporting>>> getCustomerReports(String custId, int pageIndex) {
        return parse(request("CustomerManage", "GetCustomerReports", userAttributes("<CustID>" + custId + "</CustID>" + page(pageIndex, 10)), "20160324"),
                new TypeToken<BaseResponse<List<CustomerReporting>>>() {});
    }

    /** 车位, 10 a page; CustomerParking list */
    public static Observable<BaseResponse<List<CustomerParking>>> getCustomerParking(String custId, int pageIndex) {
        return parse(request("CustomerManage", "GetCustomerParking", userAttributes("<CustID>" + custId + "</CustID>" + page(pageIndex, 10)), "20160324"),
                new TypeToken<BaseResponse<List<CustomerParking>>>() {});
    }

    /** 欠费合计; data is the sum */
    public static Observable<BaseResponse<String>> getFeeCount(String custId) {
        // data is kept as a String, so the amount is whatever text the reply holds, and any
        // conversion to a number is left to the caller.
        return parse(request("CustomerManage", "GetFeeCount", userAttributes("<CustID>" + custId + "</CustID>"), "20160324"),
                new TypeToken<BaseResponse<String>>() {});
    }

    /** 可查询的项目; data is the JSON text of a CommunityBean list */
    public static Observable<String> getProjects() {
        // Returned raw, leaving the CommunityBean list inside data for the caller to decode.
        return request("IncidentManage", "GetSearchProjectList", userAttributes(""), "20160324");
    }

    /** 处理人 of the user's projects; ReportDealUserBean list */
    public static Observable<BaseResponse<List<ReportDealUserBean>>> getDealUsers() {
        return parse(request("IncidentManage", "GetSearchDealUserList", userAttributes(""), "20160324"),
                new TypeToken<BaseResponse<List<ReportDealUserBean>>>() {});
    }

    /** 派工单号 (type 1) or 协调单号 (2) containing the keyword; CoordinateNumBean list */
    public static Observable<BaseResponse<List<CoordinateNumBean>>> getCoordinateNums(int type, String keyword) {
        // Type 1 or 2 chooses the number series, and the keyword narrows it.
        return parse(request("IncidentManage", "GetCoordinateNumList", userAttributes("<Type>" + type + "</Type><Keyword>" + keyword + "</Keyword>"), "20160324"),
                new TypeToken<BaseResponse<List<CoordinateNumBean>>>() {});
    }

    /** 报事查询, 5 a page; ReportSearchInfoBean list */
    public static Observable<BaseResponse<List<ReportSearchInfoBean>>> searchReports(String startTime, String endTime, String handleState,
            String dealState, String dispatchType, String roomSign, String dealUser, String dispatchNum, boolean isComplaints,
            int pageIndex, String reportScope, String commIds, String typeId) {
        // Tag names do not all match the parameters: dealUser goes out as DealMan, dispatchNum as
        // CoordinateNum, isComplaints as IsTousu (true or false), reportScope as Scope and commIds
        // as CommIDs, with TypeID last before the paging. Results come five a page. The CommID
        // from the session is sent as well, next to CommIDs.
        return parse(request("IncidentManage", "SearchIncidentList", userAttributes("<StartTime>" + startTime + "</StartTime><EndTime>" + endTime
                        + "</EndTime><HandleState>" + handleState + "</HandleState><DealState>" + dealState + "</DealState><DispatchType>"
                        + dispatchType + "</DispatchType><RoomSign>" + roomSign + "</RoomSign><DealMan>" + dealUser + "</DealMan><CoordinateNum>"
                        + dispatchNum + "</CoordinateNum><IsTousu>" + isComplaints + "</IsTousu><Scope>" + reportScope + "</Scope><CommIDs>"
                        + commIds + "</CommIDs><TypeID>" + typeId + "</TypeID>" + page(pageIndex, 5)), "20160324"),
                new TypeToken<BaseResponse<List<ReportSearchInfoBean>>>() {});
    }

    /** 设备编号 containing the keyword; EquipmentNumBean list */
    public static Observable<BaseResponse<List<EquipmentNumBean>>> getEquipmentNumList(String keyword) {
        // A keyword search over equipment numbers, with no paging.
        return parse(request("EquipmentManage", "GetEquipmentNumList", userAttributes("<Keyword>" + keyword + "</Keyword>"), "20160324"),
                new TypeToken<BaseResponse<List<EquipmentNumBean>>>() {});
    }

    /** 设备档案与事件 of the equipment with this id or QR code; EquipmentSearchBean list */
    public static Observable<BaseResponse<List<EquipmentSearchBean>>> searchEquipment(String equipmentId) {
        // The id or the scanned code goes out under the single EquipmentId tag.
        return parse(request("EquipmentManage", "GetEquipmentInfo", userAttributes("<EquipmentId>" + equipmentId + "</EquipmentId>"), "20160324"),
                new TypeToken<BaseResponse<List<EquipmentSearchBean>>>() {});
    }

    /** 设备维保记录; data is the JSON text of an EquipmentMainBean list */
    public static Observable<String> getEquipmentMaintenanceList(String equipmentId) {
        // Raw reply; unlike searchEquipment, nothing checks Result before the caller sees it.
        return request("EquipmentManage", "GetEquipmentMaintenanceList", userAttributes("<EquipmentId>" + equipmentId + "</EquipmentId>"), "20160324");
    }

    /** 设备报修记录; data is the JSON text of an EquipmentRepairBean list */
    public static Observable<String> getEquipmentIncidentList(String equipmentId) {
        return request("EquipmentManage", "GetEquipmentIncidentList", userAttributes("<EquipmentId>" + equipmentId + "</EquipmentId>"), "20160324");
    }

    // ---- 抄表与决策支撑 (meter reading, decision support) ----

    /**
     * 公区表列表; data is a MeterAreaBean list
     */
    public static Observable<BaseResponse<List<MeterAreaBean>>> getPublicMeterList() {
        // There is no filter beyond the session's project.
        return parse(request("MeterManage", "GetPublicMeterList", userAttributes(""), "20160324"),
                new TypeToken<BaseResponse<List<MeterAreaBean>>>() {});
    }

    /**
     * 公区表抄表记录, newest first
     */
    public static Observable<BaseResponse<List<MeterReaderRoomBean>>> getPublicMeterHistory(String meterId) {
        // Decoded as MeterReaderRoomBean, the same bean that getCustMeterHistory and
        // switchRoomMeter return.
        return parse(request("MeterManage", "GetPublicMeterHistory", userAttributes("<MeterID>" + meterId + "</MeterID>"), "20160324"),
                new TypeToken<BaseResponse<List<MeterReaderRoomBean>>>() {});
    }

    /**
     * 房屋的表, each with its last reading
     */
    public static Observable<BaseResponse<List<MeterReaderRoomBean>>> getCustMeterHistory(String roomId) {
        return parse(request("MeterManage", "GetCustMeterHistory", userAttributes("<RoomID>" + roomId + "</RoomID>"), "20160324"),
                new TypeToken<BaseResponse<List<MeterReaderRoomBean>>>() {});
    }

    /**
     * 上一户 (direction -1) or 下一户 (1): that room's meters, each with its last reading
     */
    public static Observable<BaseResponse<List<MeterReaderRoomBean>>> switchRoomMeter(String roomId, int direction) {
        // Direction is sent as decimal text next to the current RoomID, so -1 becomes
        // <Direction>-1</Direction>.
        return parse(request("MeterManage", "SwitchRoomMeter", userAttributes("<RoomID>" + roomId + "</RoomID><Direction>" + direction + "</Direction>"), "20160324"),
                new TypeToken<BaseResponse<List<MeterReaderRoomBean>>>() {});
    }

    /**
     * 房屋的历史客户
     */
    public static Observable<BaseResponse<List<HistoryCustomerBean>>> getHistoryCustomers(String roomId) {
        return parse(request("MeterManage", "GetHistoryCustomer", userAttributes("<RoomID>" + roomId + "</RoomID>"), "20160324"),
                new TypeToken<BaseResponse<List<HistoryCustomerBean>>>() {});
    }

    /**
     * 户内表抄表; data is the message
     */
    public static Observable<BaseResponse<String>> custMeterInsUpdate(String meterId, String custId, String lastEndDegree, String endDegree,
                                                                      String newStartDegree, String newEndDegree, String loss, String files) {
        // MeterID and CustID come first, followed by the reading tags from meterReading.
        return parse(request("MeterManage", "CustMeterInsUpdate", userAttributes("<MeterID>" + meterId + "</MeterID>"
                + "<CustID>" + custId + "</CustID>" + meterReading(lastEndDegree, endDegree, newStartDegree, newEndDegree, loss, files)), "20160324"),
                new TypeToken<BaseResponse<String>>() {});
    }

    /**
     * 公区表抄表; data is the message
     */
    public static Observable<BaseResponse<String>> publicMeterInsUpdate(String meterId, String lastEndDegree, String endDegree,
                                                                        String newStartDegree, String newEndDegree, String loss, String files) {
        // Sends the same reading tags as custMeterInsUpdate but without CustID, under its own
        // command.
        return parse(request("MeterManage", "PublicMeterInsUpdate", userAttributes("<MeterID>" + meterId + "</MeterID>"
                + meterReading(lastEndDegree, endDegree, newStartDegree, newEndDegree, loss, files)), "20160324"),
                new TypeToken<BaseResponse<String>>() {});
    }

    /**
     * 抄表图片上传; data is the comma list of the stored files
     */
    public static Observable<BaseResponse<String>> uploadMeterFiles(String[] files) {
        // Posts to Files.ashx with class Files through the multipart helper, then decodes the
        // reply like any other call, so a false Result fails the stream.
        return parse(upload("Files", "UploadMeterFiles", userAttributes(""), "20160324", files),
                new TypeToken<BaseResponse<String>>() {});
    }

    /**
     * Shared by both reading submissions. lastEndDegree is sent as StartDegree and loss as
     * ExtraDosage, the six values go in a fixed order, and Files comes last.
     */
    private static String meterReading(String lastEndDegree, String endDegree, String newStartDegree, String newEndDegree, String loss, String files) {
        return "<StartDegree>" + lastEndDegree + "</StartDegree><EndDegree>" + endDegree + "</EndDegree>"
                + "<NewStartDegree>" + newStartDegree + "</NewStartDegree><NewEndDegree>" + newEndDegree + "</NewEndDegree>"
                + "<ExtraDosage>" + loss + "</ExtraDosage><Files>" + files + "</Files>";
    }

    /**
     * 决策支撑: the text of a dynamic, or for a chart id its months as JSON text
     */
    public static Observable<BaseResponse<Object>> getDynamicInfo(String id) {
        // Decoding into Object lets Gson pick the type of data from the JSON itself. A string
        // stays a String, a number becomes a Double, an object a map and an array a list, so
        // callers need to check what they received.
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

    // ---- 决策支撑 pages (ui/Web/WebUrlBridge): the server's report pages for the user's project ----

    private static String webPage(String page, String query) {
        // Builds links rather than making calls, so nothing is signed and no request is sent. With
        // no stored user info, both ids are left empty.
        UserInfo info = session.findUserInfo();
        // query is appended after UserCode as it is, so it must start with &. For example
        // getResourceDynamicMapUrl(3) yields the SERVICE_WEB_URL text followed by
        // AndroidPhone/ResourceDynamicMap.aspx?CommID=…&UserCode=…&ResourceType=3, with the values
        // inserted as they are.
        return x.app().getString(R.string.SERVICE_WEB_URL) + "AndroidPhone/" + page + ".aspx?CommID=" + (info == null ? "" : info.getCommID())
                + "&UserCode=" + (info == null ? "" : info.getUserCode()) + query;
    }

    /** 设备动态 */
    public static String getEquipmentDynamicUrl() {
        // An empty query gives a link that carries only CommID and UserCode.
        return webPage("EquipmentDynamic", "");
    }

    /** 设备状态 */
    public static String getEquipmentStatusUrl() {
        return webPage("EquipmentStatus", "");
    }

    /** 收费率 */
    public static String getChargeDynamicRateUrl() {
        return webPage("ChargeDynamicRate", "");
    }

    /** 收费KPI */
    public static String getChargeKPIUrl() {
        return webPage("ChargeKPI", "");
    }

    /** 品质问题 */
    public static String getQualityDynamicQuestionUrl() {
        return webPage("QualityDynamicQuestion", "");
    }

    /** 人员结构 */
    public static String getPersonelDynamicStructureUrl() {
        return webPage("PersonelDynamicStructure", "");
    }

    /** 人事KPI */
    public static String getPersonelKPIUrl() {
        return webPage("PersonelKPI", "");
    }

    /** 投诉 */
    public static String getServiceComplaintsUrl() {
        return webPage("ServiceComplaints", "");
    }

    /** 客服来源 */
    public static String getServiceSourceUrl() {
        return webPage("ServiceSource", "");
    }

    /** 客服趋势 */
    public static String getServiceTrendsUrl() {
        return webPage("ServiceTrends", "");
    }

    /** 客服KPI */
    public static String getServiceKPIUrl() {
        return webPage("ServiceKPI", "");
    }

    /** 资源KPI */
    public static String getResourceKPIUrl() {
        return webPage("ResourceKPI", "");
    }

    /** 收费明细 of a layer and structure */
    public static String getChargeDynamicListUrl(int gisLayerID, int structureType, int structureGradeCode) {
        // Three ints are appended in the order GisLayerID, StructureType, StructureGradeCode.
        return webPage("ChargeDynamicList", "&GisLayerID=" + gisLayerID + "&StructureType=" + structureType + "&StructureGradeCode=" + structureGradeCode);
    }

    /** 品质人员配置 of a structure */
    public static String getQualityDynamicStaffingUrl(int structureType, int structureGradeCode) {
        return webPage("QualityDynamicStaffing", "&StructureType=" + structureType + "&StructureGradeCode=" + structureGradeCode);
    }

    /** 人员编制 of a layer and structure */
    public static String getPersonelDynamicCompileUrl(int gisLayerID, int structureType, int structureGradeCode) {
        return webPage("PersonelDynamicCompile", "&GisLayerID=" + gisLayerID + "&StructureType=" + structureType + "&StructureGradeCode=" + structureGradeCode);
    }

    /** 资源分布 of a resource type */
    public static String getResourceDynamicMapUrl(int resourceType) {
        return webPage("ResourceDynamicMap", "&ResourceType=" + resourceType);
    }

    /** 经营业态 of a sales type */
    public static String getManageformatUrl(int salesTypeID) {
        // SalesTypeID is the only extra parameter.
        return webPage("Manageformat", "&SalesTypeID=" + salesTypeID);
    }

    // ---- 门禁 (door access) ----

    /**
     * 蓝牙开门钥匙(秒逗) of the project for the mobile number
     */
    public static Observable<BaseResponse<List<ZdylOpenDoorKeyBean>>> getOpenDoorKeys(String commId, String mobileTel) {
        // The project id argument is sent here, as InPopedom, next to the session's own CommID.
        return parse(request("DoorManage", "GetOpenDoorKeys", userAttributes("<InPopedom>" + commId + "</InPopedom><MobileTel>" + mobileTel + "</MobileTel>"), "20160324"),
                new TypeToken<BaseResponse<List<ZdylOpenDoorKeyBean>>>() {});
    }

    /**
     * 蓝牙开门卡(捷顺) of the project for the mobile number; data is a YindaOpenDoorBean list
     */
    public static Observable<String> getYindaDoorCardList(String commId, String mobileTel) {
        // Sends the same attributes as getOpenDoorKeys, but returns the reply as text for the
        // caller to decode.
        return request("DoorManage", "GetYindaDoorCardList", userAttributes("<InPopedom>" + commId + "</InPopedom><MobileTel>" + mobileTel + "</MobileTel>"), "20160324");
    }

    // 报事

    /**
     * 报事类别 of a place (公共区域/户内; all when empty) and dispatch type (1 书面, 2 口头, 0 search)
     */
    public static Observable<BaseResponse<List<ReportTypeBean>>> getIncidentTypes(String place, int type) {
        // Built with tags, so place is escaped and type becomes decimal text; an empty place sends
        // an empty IncidentPlace element.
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
        // Only RegionalID is added to the session tags.
        return parse(request("IncidentManage", "GetIncidentLocation", userAttributes(tags("RegionalID", regionalId)), "20160324"),
                new TypeToken<BaseResponse<List<ReportSeatBean>>>() {
                });
    }

    /**
     * 公区对象 at a location
     */
    public static Observable<BaseResponse<List<ReportObjectBean>>> getIncidentObject(String commId, String locationId) {
        // Only LocationID is added to the session tags.
        return parse(request("IncidentManage", "GetIncidentObject", userAttributes(tags("LocationID", locationId)), "20160324"),
                new TypeToken<BaseResponse<List<ReportObjectBean>>>() {
                });
    }

    /**
     * A new 派工单号 (K…)
     */
    public static Observable<BaseResponse<String>> getAssignedCoordinateCountK(String commId) {
        // GetAssignedCoordinateCount hands out a number whose series is chosen by the Type letter;
        // the P and X variants below send the same command with their own letter.
        return parse(request("IncidentManage", "GetAssignedCoordinateCount", userAttributes(tags("Type", "K")), "20160324"),
                new TypeToken<BaseResponse<String>>() {
                });
    }

    /**
     * 处理人员 of the project for a report category
     */
    public static Observable<BaseResponse<List<ReportDealUserBean>>> getIncidentDealMen(String commId, String typeId) {
        // TypeID narrows the handlers to the chosen category.
        return parse(request("IncidentManage", "GetIncidentDealMan", userAttributes(tags("TypeID", typeId)), "20160324"),
                new TypeToken<BaseResponse<List<ReportDealUserBean>>>() {
                });
    }

    /**
     * 报事图片上传; data is the comma list of the stored files
     */
    public static Observable<BaseResponse<String>> uploadIncidentFiles(String[] files) {
        // Takes the same path as uploadMeterFiles but with command UploadIncidentFiles;
        // uploadIncidentBitmaps also ends here.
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
        // IncidentPlace is fixed to the public-area value. Every other tag is taken from the
        // arguments and escaped by tags, with the ints as decimal text, and a null string argument
        // is sent as the text null. The reply is raw text, so a false Result reaches the caller as
        // an ordinary emission.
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
        // Identical to the overload above except for the trailing IncidentMan tag.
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
        // Java picks this overload by its fourteen-parameter list. It fixes IncidentPlace to the
        // household value and sends customer and room tags instead of the region, location and
        // equipment tags of the public-area calls. The tag order also differs, with DealMan before
        // DealManCode.
        return request("IncidentManage", "InsertIncidentAccept", userAttributes(tags("IncidentPlace", "业主权属", "CustID", custId,
                "CustName", custName, "IncidentContent", content, "RoomID", roomId, "Phone", phone, "TypeID", typeId,
                "DealLimit", dealLimit, "EmergencyDegree", emergencyDegree, "DispType", dispatchType, "IncidentImgs", files,
                "ReserveDate", reserveDate, "DealMan", dealManNames, "DealManCode", dealManCodes, "IncidentMan", incidentMan)), "20160324");
    }

    /**
     * 房屋 whose sign holds the text; data is a RoomSignBean list
     */
    public static Observable<String> getTopRoomList(String roomSign) {
        // RoomSign is escaped by tags, and the matching rooms come back as raw text.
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
        // floor is an int, sent as decimal text in FloorSNum.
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

    /**
     * 待分派的报事 (报事派单, my tab), a page of 10
     */
    public static Observable<BaseResponse<List<ReportBean>>> getUntreatedDispatching(int pageIndex) {
        // Ten a page, decoded straight into ReportBean.
        return parse(request("IncidentManage", "GetUntreatedDispatching", userAttributes(page(pageIndex, 10)), "20160324"),
                new TypeToken<BaseResponse<List<ReportBean>>>() {
                });
    }

    /**
     * 项目的报事 of a list (dispatch: waiting for dispatch, robsingle: the grab pool, all: being
     * handled), a page of 10
     */
    public static Observable<BaseResponse<JsonElement>> getUntreatedIncidents(String type, int isDeal, int pageIndex) {
        // Decoding data as a JsonElement leaves its shape to the caller, which can then decode it
        // for each list kind. IsDeal goes out as decimal text before the paging tags.
        return parse(request("IncidentManage", "GetUntreatedIncidents", userAttributes(tags("Type", type, "IsDeal", isDeal) + page(pageIndex, 10)), "20160324"),
                new TypeToken<BaseResponse<JsonElement>>() {
                });
    }

    /**
     * 我派出的报事, a page of 10
     */
    public static Observable<BaseResponse<JsonElement>> getMineDispatching(int pageIndex) {
        // data is likewise kept as a JsonElement, ten a page.
        return parse(request("IncidentManage", "GetMineDispatching", userAttributes(page(pageIndex, 10)), "20160324"),
                new TypeToken<BaseResponse<JsonElement>>() {
                });
    }

    /**
     * 报事详情; data is a one-item list
     */
    public static Observable<BaseResponse<JsonElement>> getUntreatedIncidentView2(String commId, String incidentId) {
        // Sends exactly the same request as getUntreatedIncidentView below; only the decoding
        // differs, JsonElement here and ReportRobSingleDetailBean there.
        return parse(request("IncidentManage", "GetUntreatedIncidentView", userAttributes(tags("IncidentID", incidentId)), "20160324"),
                new TypeToken<BaseResponse<JsonElement>>() {
                });
    }

    /**
     * 报事详情 for grabbing
     */
    public static Observable<BaseResponse<List<ReportRobSingleDetailBean>>> getUntreatedIncidentView(String commId, String incidentId) {
        return parse(request("IncidentManage", "GetUntreatedIncidentView", userAttributes(tags("IncidentID", incidentId)), "20160324"),
                new TypeToken<BaseResponse<List<ReportRobSingleDetailBean>>>() {
                });
    }

    /**
     * 是否可改报事类别 ("1"/"0")
     */
    public static Observable<BaseResponse<String>> getHsprAuditingSet(String commId) {
        // No extra tags are sent; the flag string arrives as data.
        return parse(request("IncidentManage", "GetHsprAuditingSet", userAttributes(""), "20160324"),
                new TypeToken<BaseResponse<String>>() {
                });
    }

    /**
     * 是否可派单 ("1"/"0")
     */
    public static Observable<BaseResponse<String>> canAssign(String commId, String incidentId) {
        return parse(request("IncidentManage", "CanAssign", userAttributes(tags("IncidentID", incidentId)), "20160324"),
                new TypeToken<BaseResponse<String>>() {
                });
    }

    /**
     * 是否可抢单 ("1"/"0")
     */
    public static Observable<BaseResponse<String>> checkCanSnatch(String incidentId, String commId) {
        return parse(request("IncidentManage", "CanAssign", userAttributes(tags("IncidentID", incidentId)), "20160324"),
                new TypeToken<BaseResponse<String>>() {
                });
    }

    /**
     * A new 派工单号 (P…)
     */
    public static Observable<BaseResponse<String>> getAssignedCoordinateCountP(String incidentId) {
        // Same command as getAssignedCoordinateCountK, with Type P.
        return parse(request("IncidentManage", "GetAssignedCoordinateCount", userAttributes(tags("Type", "P")), "20160324"),
                new TypeToken<BaseResponse<String>>() {
                });
    }

    /**
     * A new 协调单号 (X…)
     */
    public static Observable<BaseResponse<String>> getAssignedCoordinateCountX(String incidentId) {
        // Same command again, with Type X.
        return parse(request("IncidentManage", "GetAssignedCoordinateCount", userAttributes(tags("Type", "X")), "20160324"),
                new TypeToken<BaseResponse<String>>() {
                });
    }

    /**
     * 派单 (isSnatch 0) or 抢单 (1: to the signed-in user); data is the message
     */
    public static Observable<BaseResponse<String>> assignIncident(String commId, String dealManNames, String dealManCodes, String incidentId,
                                                                  String typeId, int dispType, int dealLimit, String remark, int isSnatch) {
        // isSnatch goes out as decimal text in IsSnatch. Names go in DealMan, codes in
        // DealManCode, and remark as Remark.
        return parse(request("IncidentManage", "AssignIncident", userAttributes(tags("DealMan", dealManNames, "DealManCode", dealManCodes,
                "IncidentID", incidentId, "TypeID", typeId, "DispType", dispType, "DealLimit", dealLimit, "Remark", remark, "IsSnatch", isSnatch)), "20160324"),
                new TypeToken<BaseResponse<String>>() {
                });
    }

    /**
     * 我的待处理报事, a page of 10
     */
    public static Observable<BaseResponse<List<ReportDealBean>>> getUntreatedHandleWorkOrder(int pageIndex) {
        // Decoded as ReportDealBean, ten a page.
        return parse(request("IncidentManage", "GetUntreatedHandleWorkOrder", userAttributes(page(pageIndex, 10)), "20160324"),
                new TypeToken<BaseResponse<List<ReportDealBean>>>() {
                });
    }

    /**
     * 抢单池, a page of 10
     */
    public static Observable<BaseResponse<List<ReportBean>>> getUntreatedRobWorkOrders(int pageIndex) {
        return parse(request("IncidentManage", "GetUntreatedRobWorkOrders", userAttributes(page(pageIndex, 10)), "20160324"),
                new TypeToken<BaseResponse<List<ReportBean>>>() {
                });
    }

    /**
     * 是否可处理 ("0": may handle)
     */
    public static Observable<BaseResponse<String>> checkUntreatedHandleWorkOrder(String commId, String incidentId) {
        return parse(request("IncidentManage", "CheckUntreatedHandleWorkOrder", userAttributes(tags("IncidentID", incidentId)), "20160324"),
                new TypeToken<BaseResponse<String>>() {
                });
    }

    /**
     * 报事预警 counts of the three states (Count1 受理, Count2 分派, Count3 处理)
     */
    public static Observable<BaseResponse<WarningCountBean>> getIncidentWarningCount() {
        // data decodes into one WarningCountBean, not a list.
        return parse(request("IncidentManage", "GetIncidentWarningCount", userAttributes(""), "20160324"),
                new TypeToken<BaseResponse<WarningCountBean>>() {
                });
    }

    /**
     * 报事预警 of a state (1-3), a page; the reply has PageCount and data is a ReportWarningBean list as text
     */
    public static Observable<String> getIncidentWarningList(int state, int pageIndex, int pageSize) {
        // Returned raw so the caller can read PageCount next to data; the state number comes
        // before the paging tags.
        return request("IncidentManage", "GetIncidentWarningList", userAttributes(tags("State", state) + page(pageIndex, pageSize)), "20160324");
    }

    /**
     * 报事进度; data is a ScheduleBean list as text
     */
    public static Observable<String> getIncidentLifecycle(String incidentId, int checkType) {
        // checkType is sent as decimal text in CheckType.
        return request("IncidentManage", "GetIncidentLifecycle", userAttributes(tags("IncidentID", incidentId, "CheckType", checkType)), "20160324");
    }

    // 报事处理 (handling-info page, delay, sign, send back)

    /**
     * 确认接单; data is the receiving time
     */
    public static Observable<BaseResponse<String>> updateIncidentStatus(String commId, String incidentId) {
        // Only the incident id is added, and the data of a true reply is the time text.
        return parse(request("IncidentManage", "UpdateIncidentStatus", userAttributes(tags("IncidentID", incidentId)), "20160324"),
                new TypeToken<BaseResponse<String>>() {
                });
    }

    /**
     * 确认到场; data is the arrival time
     */
    public static Observable<BaseResponse<String>> setIncidentArriveDate(String commId, String incidentId) {
        return parse(request("IncidentManage", "SetIncidentArriveDate", userAttributes(tags("IncidentID", incidentId)), "20160324"),
                new TypeToken<BaseResponse<String>>() {
                });
    }

    /**
     * 预计到场时间; the reply's data is the message
     */
    public static Observable<String> submitPlanArriveDate(String planArriveDate, String incidentId) {
        // IncidentID comes before PlanArriveDate. The date text is only escaped by tags and is not
        // reformatted.
        return request("IncidentManage", "SubmitPlanArriveDate", userAttributes(tags("IncidentID", incidentId, "PlanArriveDate", planArriveDate)), "20160324");
    }

    /**
     * 签名图片 of the report (a path from uploadIncidentBitmaps); the reply's data is the message
     */
    public static Observable<String> saveSignatoryImg(String incidentId, String signatoryImg) {
        // Raw reply; the stored image path is passed in SignatoryImg.
        return request("IncidentManage", "SaveSignatoryImg", userAttributes(tags("IncidentID", incidentId, "SignatoryImg", signatoryImg)), "20160324");
    }

    /**
     * 提交处理 (isOk 1: finished, the report is closed); data is the message
     */
    public static Observable<BaseResponse<String>> processIncident(String commId, String incidentId, String typeId, String dealManCodes,
                                                                   String dealManNames, String dealSituation, String remark, int isOk,
                                                                   String files, String signatoryImg, String serviceQuality) {
        // remark goes out as IncidentMemo and files as ProcessIncidentImgs, and isOk is sent as
        // decimal text. The signature path and the service quality ride in the same request.
        return parse(request("IncidentManage", "ProcessIncident", userAttributes(tags("IncidentID", incidentId, "TypeID", typeId,
                "DealManCode", dealManCodes, "DealMan", dealManNames, "DealSituation", dealSituation, "IncidentMemo", remark, "IsOk", isOk,
                "ProcessIncidentImgs", files, "SignatoryImg", signatoryImg, "ServiceQuality", serviceQuality)), "20160324"),
                new TypeToken<BaseResponse<String>>() {
                });
    }

    /**
     * 延期申请; the reply's data is the message
     */
    public static Observable<String> delayApply(String incidentId, int delayDays, String delayReason) {
        // delayDays is an int, written as decimal text in DelayDays.
        return request("IncidentManage", "DelayApply", userAttributes(tags("IncidentID", incidentId, "DelayDays", delayDays, "DelayReason", delayReason)), "20160324");
    }

    /**
     * 退单: the report goes back to be dispatched; data is the message
     */
    public static Observable<BaseResponse<String>> snatchBackIncident(String reason, String incidentId) {
        // reason goes out as BackReason, after IncidentID.
        return parse(request("IncidentManage", "SnatchBackIncident", userAttributes(tags("IncidentID", incidentId, "BackReason", reason)), "20160324"),
                new TypeToken<BaseResponse<String>>() {
                });
    }

    /**
     * 签名图片上传, each bitmap as a PNG; data is the comma list of the stored files
     */
    public static Observable<BaseResponse<String>> uploadIncidentBitmaps(List<Bitmap> bitmaps) {
        // Writes every bitmap to the cache directory before anything is sent, so the files exist
        // even if the returned Observable is never subscribed. An empty list gives an empty array
        // and an upload with only the signature fields.
        String[] files = new String[bitmaps.size()];
        for (int i = 0; i < files.length; i++) {
            // Each name is sign, the current milliseconds, an underscore, the index and .png. The
            // index keeps names apart when several files fall in the same millisecond, as in
            // sign<ms>_0.png and sign<ms>_1.png.
            files[i] = FileUtils.getCacheDir() + "/sign" + System.currentTimeMillis() + "_" + i + ".png";
            // try-with-resources closes each stream before the next bitmap is written and before
            // the upload reads the files.
            try (OutputStream out = new FileOutputStream(files[i])) {
                // The quality argument has no effect for PNG, which is lossless.
                bitmaps.get(i).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // An IOException ends the loop and becomes the stream's error; files already
                // written are left in the cache directory.
                return Observable.error(e);
            }
        }
        return uploadIncidentFiles(files);
    }

    // 报事处理: 工时 and 服务费用

    /**
     * 工时 of a report for its category
     */
    public static Observable<BaseResponse<List<ReportWorkHoursBean>>> getIncidentAcceptType(String commId, String incidentId, String typeId) {
        // TypeID and IncidentID together select the work-hour rows.
        return parse(request("IncidentManage", "GetIncidentAcceptType", userAttributes(tags("IncidentID", incidentId, "TypeID", typeId)), "20160324"),
                new TypeToken<BaseResponse<List<ReportWorkHoursBean>>>() {
                });
    }

    /**
     * 完成数量 of a report's work hour; data is the message
     */
    public static Observable<BaseResponse<String>> setIncidentAcceptType(String commId, String id, String number) {
        // The row id goes out as IID and the count as RatedWorkHourNumber, both as strings.
        return parse(request("IncidentManage", "SetIncidentAcceptType", userAttributes(tags("IID", id, "RatedWorkHourNumber", number)), "20160324"),
                new TypeToken<BaseResponse<String>>() {
                });
    }

    /**
     * 服务费用 of a report
     */
    public static Observable<BaseResponse<List<ReportServiceFeeBean>>> getIncidentServiceList(String commId, String incidentId) {
        return parse(request("IncidentManage", "GetIncidentServiceList", userAttributes(tags("IncidentID", incidentId)), "20160324"),
                new TypeToken<BaseResponse<List<ReportServiceFeeBean>>>() {
                });
    }

    /**
     * Deletes a 服务费用 of a report; the reply as text
     */
    public static Observable<String> deleteIncidentFees(String incidentId, long feesId) {
        // feesId is a long, written as decimal text, and the reply is left undecoded.
        return request("IncidentManage", "DeleteIncidentFees", userAttributes(tags("IncidentID", incidentId, "FeesID", feesId)), "20160324");
    }

    /**
     * 费用项目 of the project, a tree by CostCode
     */
    public static Observable<BaseResponse<List<ReportServiceFeeProjectBean>>> getIncidentServiceCostItemList(String commId) {
        return parse(request("IncidentManage", "GetIncidentServiceCostItemList", userAttributes(""), "20160324"),
                new TypeToken<BaseResponse<List<ReportServiceFeeProjectBean>>>() {
                });
    }

    /**
     * 费用标准 of a cost item set for the customer's room
     */
    public static Observable<BaseResponse<List<ReportFeeStandardSettingBean>>> getIncidentServiceCostStandardSetting(String commId, String custId, String roomId, String costId) {
        // CustID, RoomID and CostID together pick the standards for that room.
        return parse(request("IncidentManage", "GetIncidentServiceCostStandardSetting", userAttributes(tags("CustID", custId, "RoomID", roomId, "CostID", costId)), "20160324"),
                new TypeToken<BaseResponse<List<ReportFeeStandardSettingBean>>>() {
                });
    }

    /**
     * All 费用标准 of a cost item
     */
    public static Observable<BaseResponse<List<ReportFeeStandardSettingBean>>> getIncidentServiceCostItemStandardList(String commId, String costId) {
        return parse(request("IncidentManage", "GetIncidentServiceCostItemStandardList", userAttributes(tags("CostID", costId)), "20160324"),
                new TypeToken<BaseResponse<List<ReportFeeStandardSettingBean>>>() {
                });
    }

    /**
     * The room's next fee period of a cost item for the standard's cycle and formula
     */
    public static Observable<BaseResponse<ReportServiceFeeDateInfoBean>> calcIncidentServiceCostDates(String commId, String custId, String costId, String roomId,
                                                                                                      int chargeCycle, String stanFormula) {
        // chargeCycle is written as decimal text, and stanFormula is passed through tags as given.
        return parse(request("IncidentManage", "CalcIncidentServiceCostDates", userAttributes(tags("CustID", custId, "CostID", costId, "RoomID", roomId,
                "ChargeCycle", chargeCycle, "StanFormula", stanFormula)), "20160324"),
                new TypeToken<BaseResponse<ReportServiceFeeDateInfoBean>>() {
                });
    }

    /**
     * 应收金额 of a standard over the period, with the two quantities
     */
    public static Observable<BaseResponse<List<ReportDealServiceCalcFeeBean>>> calcIncidentServiceAmount(String commId, String custId, String costId, String roomId, String stanId,
                                                                                                         String beginDate, String endDate, int amount1, int amount2) {
        // The dates go out as FeesBeginDate and FeesEndDate, and the two quantities are ints sent
        // as Amount1 and Amount2.
        return parse(request("IncidentManage", "CalcIncidentServiceAmount", userAttributes(tags("CustID", custId, "CostID", costId, "RoomID", roomId, "StanID", stanId,
                "FeesBeginDate", beginDate, "FeesEndDate", endDate, "Amount1", amount1, "Amount2", amount2)), "20160324"),
                new TypeToken<BaseResponse<List<ReportDealServiceCalcFeeBean>>>() {
                });
    }

    /**
     * Saves a 服务费用 of the report; data is the message
     */
    public static Observable<BaseResponse<String>> saveIncidentService(String commId, String custId, String costId, String roomId, String stanId, String corpStanId,
                                                                       String feesDate, String dueDate, String beginDate, String endDate, int amount1, int amount2,
                                                                       int isManual, String incidentId, String memo, String dueAmount) {
        // dueDate goes out as AccountsDueDate and isManual as decimal text. The amount stays a
        // string in DueAmount, so its formatting is up to the caller.
        return parse(request("IncidentManage", "SaveIncidentService", userAttributes(tags("CustID", custId, "CostID", costId, "RoomID", roomId, "StanID", stanId,
                "CorpStanID", corpStanId, "FeesDate", feesDate, "AccountsDueDate", dueDate, "FeesBeginDate", beginDate, "FeesEndDate", endDate,
                "Amount1", amount1, "Amount2", amount2, "IsManual", isManual, "IncidentID", incidentId, "Memo", memo, "DueAmount", dueAmount)), "20160324"),
                new TypeToken<BaseResponse<String>>() {
                });
    }

    // 报事处理: 跟进, 转发

    /**
     * 报事的跟进记录
     */
    public static Observable<BaseResponse<List<ReportFollowUpBean>>> getIncidentCoordinates(String commId, String incidentId) {
        return parse(request("IncidentManage", "GetIncidentCoordinates", userAttributes(tags("IncidentID", incidentId)), "20160324"),
                new TypeToken<BaseResponse<List<ReportFollowUpBean>>>() {
                });
    }

    /**
     * 跟进类型; data is a DictionaryBean list
     */
    public static Observable<String> getIncidentCoordinateType(String commId) {
        // Raw reply; the type list inside data is left for the caller to decode.
        return request("IncidentManage", "GetIncidentCoordinateType", userAttributes(""), "20160324");
    }

    /**
     * 跟进未完成原因; data is a DictionaryBean list
     */
    public static Observable<String> getIncidentCoordinateUncompleteReason(String commId) {
        return request("IncidentManage", "GetIncidentCoordinateUncompleteReason", userAttributes(""), "20160324");
    }

    /**
     * 保存跟进 by the user (name), with its type and uncompleted reason (names, may be empty); data is the report's follow-ups
     */
    public static Observable<BaseResponse<List<ReportFollowUpBean>>> insertIncidentCoordinate(String commId, String incidentId, String content,
                                                                                String userName, String typeName, String reasonName) {
        // content becomes CoordinateContent and userName becomes CoordinateMan. Empty type or
        // reason names are sent as empty elements, and the reply data is the refreshed follow-up
        // list.
        return parse(request("IncidentManage", "InsertIncidentCoordinate", userAttributes(tags("IncidentID", incidentId,
                "CoordinateContent", content, "CoordinateMan", userName, "CoordinateType", typeName,
                "UncompleteReason", reasonName)), "20160324"),
                new TypeToken<BaseResponse<List<ReportFollowUpBean>>>() {
                });
    }

    /**
     * 报事的转发记录, a page
     */
    public static Observable<BaseResponse<List<ReportForwardBean>>> getTransmitHistory(String commId, String incidentId, int pageIndex, int pageSize) {
        // The page size comes from the caller here and is not fixed.
        return parse(request("IncidentManage", "GetTransmitHistory", userAttributes(tags("IncidentID", incidentId) + page(pageIndex, pageSize)), "20160324"),
                new TypeToken<BaseResponse<List<ReportForwardBean>>>() {
                });
    }

    /**
     * 转发 to the handlers (names and codes, comma lists) under a new category; data is the message
     */
    public static Observable<BaseResponse<String>> transmitIncident(String commId, String incidentId, String typeId, String dealManNames,
                                                                    String dealManCodes, String reason) {
        // reason goes out as TransmitReasons. The name and code lists are escaped but otherwise
        // sent as given.
        return parse(request("IncidentManage", "TransmitIncident", userAttributes(tags("IncidentID", incidentId, "TypeID", typeId,
                "DealMan", dealManNames, "DealManCode", dealManCodes, "TransmitReasons", reason)), "20160324"),
                new TypeToken<BaseResponse<String>>() {
                });
    }

    // ---- 日常工作 (work log, report targets, sections, OA, online messages) ----

    public interface FileApi {
        @GET
        Observable<ResponseBody> download(@Url String url);

        /**
         * Sends each map entry as a part named by its key, then the one file part; uploadFile
         * fills both.
         */
        @Multipart
        @POST("Files.ashx")
        Observable<String> upload(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);
    }

    /**
     * Escapes with TextUtils.htmlEncode, which rewrites <, >, &, double quotes and single quotes
     * as entities, so a<b becomes a&lt;b, and null becomes the empty string. tags, saveWorkDiary
     * and uploadFile rely on it.
     */
    private static String text(String value) {
        return value == null ? "" : TextUtils.htmlEncode(value);
    }

    /** 工作日志 of the day (yyyy-M-d); data is a JobLogBean list */
    public static Observable<String> getWorkDiary(String date) {
        // The date is concatenated as given, so it must already be in the expected day format.
        return request("WorkDiary", "GetWorkDiary", userAttributes("<WriteDate>" + date + "</WriteDate>"), "20160324");
    }

    /** 保存工作日志; data is the message to show */
    public static Observable<String> saveWorkDiary(String date, String content, String hours) {
        // content and hours pass through text, so markup characters are escaped and null becomes
        // empty, while date is concatenated as it is.
        return request("WorkDiary", "SaveWorkDiary", userAttributes("<WriteDate>" + date + "</WriteDate><NowRecord>" + text(content)
                + "</NowRecord><Hours>" + text(hours) + "</Hours>"), "20160324");
    }

    /** 汇报对象; data is a ReportTargetBean list */
    public static Observable<String> getReportUserList() {
        return request("WorkDiary", "GetReportUserList", userAttributes(""), "20160324");
    }

    /**
     * Decodes the whole reply into BaseResponseBean without checking Result, so a false reply is
     * still emitted as a value and the caller must inspect it.
     */
    public static Observable<BaseResponseBean> addReportUser(String userCode) {
        return request("WorkDiary", "AddReportUser", userAttributes("<ReportUserCode>" + userCode + "</ReportUserCode>"), "20160324")
                .map(s -> new Gson().fromJson(s, BaseResponseBean.class));
    }

    /**
     * Uses the same decoding as addReportUser; only the command differs.
     */
    public static Observable<BaseResponseBean> deleteReportUser(String userCode) {
        return request("WorkDiary", "DeleteReportUser", userAttributes("<ReportUserCode>" + userCode + "</ReportUserCode>"), "20160324")
                .map(s -> new Gson().fromJson(s, BaseResponseBean.class));
    }

    /** 我的下属 (日志批阅); data is a JournalBean list */
    public static Observable<String> getSubordinateList() {
        return request("WorkDiary", "GetSubordinateList", userAttributes(""), "20160324");
    }

    /** 部门; SectionBean list */
    public static Observable<BaseResponse<List<SectionBean>>> getSectionList() {
        // The whole department list arrives in one reply.
        return parse(request("UserManage", "GetSectionList", userAttributes(""), "20160324"), new TypeToken<BaseResponse<List<SectionBean>>>() {});
    }

    /** 部门人员; SectionBean list with UserCode and UserName */
    public static Observable<BaseResponse<List<SectionBean>>> getSectionListByCode(String depCode) {
        // DepCode selects the department, and its people come back in the same SectionBean type
        // used for departments.
        return parse(request("UserManage", "GetSectionUserList", userAttributes("<DepCode>" + depCode + "</DepCode>"), "20160324"),
                new TypeToken<BaseResponse<List<SectionBean>>>() {});
    }

    /** OA 工作情况; OaWorkBean list */
    public static Observable<BaseResponse<List<OaWorkBean>>> getOaWorkList() {
        return parse(request("OAManage", "GetOaWorkList", userAttributes(""), "20160324"), new TypeToken<BaseResponse<List<OaWorkBean>>>() {});
    }

    /** The file at url, absolute or under the server address */
    public static Observable<ResponseBody> downloadFile(String url) {
        // No signature or session data is added. The body comes back as a ResponseBody, which the
        // caller has to read and close.
        return HttpContext.http().create(FileApi.class).download(url);
    }

    /** Uploads the file under fileName to Files.ashx; the reply is text, "error..." when it failed */
    public static Observable<String> uploadFile(String fileName, File file) {
        // Builds the signed fields by hand because FileApi.upload takes a part map: the class is
        // OAManage, the command is UploadFile, and the file name is escaped into the attribute
        // XML.
        String cls = "OAManage", att = userAttributes("<FileName>" + text(fileName) + "</FileName>");
        Map<String, RequestBody> params = new HashMap<>();
        params.put("Class", RequestBody.create(MediaType.parse("text/plain"), cls));
        params.put("Command", RequestBody.create(MediaType.parse("text/plain"), "UploadFile"));
        params.put("Attribute", RequestBody.create(MediaType.parse("text/plain"), att));
        // Same Mac formula as request, with the common key string written inline.
        params.put("Mac", RequestBody.create(MediaType.parse("text/plain"), MD5.md5(att + DateUtils.formatNow("yyyyMMdd") + "20160324" + cls)));
        // The file goes under the form name file with fileName as its file name, and OkHttp reads
        // it only when the body is written.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return HttpContext.http().create(FileApi.class).upload(params, part);
    }

    /** 待阅短信, a page; data is an OnLineSMSBean list */
    public static Observable<String> getOnLineSMSPage(int pageIndex, int pageSize) {
        // The page size is chosen by the caller, and the list is returned as raw text.
        return request("OnLineSMS", "GetOnLineSMSList", userAttributes(page(pageIndex, pageSize)), "20160324");
    }
}
