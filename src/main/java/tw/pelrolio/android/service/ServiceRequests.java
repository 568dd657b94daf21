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
import tw.pelrolio.android.bean.BlueToothOpenDoor.ZdylOpenDoorKeyBean;
import tw.pelrolio.android.bean.Dynamic.ChargeDynamicChartBean;
import tw.pelrolio.android.bean.MeterReaderRoom.HistoryCustomerBean;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterAreaBean;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;
import tw.pelrolio.android.bean.PointSearchBean;
import tw.pelrolio.android.bean.Search.CommunicationInfoBean;
import tw.pelrolio.android.bean.Search.EquipmentNumBean;
import tw.pelrolio.android.bean.Search.EquipmentSearchBean;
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

    /** 设备编号 containing the keyword; EquipmentNumBean list */
    public static Observable<BaseResponse<List<EquipmentNumBean>>> getEquipmentNumList(String keyword) {
        return parse(request("EquipmentManage", "GetEquipmentNumList", userAttributes("<Keyword>" + keyword + "</Keyword>"), "20160324"),
                new TypeToken<BaseResponse<List<EquipmentNumBean>>>() {});
    }

    /** 设备档案与事件 of the equipment with this id or QR code; EquipmentSearchBean list */
    public static Observable<BaseResponse<List<EquipmentSearchBean>>> searchEquipment(String equipmentId) {
        return parse(request("EquipmentManage", "GetEquipmentInfo", userAttributes("<EquipmentId>" + equipmentId + "</EquipmentId>"), "20160324"),
                new TypeToken<BaseResponse<List<EquipmentSearchBean>>>() {});
    }

    /** 设备维保记录; data is the JSON text of an EquipmentMainBean list */
    public static Observable<String> getEquipmentMaintenanceList(String equipmentId) {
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

    // ---- 决策支撑 pages (ui/Web/WebUrlBridge): the server's report pages for the user's project ----

    private static String webPage(String page, String query) {
        UserInfo info = session.findUserInfo();
        return x.app().getString(R.string.SERVICE_WEB_URL) + "AndroidPhone/" + page + ".aspx?CommID=" + (info == null ? "" : info.getCommID())
                + "&UserCode=" + (info == null ? "" : info.getUserCode()) + query;
    }

    /** 设备动态 */
    public static String getEquipmentDynamicUrl() {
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
        return webPage("Manageformat", "&SalesTypeID=" + salesTypeID);
    }

    // ---- 门禁 (door access) ----

    /**
     * 蓝牙开门钥匙(秒逗) of the project for the mobile number
     */
    public static Observable<BaseResponse<List<ZdylOpenDoorKeyBean>>> getOpenDoorKeys(String commId, String mobileTel) {
        return parse(request("DoorManage", "GetOpenDoorKeys", userAttributes("<InPopedom>" + commId + "</InPopedom><MobileTel>" + mobileTel + "</MobileTel>"), "20160324"),
                new TypeToken<BaseResponse<List<ZdylOpenDoorKeyBean>>>() {});
    }

    /**
     * 蓝牙开门卡(捷顺) of the project for the mobile number; data is a YindaOpenDoorBean list
     */
    public static Observable<String> getYindaDoorCardList(String commId, String mobileTel) {
        return request("DoorManage", "GetYindaDoorCardList", userAttributes("<InPopedom>" + commId + "</InPopedom><MobileTel>" + mobileTel + "</MobileTel>"), "20160324");
    }
}
