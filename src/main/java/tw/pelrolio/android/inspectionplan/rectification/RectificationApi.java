/*
 * Builds the signed form requests for the rectification endpoints and also offers a plain file
 * download. Each request method first reads the current login and user records from the shared
 * session. It then writes those records and its own arguments into an XML attributes string. It
 * signs that string with an MD5 mac over the XML, the current yyyyMMdd date and a fixed suffix,
 * and posts it through buildParams and RectificationService to Service.ashx. A missing login or
 * user record gives empty tags rather than an error. Each request returns an Observable of the raw
 * response string, which callers parse themselves.
 */
package tw.pelrolio.android.inspectionplan.rectification;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import com.pritario.httpmodel.HttpContext;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;

import org.xutils.common.util.MD5;

import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.utils.DateUtils;

/**
 * 描述：巡检整改相关Api
 */

public class RectificationApi {
    /**
     * Static session store read at the start of every request method, so each request carries the
     * login and user records stored at call time, not at class load.
     */
    private static UserDao session = UserDaoImpl.getInstance();

    /**
     * 构建参数
     *
     * @param cls       类名
     * @param cmd       命令
     * @param attribute xml
     * @param mac       mac
     * @return 参数Map
     */
    private static Map<String, String> buildParams(String cls, String cmd, String attribute, String mac) {
        // Packs the four form fields the endpoint expects. RectificationService.request sends each
        // entry as a URL-encoded form field, so the XML in Attribute is percent-encoded on the
        // wire and needs no extra encoding here.
        Map<String, String> params = new HashMap<>();
        params.put("Class", cls);
        params.put("Command", cmd);
        params.put("Attribute", attribute);
        params.put("Mac", mac);
        return params;
    }

    /**
     * 转义XML特殊字符，避免用户输入破坏请求报文
     *
     * @param text 原文本
     * @return 转义后的文本
     */
    private static String escapeXml(String text) {
        // A null input stays null, and Java string concatenation then writes the four characters
        // null into the tag.
        if (text == null) {
            return null;
        }
        // Ampersands must be replaced first. If < were replaced first, the & of its &lt; would
        // then become &amp;, giving &amp;lt;. Traced in this order, a<b & c becomes a&lt;b &amp;
        // c.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * 获取整改事件列表
     *
     * @param state     状态
     * @param pageIndex 页数
     * @param pageSize  每页条数
     * @return Observable
     */
    public static Observable<String> getRectificationList(int state, int pageIndex, int pageSize) {
        // Both records are read separately and either may be null. The ternaries below turn a
        // missing LoginUser into empty Net, Account, LoginPwd and CorpID tags and a missing
        // UserInfo into empty UserCode and CommID tags, so the request is still built and sent.
        LoginUser loginUser = session.findLoginUser();
        UserInfo userInfo = session.findUserInfo();
        // The date is taken when this method is called, not when the returned Observable is
        // subscribed, so the date and the mac below are fixed when the request is built.
        String date = DateUtils.formatNow("yyyyMMdd");
        // The tag order is part of the signed text: the mac is computed over this exact string, so
        // reordering tags or adding whitespace changes it. The ints are written in decimal; for
        // example, state 1, page 2 and size 20 give
        // <State>1</State><PageIndex>2</PageIndex><PageSize>20</PageSize>.
        String xml = "<attributes>" +
                "<Net>" + (loginUser == null ? "" : loginUser.getNet()) + "</Net>" +
                "<Account>" + (loginUser == null ? "" : loginUser.getUsername()) + "</Account>" +
                "<LoginPwd>" + (loginUser == null ? "" : loginUser.getPassword()) + "</LoginPwd>" +
                "<CorpID>" + (loginUser == null ? "" : loginUser.getCorpId()) + "</CorpID>" +
                "<UserCode>" + (userInfo == null ? "" : userInfo.getUserCode()) + "</UserCode>" +
                "<CommID>" + (userInfo == null ? "" : userInfo.getCommID()) + "</CommID>" +
                "<State>" + state + "</State>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        // Hashes the XML with the eight-digit date and then the fixed suffix appended, in that
        // order. MD5.md5 returns the digest as a string, which is sent as the Mac field. Every
        // request method here appends the same suffix.
        String mac = MD5.md5(xml + date + "20180126ComprehensiveInspectionManage");
        RectificationService service = HttpContext.http().create(RectificationService.class);
        // Class is the same for every request method; only Command selects the operation, here
        // RectificationList.
        return service.request(buildParams("ComprehensiveInspectionManage", "RectificationList", xml, mac));
    }

    /**
     * 催办整改
     *
     * @param incidentId 事件id
     * @return Observable
     */
    public static Observable<String> urgeRectification(String incidentId) {
        // Same envelope as getRectificationList, with the incident id as the only operation field,
        // inserted as given.
        LoginUser loginUser = session.findLoginUser();
        UserInfo userInfo = session.findUserInfo();
        String date = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>" +
                "<Net>" + (loginUser == null ? "" : loginUser.getNet()) + "</Net>" +
                "<Account>" + (loginUser == null ? "" : loginUser.getUsername()) + "</Account>" +
                "<LoginPwd>" + (loginUser == null ? "" : loginUser.getPassword()) + "</LoginPwd>" +
                "<CorpID>" + (loginUser == null ? "" : loginUser.getCorpId()) + "</CorpID>" +
                "<UserCode>" + (userInfo == null ? "" : userInfo.getUserCode()) + "</UserCode>" +
                "<CommID>" + (userInfo == null ? "" : userInfo.getCommID()) + "</CommID>" +
                "<IncidentID>" + incidentId + "</IncidentID>" +
                "</attributes>";
        String mac = MD5.md5(xml + date + "20180126ComprehensiveInspectionManage");
        RectificationService service = HttpContext.http().create(RectificationService.class);
        return service.request(buildParams("ComprehensiveInspectionManage", "RectificationUrge", xml, mac));
    }

    /**
     * 巡检返工
     *
     * @param incidentId 事件id
     * @param content    内容
     * @param taskId     任务id
     * @param pointId    巡检点id
     * @return Observable
     */
    public static Observable<String> returnRectification(String incidentId, String content, String taskId, String pointId) {
        // Of the caller's strings, only content passes through escapeXml, so free text such as 2 <
        // 3 & done arrives as 2 &lt; 3 &amp; done. The ids are inserted as given. The mac is
        // computed over this escaped form.
        LoginUser loginUser = session.findLoginUser();
        UserInfo userInfo = session.findUserInfo();
        String date = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>" +
                "<Net>" + (loginUser == null ? "" : loginUser.getNet()) + "</Net>" +
                "<Account>" + (loginUser == null ? "" : loginUser.getUsername()) + "</Account>" +
                "<LoginPwd>" + (loginUser == null ? "" : loginUser.getPassword()) + "</LoginPwd>" +
                "<CorpID>" + (loginUser == null ? "" : loginUser.getCorpId()) + "</CorpID>" +
                "<UserCode>" + (userInfo == null ? "" : userInfo.getUserCode()) + "</UserCode>" +
                "<CommID>" + (userInfo == null ? "" : userInfo.getCommID()) + "</CommID>" +
                "<IncidentID>" + incidentId + "</IncidentID>" +
                "<Content>" + escapeXml(content) + "</Content>" +
                "<TaskID>" + taskId + "</TaskID>" +
                "<PointID>" + pointId + "</PointID>" +
                "</attributes>";
        String mac = MD5.md5(xml + date + "20180126ComprehensiveInspectionManage");
        RectificationService service = HttpContext.http().create(RectificationService.class);
        return service.request(buildParams("ComprehensiveInspectionManage", "RectificationReturn", xml, mac));
    }

    /**
     * 巡检验收
     *
     * @param taskId  任务id
     * @param pointId 巡检点id
     * @return Observable
     */
    public static Observable<String> acceptRectification(String taskId, String pointId) {
        // Acceptance is addressed by task and point ids alone, with no IncidentID tag, unlike the
        // urge and return requests.
        LoginUser loginUser = session.findLoginUser();
        UserInfo userInfo = session.findUserInfo();
        String date = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>" +
                "<Net>" + (loginUser == null ? "" : loginUser.getNet()) + "</Net>" +
                "<Account>" + (loginUser == null ? "" : loginUser.getUsername()) + "</Account>" +
                "<LoginPwd>" + (loginUser == null ? "" : loginUser.getPassword()) + "</LoginPwd>" +
                "<CorpID>" + (loginUser == null ? "" : loginUser.getCorpId()) + "</CorpID>" +
                "<UserCode>" + (userInfo == null ? "" : userInfo.getUserCode()) + "</UserCode>" +
                "<CommID>" + (userInfo == null ? "" : userInfo.getCommID()) + "</CommID>" +
                "<TaskID>" + taskId + "</TaskID>" +
                "<PointID>" + pointId + "</PointID>" +
                "</attributes>";
        String mac = MD5.md5(xml + date + "20180126ComprehensiveInspectionManage");
        RectificationService service = HttpContext.http().create(RectificationService.class);
        return service.request(buildParams("ComprehensiveInspectionManage", "RectificationAcceptance", xml, mac));
    }

    /**
     * 巡检点历史巡检记录
     *
     * @param pointId   巡检点id
     * @param pageIndex 页数
     * @param pageSize  每页条数
     * @return Observable
     */
    public static Observable<String> getPointScanHistory(String pointId, int pageIndex, int pageSize) {
        // pageIndex and pageSize are passed through unchanged, so the page numbering base is
        // whatever the caller supplies.
        LoginUser loginUser = session.findLoginUser();
        UserInfo userInfo = session.findUserInfo();
        String date = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>" +
                "<Net>" + (loginUser == null ? "" : loginUser.getNet()) + "</Net>" +
                "<Account>" + (loginUser == null ? "" : loginUser.getUsername()) + "</Account>" +
                "<LoginPwd>" + (loginUser == null ? "" : loginUser.getPassword()) + "</LoginPwd>" +
                "<CorpID>" + (loginUser == null ? "" : loginUser.getCorpId()) + "</CorpID>" +
                "<UserCode>" + (userInfo == null ? "" : userInfo.getUserCode()) + "</UserCode>" +
                "<CommID>" + (userInfo == null ? "" : userInfo.getCommID()) + "</CommID>" +
                "<PointID>" + pointId + "</PointID>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        String mac = MD5.md5(xml + date + "20180126ComprehensiveInspectionManage");
        RectificationService service = HttpContext.http().create(RectificationService.class);
        return service.request(buildParams("ComprehensiveInspectionManage", "PointScanHistory", xml, mac));
    }

    /**
     * 获取标准简要指引
     *
     * @param standardId 标准id
     * @return Observable
     */
    public static Observable<String> getStandardSimpleGuide(String standardId) {
        // The id goes in a StandardId tag under command GetStandardSimpleGuide, while
        // getStandardInfo below uses a StandardIds tag.
        LoginUser loginUser = session.findLoginUser();
        UserInfo userInfo = session.findUserInfo();
        String date = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>" +
                "<Net>" + (loginUser == null ? "" : loginUser.getNet()) + "</Net>" +
                "<Account>" + (loginUser == null ? "" : loginUser.getUsername()) + "</Account>" +
                "<LoginPwd>" + (loginUser == null ? "" : loginUser.getPassword()) + "</LoginPwd>" +
                "<CorpID>" + (loginUser == null ? "" : loginUser.getCorpId()) + "</CorpID>" +
                "<UserCode>" + (userInfo == null ? "" : userInfo.getUserCode()) + "</UserCode>" +
                "<CommID>" + (userInfo == null ? "" : userInfo.getCommID()) + "</CommID>" +
                "<StandardId>" + standardId + "</StandardId>" +
                "</attributes>";
        String mac = MD5.md5(xml + date + "20180126ComprehensiveInspectionManage");
        RectificationService service = HttpContext.http().create(RectificationService.class);
        return service.request(buildParams("ComprehensiveInspectionManage", "GetStandardSimpleGuide", xml, mac));
    }

    /**
     * 获取标准信息
     *
     * @param standardIds 标准id
     * @return Observable
     */
    public static Observable<String> getStandardInfo(String standardIds) {
        // standardIds is sent as a single string inside StandardIds. Nothing here splits or joins
        // values, so any list format is built by the caller.
        LoginUser loginUser = session.findLoginUser();
        UserInfo userInfo = session.findUserInfo();
        String date = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>" +
                "<Net>" + (loginUser == null ? "" : loginUser.getNet()) + "</Net>" +
                "<Account>" + (loginUser == null ? "" : loginUser.getUsername()) + "</Account>" +
                "<LoginPwd>" + (loginUser == null ? "" : loginUser.getPassword()) + "</LoginPwd>" +
                "<CorpID>" + (loginUser == null ? "" : loginUser.getCorpId()) + "</CorpID>" +
                "<UserCode>" + (userInfo == null ? "" : userInfo.getUserCode()) + "</UserCode>" +
                "<CommID>" + (userInfo == null ? "" : userInfo.getCommID()) + "</CommID>" +
                "<StandardIds>" + standardIds + "</StandardIds>" +
                "</attributes>";
        String mac = MD5.md5(xml + date + "20180126ComprehensiveInspectionManage");
        RectificationService service = HttpContext.http().create(RectificationService.class);
        return service.request(buildParams("ComprehensiveInspectionManage", "GetStandardInfo", xml, mac));
    }

    // 下载文件
    public static Observable<ResponseBody> downloadFile(String fileUrl) {
        // Unlike the request methods, this sends no session data, XML or mac; only the given URL
        // is used.
        RectificationService service = HttpContext.http().create(RectificationService.class);
        return service.download(fileUrl);
    }

    /**
     * Retrofit interface obtained by each method through HttpContext.http().create; the base URL
     * comes from the Retrofit instance that HttpContext supplies.
     */
    public interface RectificationService {

        /**
         * FormUrlEncoded with FieldMap sends the map entries as a URL-encoded POST body.
         * Service.ashx has no leading slash, so it resolves against the path of the base URL.
         */
        @FormUrlEncoded
        @POST("Service.ashx")
        Observable<String> request(@FieldMap Map<String, String> params);

        @GET
        @Streaming
        Observable<ResponseBody> download(@Url String fileUrl);  // 下载文件
    }
}
