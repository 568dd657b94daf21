/*
 * Drives a web detail screen. handleIntent reads the launch extras, picks what to show and stores
 * the message bean, internal-info bean and url in fields. The later calls for replies, reply
 * labels and templates read those fields, so handleIntent must run first. The user's net value
 * selects an entry-name string, which is put in front of attachment paths and news image and link
 * paths. Pages, downloads, messages and exits are all requested through the WebContract view; this
 * class decides what to load, reads templates and rewrites strings.
 */
package tw.pelrolio.android.ui.Web.presenter.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.OnLineSMS.OnLineSMSBean;
import tw.pelrolio.android.bean.OnLineSMS.OnLineSMSDepUserBean;
import tw.pelrolio.android.bean.internalInformation.InternalInformationListBean;
import tw.pelrolio.android.dao.CommunityDao;
import tw.pelrolio.android.dao.NewsDao;
import tw.pelrolio.android.dao.impl.CommunityDaoImpl;
import tw.pelrolio.android.dao.impl.NewsDaoImpl;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Web.presenter.WebPresenter;
import tw.pelrolio.android.ui.Web.view.WebContract;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DensityUtils;
import com.taltarix.android.base.storage.AppConfig;

public class WebPresenterImpl implements WebPresenter {

    private WebContract view;
    private UserDao userSession;
    private CommunityDao onLineSmsDao;
    private NewsDao newsDao;

    /**
     * Stays true unless handleIntent finds no Url extra; in that case stored news content is shown
     * directly, with no login first.
     */
    private boolean needLogin = true;
    /**
     * A non-null value marks a message screen. sendReply, setReplyUser and loadSmsTemplate read it
     * again.
     */
    private OnLineSMSBean smsBean;
    private OnLineSMSDepUserBean replyUser;
    private InternalInformationListBean internalInfoBean;
    /**
     * url holds the Url extra or, when that is empty, the stored news content or a failure text;
     * reloadPage loads whichever it holds.
     */
    private String url, dynamicUrl, efosUrl;
    private Pattern linkPattern;

    public WebPresenterImpl(WebContract view) {
        this.view = view;
        userSession = UserDaoImpl.getInstance();
        onLineSmsDao = CommunityDaoImpl.getInstance();
        newsDao = NewsDaoImpl.getInstance();
        // Matches an anchor whose href starts with a slash and allows at most one more character
        // before the tag's closing bracket. Group 2 captures the text from there up to the last
        // four-two-two digit group.
        linkPattern = Pattern.compile("<a[ ]+href=[\"\'](/[^>]+)[\"\'][^>]?>([\\s\\S]+)?\\d\\d\\d\\d-\\d\\d-\\d\\d");
    }

    @Override
    public void handleIntent(Intent intent) {
        // The action bar and WebView are set up before any content is chosen, because every branch
        // below titles them or loads into them.
        view.initActionBar();
        view.initWebView();
        smsBean = (OnLineSMSBean) intent.getSerializableExtra("OnLineSMSBean");
        url = intent.getStringExtra("Url");
        dynamicUrl = intent.getStringExtra("dynamic");
        internalInfoBean = (InternalInformationListBean) intent.getSerializableExtra("InternalInformationBean");
        efosUrl = intent.getStringExtra("EFOSUrl");

        // Extras are tried in a fixed order: EFOS url, internal info, online message, dynamic url,
        // then the plain Url or a stored news item. An earlier extra therefore hides the later
        // ones.
        if (!CommonUtils.isStringEmpty(efosUrl)) {
            view.setTitleVisible(View.GONE);
            setTitle("EFOS WebAPI");
            view.loadUrl(efosUrl, true);
        } else {
            view.setTitleVisible(View.VISIBLE);

            if (internalInfoBean != null) {
                int level = intent.getIntExtra("level", 0);
                setTitle("信息详情");
                view.getInternalInformationDetail(internalInfoBean.getIID(), level);
            } else if (smsBean != null) {
                Matcher matcher = linkPattern.matcher(smsBean.getMsgTitle());
                // The pattern always has two groups, so find() alone decides: a linked title shows
                // the captured text, and any other title is shown as it is.
                setTitle((matcher.find() && matcher.groupCount() == 2) ? matcher.group(2) : smsBean.getMsgTitle());
                // Only messages with a sender name get the reply box; an empty name marks a system
                // message, which sendReply also refuses.
                if (!CommonUtils.isStringEmpty(smsBean.getSendManName())) {
                    view.showOnLineSMSBox();
                }
                // Sets the reply target back to the original sender and draws its label; that call
                // needs smsBean, which is already set here.
                setReplyUser(null);
                view.changeOnLineSMSReadStatus(smsBean.getMessageCode());
                view.getOnLineSMSDetail(smsBean.getMessageCode());
            } else if (!CommonUtils.isStringEmpty(dynamicUrl)) {
                view.loadUrl(dynamicUrl, true);
            } else {
                // Without a Url extra, the news row for the IID extra (default 0) is rendered as
                // data with no login; if no row is found, a failure text is shown instead.
                if (CommonUtils.isStringEmpty(url)) {
                    needLogin = false;
                    int iid = intent.getIntExtra("IID", 0);
                    NewsInfoBean bean = newsDao.findById(iid);
                    if (bean == null) {
                        url = "信息加载失败...";
                    } else {
                        url = bean.getContent();
                        Log.e("查看文件url", bean.getContent());
                    }
                }

                // With a Url extra the view is asked to log in rather than load directly.
                if (needLogin) {
                    view.login();
                } else {
                    view.loadData(url);
                }
            }
        }
    }

    @Override
    public void logUrl(String url) {
        Log.e("url", url);
    }

    @Override
    public String getUserCode() {
        // Falls back to an empty string when no user info is stored; getCommID falls back to 0 in
        // the same way.
        UserInfo info = userSession.findUserInfo();
        return info != null ? info.getUserCode() : "";
    }

    @Override
    public int getCommID() {
        UserInfo info = userSession.findUserInfo();
        return info != null ? info.getCommID() : 0;
    }

    @Override
    public String getEmptyPlaceholder() {
        return AppConfig.getInstance().getCommName("[无]");
    }

    @Override
    public void reloadPage() {
        view.loadUrl(url, true);
    }

    @Override
    public boolean isDownloadableFile(String url) {
        boolean result = false;
        if (!CommonUtils.isStringEmpty(url)) {
            String lowerCaseURL = url.toLowerCase();
            if (lowerCaseURL.contains("oaimageview.aspx") && (lowerCaseURL.endsWith("png") || lowerCaseURL.endsWith("jpg"))) {
                result = true;
            } else if (lowerCaseURL.endsWith("doc") || lowerCaseURL.endsWith("docx") || lowerCaseURL.endsWith("ppt") || lowerCaseURL.endsWith("pptx") || lowerCaseURL.endsWith("xls") || lowerCaseURL.endsWith("xlsx") || lowerCaseURL.endsWith("csv") || lowerCaseURL.endsWith("pdf") || lowerCaseURL.endsWith("rtf") || lowerCaseURL.endsWith("txt")) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void openAttachment(String url) {
        Log.e("downloadAndOpenFile", "url:" + url);

        // entryName stays empty when no user is logged in or when net is not 1 to 7 or 99, and
        // then nothing is downloaded.
        String entryName = "";
        LoginUser user = userSession.findLoginUser();
        if (user == null) {
            view.showMsg("请先登录");
            view.exit();
        } else {
            switch (user.getNet()) {
                case 1:
                    entryName = x.app().getString(R.string.entry1);
                    break;
                case 2:
                    entryName = x.app().getString(R.string.entry2);
                    break;
                case 3:
                    entryName = x.app().getString(R.string.entry3);
                    break;
                case 4:
                    entryName = x.app().getString(R.string.entry4);
                    break;
                case 5:
                    entryName = x.app().getString(R.string.entry5);
                    break;
                case 6:
                    entryName = x.app().getString(R.string.entry6);
                    break;
                case 7:
                    entryName = x.app().getString(R.string.entry7);
                    break;
                case 99:
                    entryName = x.app().getString(R.string.entry99);
                    break;
                default:
                    break;
            }
        }
        if (!CommonUtils.isStringEmpty(entryName)) {
            // Everything below works on upper-cased copies, so flag matching ignores case and the
            // path sent to the download keeps upper-case letters.
            url = url.toUpperCase();
            entryName = entryName.toUpperCase();
            String attachNameFlag = "?name=".toUpperCase();
            String attachFileFlag = "?FileName=".toUpperCase();
            String adjunctFileFlag = "&AdjunctFile=".toUpperCase();

            boolean isSingle = true;
            String fileUrl = "";
            Log.e("fileUr", url);

            // A ?name= flag clears isSingle and takes the file path from the text after the flag,
            // with backslashes turned into slashes; a ?FileName= match below replaces it.
            if (url.contains(attachNameFlag)) {
                isSingle = false;
                int startIndex = url.indexOf(attachNameFlag);
                fileUrl = url.substring(startIndex + attachNameFlag.length(), url.length()).replace("\\", "/");
            }
            Log.e("fileUrl001", fileUrl);

            if (url.contains(attachFileFlag)) {
                isSingle = false;
                // With ?FileName=, an &AdjunctFile= part wins when present, so
                // X.ASPX?FILENAME=A&ADJUNCTFILE=\D\B.DOC yields /D/B.DOC.
                if (url.contains(adjunctFileFlag)) {
                    int adjunctStartIndex = url.indexOf(adjunctFileFlag);
                    fileUrl = url.substring(adjunctStartIndex + adjunctFileFlag.length(), url.length()).replace("\\", "/");
                } else {
                    int startIndex = url.indexOf(attachFileFlag);
                    fileUrl = url.substring(startIndex + attachFileFlag.length(), url.length()).replace("\\", "/");
                }
            }
            Log.e("fileUrl001001", fileUrl);

            if (isSingle) {
                if (url.toLowerCase().startsWith("http") || url.toLowerCase().startsWith("https")) {
                    fileUrl = url;
                } else {
                    fileUrl = entryName + fileUrl;
                }
            } else if (!fileUrl.toLowerCase().startsWith("http") && !fileUrl.toLowerCase().startsWith("https")) {
                fileUrl = entryName + fileUrl;
                Log.e("fileUrl002", entryName + "::::" + fileUrl);
            } else {
                fileUrl = url;
            }
            Log.e("fileUrl003", fileUrl);

            if (url.contains("/HM/M_MAIN/".toUpperCase())) {
                //地址中含/HM/M_MAIN/时，统一改为以登录入口地址开头
                String regex = Pattern.quote("/HM/M_MAIN/".toUpperCase());
                if (url.startsWith(entryName)) {
                    fileUrl = fileUrl.replace(entryName, "");
                } else {
                    String target = url.split(regex)[0] + "/HM/M_MAIN/".toUpperCase();
                    fileUrl = url.replace(target, "");
                }
                fileUrl = entryName + fileUrl;
            }
            Log.e("fileUrl004", fileUrl);

            // A path that still starts with a slash has that slash replaced by the entry name.
            if (fileUrl.startsWith("/")) {
                fileUrl = entryName + fileUrl.substring(1, fileUrl.length());
            }
            // The type is the lower-cased text after the last dot, e.g. pdf for .../A.PDF; with no
            // dot, the whole lower-cased fileUrl is used.
            String type = fileUrl.substring(fileUrl.lastIndexOf(".") + 1).toLowerCase();
            Log.e("fileUrl005", fileUrl);

            view.downloadAndOpenFile(fileUrl, type);
        }
    }

    @Override
    public void setTitle(String title) {
        view.setTitle(title);
    }

    @Override
    public void sendReply(String content) {
        // Needs a message from the intent. The recipient is the picked reply user or, by default,
        // the original sender.
        if (smsBean == null) {
            view.showMsg("数据异常");
            return;
        }
        if (CommonUtils.isStringEmpty(smsBean.getSendManName())) {
            view.showMsg("系统消息不允许回复/转发");
        } else {
            view.onLineSMSSend(smsBean.getMessageCode(), content, replyUser == null ? smsBean.getSendMan() : replyUser.getUserCode(), smsBean.getUserCode(), smsBean.getDepName());
        }
    }

    @Override
    public void selectReplyPerson() {
        setReplyUser(null);
        view.toSelectReplyPerson();
    }

    @Override
    public void setReplyUser(OnLineSMSDepUserBean replyUser) {
        this.replyUser = replyUser;
        // Builds the @name label shown as a left drawable in the reply box; with a null argument
        // the name comes from smsBean, which must then be set.
        String str = "@";
        if (this.replyUser == null) {
            str += smsBean.getSendManName();
        } else {
            str += this.replyUser.getUserName();
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(42);
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);


        paint.setDither(true);
        paint.setFilterBitmap(true);

        // The bitmap is the measured text width plus 10 px on each side, so a 100 px label gets a
        // 120 px canvas, and it is 42 dp tall; the text size of 42 is in pixels.
        Bitmap bitmap = Bitmap.createBitmap(rect.width() + 10 + 10, DensityUtils.dp2px(x.app().getApplicationContext(), 42), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.argb(0, 0, 0, 0));

        Canvas canvas = new Canvas(bitmap);
        // Text is drawn from x 0, so all 20 px of padding lie to the right; the baseline sits a
        // quarter of the text height below the middle.
        canvas.drawText(str, 0, bitmap.getHeight() / 2 + rect.height() / 4, paint);

        Drawable drawable = new BitmapDrawable(x.app().getResources(), bitmap);
        drawable.setBounds(0, 0, rect.width(), DensityUtils.dp2px(x.app().getApplicationContext(), 42));
        view.setEtOnLineSMSContentDrawableLeft(drawable);
    }

    @Override
    public void loadSmsTemplate(String content) {
        InputStream is;
        String html;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The template depends on which bean handleIntent stored, and a message takes
            // precedence over internal info.
            if (smsBean != null) {
                is = x.app().getAssets().open("online_sms_tpl.html");
            } else if (internalInfoBean != null) {
                is = x.app().getAssets().open("internal_news_tpl.html");
            } else {
                is = null;
            }

            // Copies the asset in 1 KB chunks; on an IOException, the exception's message becomes
            // the page text.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            is.close();
            baos.close();
            html = baos.toString();
        } catch (IOException e) {
            e.printStackTrace();
            html = e.getLocalizedMessage();
        }
        if (smsBean != null) {
            Log.e("查看替换的HTML", html);
            // Each placeholder comes from a string resource and is replaced only if present.
            // Department, sender and time are HTML-escaped, an empty field becomes blank, and the
            // department is wrapped in 【】.
            if (html.contains(x.app().getString(R.string.online_sms_tpl_title))) {
                html = html.replace(x.app().getString(R.string.online_sms_tpl_title), CommonUtils.isStringEmpty(smsBean.getMsgTitle()) ? "" : smsBean.getMsgTitle());
            }

            if (html.contains(x.app().getString(R.string.online_sms_tpl_dep_name))) {
                html = html.replace(x.app().getString(R.string.online_sms_tpl_dep_name), "【" + (CommonUtils.isStringEmpty(smsBean.getSendManDepName()) ? "" : TextUtils.htmlEncode(smsBean.getSendManDepName())) + "】");
            }

            if (html.contains(x.app().getString(R.string.online_sms_tpl_user_name))) {
                html = html.replace(x.app().getString(R.string.online_sms_tpl_user_name), CommonUtils.isStringEmpty(smsBean.getSendManName()) ? "" : TextUtils.htmlEncode(smsBean.getSendManName()));
            }

            if (html.contains(x.app().getString(R.string.online_sms_tpl_time))) {
                html = html.replace(x.app().getString(R.string.online_sms_tpl_time), CommonUtils.isStringEmpty(smsBean.getSendTime()) ? "" : TextUtils.htmlEncode(smsBean.getSendTime()));
            }
        }
        // The content placeholder is filled in both templates, with content inserted as given.
        if (html.contains(x.app().getString(R.string.online_sms_tpl_content))) {
            html = html.replace(x.app().getString(R.string.online_sms_tpl_content), content);
        }
        view.loadData(html);
    }

    @Override
    public void onForwardDone() {
        view.showMsg("转发成功");
        // The success message shows first, and the screen closes 1000 ms later through xUtils'
        // task runner.
        x.task().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.exit();
            }
        }, 1000);
    }

    @Override
    public void loadNewsDetail(String content) {
        LoginUser user = userSession.findLoginUser();
        String pinYin = user.getUsername().split("-")[0];
        String entryName = "";
        Log.e("toNewsDetail", "登陆口：" + user.getNet());
        // Same net-to-entry mapping as openAttachment; a net value with no match leaves entryName
        // empty.
        switch (user.getNet()) {
            case 1:
                entryName = x.app().getString(R.string.entry1);
                break;
            case 2:
                entryName = x.app().getString(R.string.entry2);
                break;
            case 3:
                entryName = x.app().getString(R.string.entry3);
                break;
            case 4:
                entryName = x.app().getString(R.string.entry4);
                break;
            case 5:
                entryName = x.app().getString(R.string.entry5);
                break;
            case 6:
                entryName = x.app().getString(R.string.entry6);
                break;
            case 7:
                entryName = x.app().getString(R.string.entry7);
                break;
            case 99:
                entryName = x.app().getString(R.string.entry99);
                break;
        }
        // Only lower-case, root-relative /hm/m_main/ image sources and links are rewritten: <img
        // src="/hm/m_main/pic/a.jpg"> becomes <img src=" followed by E and pic/a.jpg">. With an
        // empty entry name, the prefix simply disappears.
        if (content.contains("<img src=\"/hm/m_main/")) {
            content = content.replace("<img src=\"/hm/m_main/", "<img src=\"" + entryName);
        }
        if (content.contains("href=\"/hm/m_main/")) {
            content = content.replace("href=\"/hm/m_main/", "href=\"" + entryName);
        }
        view.loadData(content);
    }
}
