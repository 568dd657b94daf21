/*
 * Shows web content in a WebView and carries out what the presenter decides from the intent:
 * loading a URL, loading HTML content, signing in again, or fetching an item's content from the
 * server. Both detail requests share ContentObserver, which hands the reply data to
 * presenter.loadSmsTemplate. For online messages the activity also shows a reply box, lists
 * colleagues to pick a reply person, sends replies and marks the message read. Links to
 * downloadable files are caught in the WebViewClient, downloaded with xUtils and opened through a
 * chooser.
 */
package tw.pelrolio.android.ui.Web;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.utils.FileUtils;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.OnLineSMS.OnLineSMSDepUserBean;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.thvisitor.service.BaseResponse;
import tw.pelrolio.android.ui.Web.presenter.WebPresenter;
import tw.pelrolio.android.ui.Web.presenter.impl.WebPresenterImpl;
import tw.pelrolio.android.ui.Web.view.WebContract;

/**
 * 网页: a server page, a news item, an internal information item or an online message, as the
 * intent's extras say (see WebPresenterImpl.handleIntent).
 */
@ContentView(R.layout.activity_my_web_view)
public class MyWebViewActivity extends BaseActivity implements WebContract {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    @ViewInject(R.id.web_view)
    private WebView webView;
    @ViewInject(R.id.ll_sms_box)
    private LinearLayout llSmsBox;
    @ViewInject(R.id.et_sms_content)
    private EditText etSmsContent;

    private WebPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        presenter = new WebPresenterImpl(this);
        // The presenter reads the intent's extras and calls the view methods below that suit them;
        // onCreate does nothing else.
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initWebView() {
        // JavaScript must be on for page scripts to reach the bridge object added next.
        webView.getSettings().setJavaScriptEnabled(true);
        // the decision pages (assets *_dynamic.html) ask it for the server's report pages
        webView.addJavascriptInterface(new WebUrlBridge(), "WebUrlBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is logged first, including ones that load normally.
                presenter.logUrl(url);
                if (presenter.isDownloadableFile(url)) {
                    presenter.openAttachment(url);
                    // Returning true keeps the WebView from loading the file link itself; any
                    // other link returns false and loads in place.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Signs in again with the stored account, so the page opens for this user.
     */
    @Override
    public void login() {
        LoginUser user = UserDaoImpl.getInstance().findLoginUser();
        // Without a stored account there is nothing to sign in with, so the screen shows a prompt
        // and closes.
        if (user == null) {
            showMsg("请先登录");
            exit();
            return;
        }
        // The network value is sent as a string alongside the stored name and password; on success
        // the presenter reloads the page.
        addRequest(ServiceRequests.login(user.getUsername(), user.getPassword(), String.valueOf(user.getNet())), new BaseObserver<String>() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }

            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    presenter.reloadPage();
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }
        });
    }

    @Override
    public void loadUrl(String url, boolean result) {
        // The result flag is not used here; only the URL is loaded.
        webView.loadUrl(url);
    }

    @Override
    public void loadData(String data) {
        // The service address is the base URL, so relative links and resources in the HTML resolve
        // against the server.
        webView.loadDataWithBaseURL(getString(R.string.SERVICE_URL), data, "text/html", "utf-8", null);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void getOnLineSMSDetail(String siteId) {
        // Both detail requests use ContentObserver, so either reply ends in
        // presenter.loadSmsTemplate or an error message.
        addRequest(ServiceRequests.getOnLineSMSDetail(siteId), new ContentObserver());
    }

    @Override
    public void getInternalInformationDetail(String id, int type) {
        addRequest(ServiceRequests.getInformationDetail(id, type), new ContentObserver());
    }

    @Override
    public void setEtOnLineSMSContentDrawableLeft(Drawable drawable) {
        // setCompoundDrawables uses the drawable's own bounds, so the icon shows only if its
        // bounds were set before the call.
        etSmsContent.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void showOnLineSMSBox() {
        llSmsBox.setVisibility(View.VISIBLE);
    }

    @Event(R.id.btn_sms_send)
    private void onSend(View view) {
        // The raw box text goes to the presenter; nothing is checked here.
        presenter.sendReply(etSmsContent.getText().toString());
    }

    @Event(R.id.btn_sms_reply)
    private void onReply(View view) {
        presenter.selectReplyPerson();
    }

    /**
     * 选择回复人: the sender's colleagues, from the server
     */
    @Override
    public void toSelectReplyPerson() {
        // This lookup shows no progress indicator, since onStart and onFinish are empty.
        addRequest(ServiceRequests.getOnLineSMSDepUsers(), new BaseObserver<String>() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
            }

            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (!response.isResult()) {
                    showMsg(response.getData().toString());
                    return;
                }
                // The data field is itself a JSON array of users, so it is turned back into text
                // and parsed a second time.
                final List<OnLineSMSDepUserBean> users = new Gson().fromJson(response.getData().toString(), new TypeToken<List<OnLineSMSDepUserBean>>() {
                }.getType());
                // Names keep the list's order, so the index tapped in the dialog maps straight
                // back to the same user.
                String[] names = new String[users.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = users.get(i).getUserName();
                }
                new AlertDialog.Builder(MyWebViewActivity.this).setTitle("选择回复人")
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped row, e.g. 2 picks the third user.
                                presenter.setReplyUser(users.get(which));
                            }
                        }).show();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }
        });
    }

    @Override
    public void onLineSMSSend(String replayId, String msgContentTitle, String msgContent, String mobileName, String transactId) {
        // On success presenter.onForwardDone decides what follows; a failed result shows the
        // server's message.
        addRequest(ServiceRequests.sendOnLineSMS(replayId, msgContentTitle, msgContent, mobileName, transactId), new BaseObserver<String>() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }

            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    presenter.onForwardDone();
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }
        });
    }

    @Override
    public void changeOnLineSMSReadStatus(String siteId) {
        // onSuccess is empty, so marking a message read does not reach the page template; the
        // progress indicator and failure messages still come from ContentObserver.
        addRequest(ServiceRequests.setOnLineSMSRead(siteId), new ContentObserver() {
            @Override
            protected void onSuccess(String data) {
            }
        });
    }

    /**
     * Downloads the file into the save folder and opens it with an app for its type.
     */
    @Override
    public void downloadAndOpenFile(String fileUrl, final String extension) {
        RequestParams params = new RequestParams(fileUrl);
        // The file keeps the name after the URL's last slash, e.g. a URL ending in docs/a.pdf
        // saves as a.pdf in the save folder.
        final String path = FileUtils.getSaveDir() + "/" + fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
        params.setSaveFilePath(path);
        // The indicator is hidden in onFinished, which xUtils calls after success, error or cancel
        // alike.
        setProgressVisible(true);
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File file) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The MIME type comes from the extension argument, not the downloaded file; an
                // unknown extension gives null.
                intent.setDataAndType(Uri.fromFile(file), MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The chooser asks the user for an app each time instead of using a default.
                startActivity(Intent.createChooser(intent, "打开文件"));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showMsg("文件下载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setTitle(String title) {
        toolbarTitle.setText(title);
    }

    @Override
    public void setTitleVisible(int visible) {
        // Takes a View visibility constant and applies it to the whole toolbar.
        toolbar.setVisibility(visible);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            exit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A reply whose data is content for the page template.
     */
    private class ContentObserver extends BaseObserver<String> {
        @Override
        protected void onStart() {
            setProgressVisible(true);
        }

        @Override
        protected void onFinish() {
            setProgressVisible(false);
        }

        @Override
        protected void onSuccess(String data) {
            // Success hands the data text to the presenter as template content; a failed result's
            // data is shown as the message instead.
            BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
            if (response.isResult()) {
                presenter.loadSmsTemplate(response.getData().toString());
            } else {
                showMsg(response.getData().toString());
            }
        }

        @Override
        protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
            showMsg(msg);
        }
    }
}
