/*
 * Builds xUtils RequestParams for a set of server commands and leaves the sending to the caller.
 * Each builder reads the stored login and user info through the shared DAO and writes them, with
 * its own fields, into an XML "attributes" string. It signs that string with an MD5 Mac made from
 * the string, today's date, a fixed string and a label. Plain commands go through buildRequest,
 * which posts Class, Command, Attribute and Mac as URL-encoded multipart fields to Service.ashx.
 * File uploads post to Files.ashx with a JSON list of file records inside the XML, plus one part
 * per file. getInstance must run before any builder, because it fills the base URLs and the DAO
 * they all read.
 */
package tw.pelrolio.android.service;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.utils.DateUtils;

/**
 * Holds no per-instance state; the URLs and the DAO live in static fields, so the singleton and
 * the static getEquipmentTaskList share them.
 */
public class ServiceApi {

    /**
     * Volatile, so a thread that sees a non-null instance in the unlocked check also sees the
     * static URL and DAO fields written before it was assigned.
     */
    private static volatile ServiceApi instance;

    /**
     * Monitor for the locked second check in getInstance.
     */
    private final static Object   lock    = new Object();

    /**
     * Empty until getInstance loads it from string resources; a builder run before that would
     * build a URL made only of the path, such as "Service.ashx".
     */
    private static String     serviceUrl = "";
    private static String     webUrl     = "";
    private static String     updateUrl  = "";

    /**
     * Source of the stored login and user info; it is null until getInstance runs, so a builder
     * called first throws a NullPointerException on the session lookup.
     */
    private static UserDao session;

    private ServiceApi() {
    }

    /**
     * Double-checked lazy creation: the unlocked check avoids locking once the instance exists,
     * and the check inside the lock stops two threads that both saw null from loading twice.
     */
    public static ServiceApi getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // Reads the three base URLs from the application's string resources through
                    // x.app(), so the xUtils application must already be set up.
                    serviceUrl = x.app().getString(R.string.SERVICE_URL);
                    webUrl = x.app().getString(R.string.SERVICE_WEB_URL);
                    updateUrl = x.app().getString(R.string.SERVER_UPDATE_URL);
                    session = UserDaoImpl.getInstance();
                    // Assigned last, so the fields above are written before the volatile publish.
                    instance = new ServiceApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取设备任务列表
     */
    public static RequestParams getEquipmentTaskList(int page) {
        // Either lookup may return null; each field then falls back to an empty string, and the
        // request is still built with empty credentials.
        LoginUser user = session.findLoginUser();
        UserInfo info = session.findUserInfo();
        // The yyyyMMdd date only enters the Mac, while the Timer element uses yyyy-MM-dd. Both are
        // taken at build time, so params built just before midnight and sent after it carry the
        // earlier day.
        String time = DateUtils.formatNow("yyyyMMdd");
        // Values are inserted as they are, with no escaping. Page size is fixed at 1, so page
        // picks a single task; for example, page 3 gives <PageIndex>3</PageIndex>.
        String att = "<attributes>"
                + "<Net>" + (user == null ? "" : user.getNet()) + "</Net>"
                + "<Account>" + (user == null ? "" : user.getUsername()) + "</Account>"
                + "<LoginPwd>" + (user == null ? "" : user.getPassword()) + "</LoginPwd>"
                + "<CommID>" + (info == null ? "" : info.getCommID()) + "</CommID>"
                + "<UserCode>" + (info == null ? "" : info.getUserCode()) + "</UserCode>"
                + "<Timer>" + DateUtils.formatNow("yyyy-MM-dd") + "</Timer>"
                + "<PageIndex>" + String.valueOf(page) + "</PageIndex>"
                + "<PageSize>" + String.valueOf(1) + "</PageSize>"
                + "</attributes>";
        // The Mac is MD5 over the attribute string, the yyyyMMdd date, a fixed string and the
        // label "Equipment", joined in that order; any change to att after this line would leave
        // the Mac describing a different string.
        String mac = MD5.md5(att + time + "20160503" + "Equipment");
        RequestParams params = buildRequest("Service.ashx", "EquipmentManage", "GetEquipmentTaskList", att, mac);
        // These settings run after buildRequest, so the 10-second connect timeout replaces its 15
        // seconds; the read timeout is set only here.
        params.setReadTimeout(10000);
        params.setConnectTimeout(10000);
        // With zero retries, a failed request is not resent by the library.
        params.setMaxRetryCount(0);
        params.setLoadingUpdateMaxTimeSpan(1000);
        return params;
    }


    /**
     * Unlike the other builders, this one sends no credentials and posts to the update URL. It
     * builds the request itself, without buildRequest, so its body values are not URL-encoded.
     */
    public RequestParams getUpdateInfo() {
        String time = DateUtils.formatNow("yyyyMMdd");
        String att = "<attributes><VersionType>" + x.app().getString(R.string.VERSION_TYPE) + "</VersionType></attributes>";
        // Signed with its own fixed string and the label "VersionManage"; VERSION_TYPE comes from
        // the string resources.
        String mac = MD5.md5(att + time + "20160516" + "VersionManage");
        RequestParams params = new RequestParams(updateUrl + "Service.ashx");
        params.addBodyParameter("Class", "VersionManage");
        params.addBodyParameter("Command", "GetUpdateInfo");
        params.addBodyParameter("Attribute", att);
        params.addBodyParameter("Mac", mac);
        params.setMultipart(true);
        params.setCancelFast(true);
        params.setConnectTimeout(10000);
        params.setLoadingUpdateMaxTimeSpan(500);
        return params;
    }

    /**
     * Shared by the Service.ashx commands: it posts four multipart body fields and applies common
     * settings, and callers set their own overrides after it returns.
     */
    private static RequestParams buildRequest(String path, String cls, String cmd, String att, String mac) {
        // Logs the path, class, command and Mac at error level; the attribute string is not part
        // of the log text.
        Log.e("Url", serviceUrl + path + "?Class=" + cls + "&Command=" + cmd + "&Mac=" + mac);
        RequestParams params = new RequestParams(serviceUrl + path);
        try {
            // Each value is URL-encoded with UTF-8 before it is added, while the caller computed
            // the Mac over the unencoded attribute string. For example, a space in att goes out as
            // "+".
            params.addBodyParameter("Class", URLEncoder.encode(cls, "UTF-8"));
            params.addBodyParameter("Command", URLEncoder.encode(cmd, "UTF-8"));
            params.addBodyParameter("Attribute", URLEncoder.encode(att, "UTF-8"));
            params.addBodyParameter("Mac", URLEncoder.encode(mac, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            params = null;
        }
        // Rebuilds the request with the raw, unencoded values, so the caller still receives
        // non-null params.
        if (params == null) {
            params = new RequestParams(serviceUrl + path);
            params.addBodyParameter("Class", cls);
            params.addBodyParameter("Command", cmd);
            params.addBodyParameter("Attribute", att);
            params.addBodyParameter("Mac", mac);
        }
        // Common defaults that callers may override afterwards, as getEquipmentTaskList and
        // uploadTask do.
        params.setMultipart(true);
        params.setCancelFast(true);
        params.setAutoResume(false);
        params.setAutoRename(false);
        params.setConnectTimeout(15000);
        params.setMaxRetryCount(0);
        params.setLoadingUpdateMaxTimeSpan(1000);
        return params;
    }

    /**
     * 保存质检数据
     */
    public RequestParams saveQualityInspect(String data) {
        // Only the login is read here. data is inserted into the XML unchanged, so it must already
        // be in the form the command expects.
        LoginUser user = session.findLoginUser();
        String time = DateUtils.formatNow("yyyyMMdd");

        String att = "<attributes>"
                + "<Net>" + (user == null ? "" : user.getNet()) + "</Net>"
                + "<Account>" + (user == null ? "" : user.getUsername()) + "</Account>"
                + "<LoginPwd>" + (user == null ? "" : user.getPassword()) + "</LoginPwd>"
                + "<Data>" + data + "</Data>"
                + "</attributes>";
        // Uses the same Mac scheme with the label "QualityManage"; approveQualityInspect uses the
        // same label and fixed string.
        String mac = MD5.md5(att + time + "20160324" + "QualityManage");

        return buildRequest("Service.ashx", "QualityManage", "GetQualityInspectSaveNew", att, mac);
    }

    /**
     * 质检照片上传
     */
    public RequestParams uploadQualityFiles(int type, String taskId, String[] files) {
        // Builds the request directly rather than through buildRequest because it mixes file parts
        // with the signed fields; the body values here are not URL-encoded.
        LoginUser user = session.findLoginUser();
        UserInfo info = session.findUserInfo();
        String time = DateUtils.formatNow("yyyyMMdd");

        RequestParams params = new RequestParams(serviceUrl + "Files.ashx");

        StringBuffer sb = new StringBuffer();
        sb.append("<attributes>");
        sb.append("<Net>").append(user == null ? "" : user.getNet()).append("</Net>");
        sb.append("<Account>").append(user == null ? "" : user.getUsername()).append("</Account>");
        sb.append("<LoginPwd>").append(user == null ? "" : user.getPassword()).append("</LoginPwd>");
        sb.append("<CommID>").append(info == null ? "" : info.getCommID()).append("</CommID>");
        sb.append("<Data>");
        StringBuilder subSb = new StringBuilder();
        subSb.append("[");
        // A null or empty files array skips the loop and yields Data "[]". Paths that do not exist
        // or are folders are skipped without notice, so JSON entries and file parts stay
        // one-for-one.
        if (files != null && files.length > 0) {
            for (String file : files) {
                File f = new File(file);
                if (f.exists() && !f.isDirectory()) {
                    String fname = f.getName();
                    // Adds one JSON object per file: TaskId and AddPId quoted, Type as a bare
                    // number, PhotoTime from the file's last-modified time, then FileName and Fix.
                    // Fix is the text after the last dot, so "a/b/IMG_01.jpg" gives FileName
                    // "IMG_01.jpg" and Fix "jpg". A name with no dot gives the whole name, because
                    // lastIndexOf returns -1 and the substring starts at 0.
                    subSb.append("{\"TaskId\":").append("\"").append(taskId).append("\"").append(",")
                            .append("\"Type\":").append(type).append(",")
                            .append("\"PhotoTime\":").append("\"").append(DateUtils.formatMillis(f.lastModified(), "yyyy-MM-dd HH:mm:ss")).append("\"").append(",")
                            .append("\"AddPId\":").append("\"").append(info == null ? "" : info.getUserCode()).append("\"").append(",")
                            .append("\"FileName\":").append("\"").append(fname).append("\"").append(",")
                            .append("\"Fix\":").append("\"").append(fname.substring(fname.lastIndexOf(".") + 1, fname.length())).append("\"")
                            .append("},");
                    // The file part is keyed by its own file name, the same value written as
                    // FileName in its JSON entry.
                    params.addBodyParameter(f.getName(), f);
                }
            }
            // Removes the comma left after the last object. When nothing was appended the last
            // character is '[', so nothing is removed and the list becomes "[]".
            if (subSb.charAt(subSb.length() - 1) == ',') subSb.deleteCharAt(subSb.length() - 1);
        }
        subSb.append("]");
        sb.append(subSb.toString());

        sb.append("</Data>");
        sb.append("</attributes>");

        String att = sb.toString();
        // The Mac covers the whole XML, including the JSON list, so every file must be checked and
        // appended before this line.
        String mac = MD5.md5(att + time + "20160324" + "QualityManageFiles");
        params.addBodyParameter("Class", "Files");
        params.addBodyParameter("Command", "saveQualityTaskFiles");
        params.addBodyParameter("Attribute", att);
        params.addBodyParameter("Mac", mac);
        params.setMultipart(true);
        // Turns auto-resume on, with a 30-second connect timeout and no retries; cookies are not
        // sent.
        params.setAutoResume(true);
        params.setConnectTimeout(30000);
        params.setLoadingUpdateMaxTimeSpan(1000);
        params.setMaxRetryCount(0);
        params.setUseCookie(false);
        return params;
    }
/**
     * 巡查计划图片上传
     */
    public RequestParams uploadComprehensiveFiles(int type, String taskId, String[] files) {
        // Same layout as uploadQualityFiles; only the Command, the 50-second connect timeout and
        // the log line differ, and the Mac still uses the "QualityManageFiles" label.
        LoginUser user = session.findLoginUser();
        UserInfo info = session.findUserInfo();
        String time = DateUtils.formatNow("yyyyMMdd");

        RequestParams params = new RequestParams(serviceUrl + "Files.ashx");

        StringBuffer sb = new StringBuffer();
        sb.append("<attributes>");
        sb.append("<Net>").append(user == null ? "" : user.getNet()).append("</Net>");
        sb.append("<Account>").append(user == null ? "" : user.getUsername()).append("</Account>");
        sb.append("<LoginPwd>").append(user == null ? "" : user.getPassword()).append("</LoginPwd>");
        sb.append("<CommID>").append(info == null ? "" : info.getCommID()).append("</CommID>");
        sb.append("<Data>");
        StringBuilder subSb = new StringBuilder();
        subSb.append("[");
        if (files != null && files.length > 0) {
            for (String file : files) {
                File f = new File(file);
                if (f.exists() && !f.isDirectory()) {
                    String fname = f.getName();
                    subSb.append("{\"TaskId\":").append("\"").append(taskId).append("\"").append(",")
                            .append("\"Type\":").append(type).append(",")
                            .append("\"PhotoTime\":").append("\"").append(DateUtils.formatMillis(f.lastModified(), "yyyy-MM-dd HH:mm:ss")).append("\"").append(",")
                            .append("\"AddPId\":").append("\"").append(info == null ? "" : info.getUserCode()).append("\"").append(",")
                            .append("\"FileName\":").append("\"").append(fname).append("\"").append(",")
                            .append("\"Fix\":").append("\"").append(fname.substring(fname.lastIndexOf(".") + 1, fname.length())).append("\"")
                            .append("},");
                    params.addBodyParameter(f.getName(), f);
                }
            }
            // Trims the trailing comma the same way, so two valid files give [{...},{...}] and
            // none gives [].
            if (subSb.charAt(subSb.length() - 1) == ',') subSb.deleteCharAt(subSb.length() - 1);
        }
        subSb.append("]");
        sb.append(subSb.toString());

        sb.append("</Data>");
        sb.append("</attributes>");

        String att = sb.toString();
        String mac = MD5.md5(att + time + "20160324" + "QualityManageFiles");
        params.addBodyParameter("Class", "Files");
        params.addBodyParameter("Command", "ComprehensiveInspectionFiles");
        params.addBodyParameter("Attribute", att);
        params.addBodyParameter("Mac", mac);
        params.setMultipart(true);
        params.setAutoResume(true);
        params.setConnectTimeout(50000);
        params.setLoadingUpdateMaxTimeSpan(1000);
        params.setMaxRetryCount(0);
        params.setUseCookie(false);
        // Logs the Mac and the command at error level; the attribute string and the file list are
        // not logged.
        Log.e("巡查计划上传图片URL","Mac="+mac+"&Class=Files&Command=ComprehensiveInspectionFiles");
        return params;
    }


    /**
     * 保存质检合格审核
     */
    public RequestParams approveQualityInspect(String data) {
        // Builds the same attributes as saveQualityInspect and differs only in the Command, so the
        // same data on the same day yields an identical Mac.
        LoginUser user = session.findLoginUser();
        String time = DateUtils.formatNow("yyyyMMdd");

        String att = "<attributes>"
                + "<Net>" + (user == null ? "" : user.getNet()) + "</Net>"
                + "<Account>" + (user == null ? "" : user.getUsername()) + "</Account>"
                + "<LoginPwd>" + (user == null ? "" : user.getPassword()) + "</LoginPwd>"
                + "<Data>" + data + "</Data>"
                + "</attributes>";
        String mac = MD5.md5(att + time + "20160324" + "QualityManage");

        return buildRequest("Service.ashx", "QualityManage", "QualityIsOkSaveApprovedNew", att, mac);
    }


    /**
     * 提交维保任务
     */
    public RequestParams submitMaintenanceTasks(String data) {
        // Writes the element as CommId, as submitEquipmentTasks does, whereas getEquipmentTaskList
        // writes CommID.
        LoginUser user = session.findLoginUser();
        UserInfo info = session.findUserInfo();
        String time = DateUtils.formatNow("yyyyMMdd");

        String att = "<attributes>"
                + "<Net>" + (user == null ? "" : user.getNet()) + "</Net>"
                + "<Account>" + (user == null ? "" : user.getUsername()) + "</Account>"
                + "<LoginPwd>" + (user == null ? "" : user.getPassword()) + "</LoginPwd>"
                + "<CommId>" + (info == null ? "" : info.getCommID()) + "</CommId>"
                + "<UserCode>" + (info == null ? "" : info.getUserCode()) + "</UserCode>"
                + "<Timer>" + DateUtils.formatNow("yyyy-MM-dd") + "</Timer>"
                + "<Data>" + data + "</Data>"
                + "</attributes>";
        // Signed with the "Equipment" label and fixed string shared by all three equipment
        // builders; data is appended unchanged.
        String mac = MD5.md5(att + time + "20160503" + "Equipment");

        return buildRequest("Service.ashx", "EquipmentManage", "SubmitMaintenanceTaskList", att, mac);
    }

    /**
     * 提交设备任务
     */
    public RequestParams submitEquipmentTasks(String data) {
        LoginUser user = session.findLoginUser();
        UserInfo info = session.findUserInfo();
        String time = DateUtils.formatNow("yyyyMMdd");

        String att = "<attributes>"
                + "<Net>" + (user == null ? "" : user.getNet()) + "</Net>"
                + "<Account>" + (user == null ? "" : user.getUsername()) + "</Account>"
                + "<LoginPwd>" + (user == null ? "" : user.getPassword()) + "</LoginPwd>"
                + "<CommId>" + (info == null ? "" : info.getCommID()) + "</CommId>"
                + "<UserCode>" + (info == null ? "" : info.getUserCode()) + "</UserCode>"
                + "<Timer>" + DateUtils.formatNow("yyyy-MM-dd") + "</Timer>"
                + "<Data>" + data + "</Data>"
                + "</attributes>";
        String mac = MD5.md5(att + time + "20160503" + "Equipment");

        // Keeps buildRequest's default timeouts, since nothing is overridden after it.
        return buildRequest("Service.ashx", "EquipmentManage", "SubmitEquipmentTaskList", att, mac);
    }

    /**
     * 上传巡查任务结果
     */
    public RequestParams uploadTask(String taskId, int planState, String startTime, String endTime, String data) {
        // Task fields are appended as given, and planState is written as a decimal integer. A null
        // string argument appears as the text "null", because StringBuffer.append writes null that
        // way.
        LoginUser user = session.findLoginUser();
        session.findUserInfo();
        String time = DateUtils.formatNow("yyyyMMdd");

        StringBuffer buff = new StringBuffer();
        buff.append("<attributes>").append("<Net>").append(user == null ? "" : user.getNet()).append("</Net>")
                .append("<Account>").append(user == null ? "" : user.getUsername()).append("</Account>")
                .append("<LoginPwd>").append(user == null ? "" : user.getPassword()).append("</LoginPwd>")
                .append("<TaskID>").append(taskId).append("</TaskID>")
                .append("<PlanState>").append(planState).append("</PlanState>")
                .append("<StartTime>").append(startTime).append("</StartTime>")
                .append("<EndTime>").append(endTime).append("</EndTime>")
                .append("<Data>").append(data).append("</Data>")
                .append("</attributes>");
        String att = buff.toString().trim();
        // Signed with its own fixed string and the "ComprehensiveInspectionManage" label, which
        // here also matches the Class.
        String mac = MD5.md5(att + time + "20180126" + "ComprehensiveInspectionManage");

        RequestParams params = buildRequest("Service.ashx", "ComprehensiveInspectionManage", "UploadTask", att, mac);
        // Raises the read and connect timeouts to 5 minutes (5 * 60 * 1000 = 300000 ms), replacing
        // buildRequest's 15-second connect timeout.
        params.setReadTimeout(5 * 60 * 1000);
        params.setConnectTimeout(5 * 60 * 1000);
        params.setLoadingUpdateMaxTimeSpan(1000);
        params.setMaxRetryCount(0);
        return params;
    }

    /**
     * 保存查验任务数据
     */
    public RequestParams saveHouseInspect(String data) {
        // Follows the same pattern as uploadTask, but the XML holds only the credentials and Data.
        LoginUser user = session.findLoginUser();
        session.findUserInfo();
        String time = DateUtils.formatNow("yyyyMMdd");

        StringBuffer buff = new StringBuffer();
        buff.append("<attributes>").append("<Net>").append(user == null ? "" : user.getNet()).append("</Net>")
                .append("<Account>").append(user == null ? "" : user.getUsername()).append("</Account>")
                .append("<LoginPwd>").append(user == null ? "" : user.getPassword()).append("</LoginPwd>")
                .append("<Data>").append(data).append("</Data>")
                .append("</attributes>");
        String att = buff.toString().trim();
        // saveHouseInspect and pollHouseInspect share this Mac label and fixed string, so
        // identical data on the same day gives identical Macs; only the Command tells them apart.
        String mac = MD5.md5(att + time + "20181030" + "HouseInspectManage_new");

        RequestParams params = buildRequest("Service.ashx", "HouseInspectManage_new", "SaveHouseInspect", att, mac);
        // Uses five-minute timeouts; unlike uploadTask, the retry count and progress interval keep
        // buildRequest's values.
        params.setReadTimeout(5 * 60 * 1000);
        params.setConnectTimeout(5 * 60 * 1000);
        return params;
    }

    /**
     * 保存查验巡检数据
     */
    public RequestParams pollHouseInspect(String data) {
        LoginUser user = session.findLoginUser();
        session.findUserInfo();
        String time = DateUtils.formatNow("yyyyMMdd");

        StringBuffer buff = new StringBuffer();
        buff.append("<attributes>").append("<Net>").append(user == null ? "" : user.getNet()).append("</Net>")
                .append("<Account>").append(user == null ? "" : user.getUsername()).append("</Account>")
                .append("<LoginPwd>").append(user == null ? "" : user.getPassword()).append("</LoginPwd>")
                .append("<Data>").append(data).append("</Data>")
                .append("</attributes>");
        String att = buff.toString().trim();
        String mac = MD5.md5(att + time + "20181030" + "HouseInspectManage_new");

        // Command SaveHouseInspectPolling; everything else matches saveHouseInspect.
        RequestParams params = buildRequest("Service.ashx", "HouseInspectManage_new", "SaveHouseInspectPolling", att, mac);
        params.setReadTimeout(5 * 60 * 1000);
        params.setConnectTimeout(5 * 60 * 1000);
        return params;
    }

    /**
     * 查验计划上传图片
     */
    public RequestParams uploadHouseInspectFiles(String taskId, String roomId, String standardId, String file) {
        // Single-file variant: file must be a non-null path, since new File(null) throws a
        // NullPointerException.
        LoginUser user = session.findLoginUser();
        UserInfo info = session.findUserInfo();
        String time = DateUtils.formatNow("yyyyMMdd");

        RequestParams params = new RequestParams(serviceUrl + "Files.ashx");
        StringBuffer sb = new StringBuffer();
        sb.append("<attributes>");
        sb.append("<Net>").append(user == null ? "" : user.getNet()).append("</Net>");
        sb.append("<Account>").append(user == null ? "" : user.getUsername()).append("</Account>");
        sb.append("<LoginPwd>").append(user == null ? "" : user.getPassword()).append("</LoginPwd>");
        // TaskId, RoomID and StandardId are written in the XML outside the JSON list, and the JSON
        // entry here has no Type field.
        sb.append("<TaskId>").append(taskId).append("</TaskId>");
        sb.append("<RoomID>").append(roomId).append("</RoomID>");
        sb.append("<StandardId>").append(standardId).append("</StandardId>");
        sb.append("<Data>");
        StringBuilder subSb = new StringBuilder();
        subSb.append("[");

        File f = new File(file);
        // If the path is missing or is a folder, no part is added and Data becomes "[]", but the
        // request is still returned.
        if (f.exists() && !f.isDirectory()) {
            String fname = f.getName();
            subSb.append("{\"TaskId\":").append("\"").append(taskId).append("\"").append(",")
                    .append("\"PhotoTime\":").append("\"").append(DateUtils.formatMillis(f.lastModified(), "yyyy-MM-dd HH:mm:ss")).append("\"").append(",")
                    .append("\"AddPId\":").append("\"").append(info == null ? "" : info.getUserCode()).append("\"").append(",")
                    .append("\"FileName\":").append("\"").append(fname).append("\"").append(",")
                    .append("\"Fix\":").append("\"").append(fname.substring(fname.lastIndexOf(".") + 1, fname.length())).append("\"")
                    .append("},");
            params.addBodyParameter(f.getName(), f);
        }

        // With at most one file this trims the single trailing comma; when the list is empty the
        // last character is '[' and nothing changes.
        if (subSb.charAt(subSb.length() - 1) == ',') subSb.deleteCharAt(subSb.length() - 1);
        subSb.append("]");
        sb.append(subSb.toString());

        sb.append("</Data>");
        sb.append("</attributes>");

        String att = sb.toString();
        // Reuses the "QualityManageFiles" label and fixed string of the quality uploads.
        String mac = MD5.md5(att + time + "20160324" + "QualityManageFiles");
        params.addBodyParameter("Class", "Files");
        params.addBodyParameter("Command", "SaveHouseInspectFiles");
        params.addBodyParameter("Attribute", att);
        params.addBodyParameter("Mac", mac);
        params.setMultipart(true);
        params.setAutoResume(true);
        params.setConnectTimeout(30000);
        params.setLoadingUpdateMaxTimeSpan(1000);
        params.setMaxRetryCount(0);
        params.setUseCookie(false);
        Log.e("查验计划上传图片URL","Mac="+mac+"&Class=Files&Command=SaveHouseInspectFiles");
        return params;
    }

    /**
     * 查验计划上传图纸
     */
    public RequestParams uploadHouseInspectDrawingFiles(String taskId, String roomId, String file, String drawingsId) {
        // Same as uploadHouseInspectFiles but with InspectionDrawingsId in place of StandardId,
        // and the argument order puts file before drawingsId. Command and Mac label are the same,
        // so the two requests differ only in those XML elements and the file.
        LoginUser user = session.findLoginUser();
        UserInfo info = session.findUserInfo();
        String time = DateUtils.formatNow("yyyyMMdd");

        RequestParams params = new RequestParams(serviceUrl + "Files.ashx");
        StringBuffer sb = new StringBuffer();
        sb.append("<attributes>");
        sb.append("<Net>").append(user == null ? "" : user.getNet()).append("</Net>");
        sb.append("<Account>").append(user == null ? "" : user.getUsername()).append("</Account>");
        sb.append("<LoginPwd>").append(user == null ? "" : user.getPassword()).append("</LoginPwd>");
        sb.append("<TaskId>").append(taskId).append("</TaskId>");
        sb.append("<RoomID>").append(roomId).append("</RoomID>");
        sb.append("<InspectionDrawingsId>").append(drawingsId).append("</InspectionDrawingsId>");
        sb.append("<Data>");
        StringBuilder subSb = new StringBuilder();
        subSb.append("[");

        File f = new File(file);
        if (f.exists() && !f.isDirectory()) {
            String fname = f.getName();
            subSb.append("{\"TaskId\":").append("\"").append(taskId).append("\"").append(",")
                    .append("\"PhotoTime\":").append("\"").append(DateUtils.formatMillis(f.lastModified(), "yyyy-MM-dd HH:mm:ss")).append("\"").append(",")
                    .append("\"AddPId\":").append("\"").append(info == null ? "" : info.getUserCode()).append("\"").append(",")
                    .append("\"FileName\":").append("\"").append(fname).append("\"").append(",")
                    .append("\"Fix\":").append("\"").append(fname.substring(fname.lastIndexOf(".") + 1, fname.length())).append("\"")
                    .append("},");
            params.addBodyParameter(f.getName(), f);
        }

        if (subSb.charAt(subSb.length() - 1) == ',') subSb.deleteCharAt(subSb.length() - 1);
        subSb.append("]");
        sb.append(subSb.toString());

        sb.append("</Data>");
        sb.append("</attributes>");

        String att = sb.toString();
        // Signs with the same "QualityManageFiles" scheme over the full XML, which includes
        // InspectionDrawingsId.
        String mac = MD5.md5(att + time + "20160324" + "QualityManageFiles");
        params.addBodyParameter("Class", "Files");
        params.addBodyParameter("Command", "SaveHouseInspectFiles");
        params.addBodyParameter("Attribute", att);
        params.addBodyParameter("Mac", mac);
        params.setMultipart(true);
        params.setAutoResume(true);
        params.setConnectTimeout(30000);
        params.setLoadingUpdateMaxTimeSpan(1000);
        params.setMaxRetryCount(0);
        params.setUseCookie(false);
        Log.e("查验计划上传图片URL","Mac="+mac+"&Class=Files&Command=ComprehensiveInspectionFiles");
        return params;
    }

}
