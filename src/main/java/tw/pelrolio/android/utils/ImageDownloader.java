/*
 * Downloads a file from a URL on a new background thread and saves it as a .jpg named by the
 * current second in a given folder. The saved path or the exception is reported through
 * DownloadCallback. getInstance lazily creates one shared instance.
 */
package tw.pelrolio.android.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader {

    private static ImageDownloader instance;
    /**
     * Overwritten by every download call; the worker thread reports to its own callback parameter,
     * not to this field.
     */
    private DownloadCallback callback;

    public static ImageDownloader getInstance() {
        if (instance == null) {
            instance = new ImageDownloader();
        }
        return instance;
    }

    /**
     * 从指定的网络地址下载文件, 并保存到指定路径
     * @param url
     * @param path
     * @param callback
     */
    public void download(final String url, final String path, final DownloadCallback callback) {
        this.callback = callback;
        // A one-element array lets the anonymous thread update the name, since locals it captures
        // must be final.
        final String[] fileName = {""};
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // Only the connect phase has a 6-second limit. Any status other than 200 is
                    // turned into an exception so that it reaches onFailed.
                    conn.setConnectTimeout(6 * 1000);
                    if (conn.getResponseCode() == 200) {
                        InputStream is = conn.getInputStream();
                        // Names have one-second resolution; a numbered suffix keeps two downloads
                        // into one folder in the same second apart.
                        String base = path + "/" + DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMdd HHmmss");
                        fileName[0] = base + ".jpg";
                        new File(path).mkdirs();
                        for (int i = 1; !new File(fileName[0]).createNewFile(); i++) {
                            fileName[0] = base + "_" + i + ".jpg";
                        }
                        writeStreamToFile(is, new File(fileName[0]));
                        // Runs on the worker thread, and only after a 200 response was fully
                        // written. A failure goes to onFailed instead.
                        callback.onDownloaded(fileName[0]);
                    } else {
                        throw new RuntimeException("请求url失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Also runs on the worker thread, and it also receives exceptions thrown by
                    // onDownloaded itself, since that call is inside the same try.
                    callback.onFailed(e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * 将输入流中的数据写到文件中
     */
    private static void writeStreamToFile(InputStream is, File file) throws Exception{
        // Both streams are closed even when reading or writing throws, the output first; the
        // exception then propagates to the caller.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            } finally {
                fos.close();
            }
        } finally {
            is.close();
        }
    }

    public interface DownloadCallback {
        void onDownloaded(String path);

        void onFailed(Exception e);
    }

}
