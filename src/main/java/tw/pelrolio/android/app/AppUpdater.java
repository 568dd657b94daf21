/*
 * Checks a server for a newer build of the app, offers it in a dialog, downloads the package on a
 * background thread and hands it to the system installer. checkUpdate posts the server's JSON to
 * updateHandler, which compares the reported version with the installed one. If the reported one
 * is newer, it stores the download link, target path and force flag and shows the update dialog.
 * Choosing to download opens the progress dialog, which starts downloadTask. That thread writes
 * the file and reports through progressHandler, whose final message dismisses the dialog and calls
 * installApk. The static apkPath and forceUpdate are shared by every instance, so the latest
 * accepted check sets them.
 */
package tw.pelrolio.android.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.taltarix.android.base.utils.FileUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Other.UpdateInfo;
import tw.pelrolio.android.service.ServiceApi;
import tw.pelrolio.android.utils.AppUtils;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * app升级工具类
 */
public class AppUpdater {

    /**
     * 保存路径
     */
    private static final String saveDir = FileUtils.getSaveDir();

    /**
     * 升级描述
     */
    private String updateMessage = "有最新的软件包，请下载！";

    /**
     * 下载链接
     */
    private String downloadUrl;

    /**
     * 下载是否取消
     */
    private boolean downloadCancelled = false;

    /**
     * app路径
     */
    private static String apkPath;

    /**
     * 是否强制升级
     */
    private static boolean forceUpdate = false;

    /**
     * 上下文
     */
    private Activity activity;

    /**
     * 下载进度条
     */
    private ProgressBar progressBar;

    /**
     * 下载对话框,更新对话框
     */
    private AlertDialog progressDialog, updateDialog;

    /**
     * 进度条进度数
     */
    private TextView progressText;

    /**
     * 进度条进度数
     */
    private int progressValue;

    /**
     * 下载线程
     */
    private Thread downloadThread;

    /**
     * 构造函数
     *
     * @param activity
     */
    public AppUpdater(Activity activity) {
        // Every dialog and the installer intent use this activity, and a forced update finishes it
        // when the user declines or cancels.
        this.activity = activity;
    }

    /**
     * 检测app是否需要更新
     */
    public void checkUpdate() {
        // Only onSuccess acts, so a network error, a cancellation or an empty reply leaves the app
        // without any prompt.
        RequestParams requestParams = ServiceApi.getInstance().getUpdateInfo();
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result",result);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // The raw body goes out as what 1, so parsing and dialog building run on the
                // looper of the thread that created this AppUpdater.
                updateHandler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 声明app更新的消息Handler
     */
    @SuppressLint("HandlerLeak")
    public Handler updateHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            // what 0 repeats the progress update, what 1 carries the raw JSON from checkUpdate and
            // what 2 an already parsed UpdateInfo; other codes are ignored.
            switch (msg.what) {
                // 进度条更新
                case 0:
                    // progressBar and progressText exist only after showProgressDialog has
                    // inflated its layout, in this handler and in progressHandler alike.
                    progressBar.setProgress(progressValue);
                    progressText.setText(progressValue + "%");
                    break;
                //检查是否需要更新，并弹出更新提示框
                case 1:
                    if (msg.obj != null) {
                        String data=msg.obj.toString();
                        //获取当前软件版本号
                        int versionCode = AppUtils.getVersionCode(activity);
                        if (data!=null&&data.length()>0){
                            try {
                                // The reply must be an object whose Result is true and whose data
                                // field is a string holding a JSON array, and only its first
                                // element is read as UpdateInfo. A parse failure, missing key or
                                // empty array lands in the catch and is only reported, so no
                                // dialog appears.
                                JSONObject jsonObject = new JSONObject(data);
                                boolean judge=jsonObject.getBoolean("Result");
                                if (judge){
                                    String dataInfo=jsonObject.getString("data");
                                    JSONArray jsonArray = new JSONArray(dataInfo);
                                    UpdateInfo updateInfo = new Gson().fromJson(jsonArray.get(0).toString(), UpdateInfo.class);
                                    // 版本判断
                                    String path = resolveApkPath(updateInfo.Name);
                                    // The dialog opens only for a strictly higher version and a
                                    // name that stays inside saveDir: with installed version 11,
                                    // Version 12 qualifies while 11 does nothing.
                                    if (updateInfo.Version > versionCode && path != null) {
                                        downloadUrl = updateInfo.Download;
                                        // Set before the dialog is built because showUpdateDialog
                                        // reads forceUpdate to label its negative button.
                                        forceUpdate = updateInfo.isMustUpdate;
                                        //获取app地址名称
                                        apkPath = path;
                                        //弹出更新提示框
                                        showUpdateDialog(updateInfo.Content);
                                    }
                                }
                            }catch (Exception e){
                                CrashReport.postCatchedException(e);
                                e.printStackTrace();
                            }

                        }

                    }
                    break;
                case 2:
                    if (msg.obj != null) {
                        // Same checks as what 1 without the JSON step; the sender must put an
                        // UpdateInfo in obj or the cast throws.
                        UpdateInfo updateInfo = (UpdateInfo) msg.obj;
                        //获取当前软件版本号
                        int versionCode = AppUtils.getVersionCode(activity);
                        String path = resolveApkPath(updateInfo.Name);
                        if (updateInfo.Version > versionCode && path != null) {
                            downloadUrl = updateInfo.Download;
                            forceUpdate = updateInfo.isMustUpdate;
                            //获取app地址名称
                            apkPath = path;
                            //弹出更新提示框
                            showUpdateDialog(updateInfo.Content);
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * 程序应用升级的消息Handler
     */
    @SuppressLint("HandlerLeak")
    public Handler progressHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            // what 1 reports progress from the download thread and what 2 marks the end of the
            // stream; both run on this handler's looper, not on the download thread.
            switch (msg.what) {
                // 正在下载
                case 1:
                    progressBar.setProgress(progressValue);
                    progressText.setText(progressValue + "%");
                    break;
                // 下载完毕
                case 2:
                    // The dismissal is skipped when the activity is finishing or destroyed, but
                    // installation is still attempted.
                    if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    installApk();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 下载线程
     */
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            // The three resources start null so the finally block can release whichever were
            // opened before a failure.
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL e = new URL(downloadUrl);
                conn = (HttpURLConnection) e.openConnection();
                conn.connect();
                // The total is used only for the percentage; the copy itself ends at end of
                // stream.
                int length = conn.getContentLength();
                is = conn.getInputStream();

                // Only the last directory level is created; apkPath was already confined to
                // saveDir by resolveApkPath.
                File file = new File(saveDir);
                if (!file.exists()) {
                    file.mkdir();
                }
                String apkFile = apkPath;
                File ApkFile = new File(apkFile);
                // An existing file at apkPath is overwritten.
                fos = new FileOutputStream(ApkFile);

                int count = 0;
                byte[] buffer = new byte[1024];
                do {
                    // read returns -1 at end of stream; each pass posts a progress message before
                    // that check.
                    int numRead = is.read(buffer);
                    count += numRead;
                    // Example: with length 2048 and count 1024, (1024 / 2048) * 100 gives 50.
                    progressValue = (int) (((float) count / length) * 100);
                    // 更新进度条
                    progressHandler.sendEmptyMessage(1);
                    // End of stream posts what 2, which dismisses the progress dialog and starts
                    // installation; a cancelled loop exits at the while test instead and never
                    // installs.
                    if (numRead <= 0) {
                        progressHandler.sendEmptyMessage(2);
                        break;
                    }
                    fos.write(buffer, 0, numRead);
                } while (!downloadCancelled);
                // The finally block closes these again through closeQuietly, which swallows any
                // IOException from that second close.
                fos.close();
                is.close();
            } catch (Exception e) {
                // Any failure, such as a bad URL or a write error, is reported and ends the thread
                // without the finish message, so the progress dialog stays open.
                CrashReport.postCatchedException(e);
                e.printStackTrace();
            } finally {
                closeQuietly(fos);
                closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    };

    /**
     * 弹出对话框通知用户更新程序
     */
    private void showUpdateDialog(String str) {
        //构造对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // updateMessage is the title; the server's Content is rendered as HTML in the body.
        builder.setTitle(updateMessage);
        builder.setMessage(Html.fromHtml(str));
        // 更新
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opening the progress dialog also starts the download.
                dialog.dismiss();
                //显示下载进度
                showProgressDialog();
            }
        });
        // 稍后更新
        builder.setNegativeButton(forceUpdate ? "退出" : "以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The label came from forceUpdate when the dialog was built; here the flag is read
                // again at click time, and a forced update closes the activity instead of letting
                // the user continue.
                if (forceUpdate) {
                    activity.finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        // Not cancelable, so back or an outside tap cannot close it; the user has to pick a
        // button.
        builder.setCancelable(false);
        updateDialog = builder.create();
        // A failure to show is only logged, and the update is then simply not offered.
        try {
            updateDialog.show();
        } catch (Exception ex) {
            Log.e("e",ex.getMessage());
        }

    }

    /**
     * 显示软件下载对话框
     */
    protected void showProgressDialog() {
        //构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("软件版本更新");
        // 给下载对话框增加进度条
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflating here fills progressBar and progressText, which both handlers write to on every
        // progress message.
        final View v = layoutInflater.inflate(R.layout.progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.progress);
        progressText = (TextView) v.findViewById(R.id.tv_progress);
        builder.setView(v);
        builder.setCancelable(false);
        // 取消更新
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag stops the download thread at its next loop test; the partial file is
                // left in place and not installed.
                dialog.dismiss();
                // 设置下载状态为取消
                downloadCancelled = true;
                if (forceUpdate) {
                    activity.finish();
                }
            }
        });
        builder.setCancelable(false);
        progressDialog = builder.create();
        // The dialog is shown before the thread starts, so the widgets exist when the first
        // progress message arrives.
        progressDialog.show();
        // 下载文件
        startDownload();
    }

    /**
     * 获取保存目录下的app路径，名称指向目录之外时返回null
     */
    private static String resolveApkPath(String name) {
        // Returns saveDir plus the name when the name's canonical path lies strictly inside
        // saveDir, otherwise null, which keeps the update checks from offering a dialog.
        if (name == null) {
            return null;
        }
        try {
            File base = new File(saveDir);
            String basePath = base.getCanonicalPath();
            String targetPath = new File(base, name).getCanonicalPath();
            // Requiring the separator after the base rejects a name resolving to saveDir itself or
            // to a sibling whose path starts with the same text; a name like ../app.apk fails
            // because its canonical path leaves the directory.
            if (!targetPath.startsWith(basePath + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            // A path that cannot be resolved is treated like one outside the directory.
            return null;
        }
        // The returned string joins saveDir with the raw name, not the canonical path.
        return saveDir + "/" + name;
    }

    /**
     * 关闭流，忽略异常
     */
    private static void closeQuietly(Closeable c) {
        // Accepts null so callers can pass streams that were never opened.
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 开启下载线程
     */
    private void startDownload() {
        // A new thread is created per call, and downloadThread keeps only the latest.
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    /**
     * 安装应用程序
     */
    private void installApk() {
        // Does nothing when no path was set or the download left no file.
        if (!CommonUtils.isStringEmpty(apkPath)) {
            File ApkFile = new File(apkPath);
            if (ApkFile.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A file URI with the package archive type asks the system to open the downloaded
                // file for installation, started in a new task.
                intent.setDataAndType(Uri.fromFile(ApkFile), "application/vnd.android.package-archive");
                activity.startActivity(intent);
            }
        }
    }

}
