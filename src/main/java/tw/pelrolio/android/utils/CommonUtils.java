/*
 * Static helpers for list and string emptiness, a character-range test, rounded float division,
 * appending text to a daily log file, pulling the first number out of text, and turning a full
 * file URL back into a stored path. toStoredPath reads the server URL from AppConfig.
 * isStringEmpty is also used by DateUtils, and writeLogToSd uses DateUtils for its file name.
 */
package tw.pelrolio.android.utils;

import android.os.Environment;
import android.util.Log;

import com.taltarix.android.base.storage.AppConfig;

import java.io.File;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    public static <D> boolean isListEmpty(List<D> data) {
        return data == null || data.isEmpty();
    }

    /**
     * 返回true 表示空
     * @param data
     * @return
     */
    public static boolean isStringEmpty(String data) {
        // Starts true, so null input counts as empty. After trimming, blank text and the literal
        // words null and (null) also count: "  null " returns true while " a " returns false.
        boolean flag = true;
        if (data != null) {
            data = data.trim();
            if (data.equals("")) {
                flag = true;
            } else {
                if (data.length() > 0) {
                    flag = false;
                }
                if (data.equals("null") || data.equals("(null)")) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * 判断是否包含汉字
     * @param str
     * @return
     */
    public static boolean containsChinese(String str) {
        // The pattern is compiled on every call; find returns true at the first character inside
        // the range, anywhere in the string.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        return m.find();

    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1
     *            被除数
     * @param v2
     *            除数
     * @param scale
     *            表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static float divide(float v1, float v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Going through Float.toString keeps the printed digits, so 0.1f stays 0.1. For example,
        // divide(10, 3, 2) gives 3.33. A zero divisor throws ArithmeticException.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 写日志到SD卡
     * @param data
     */
    public static void writeLogToSd(String data) {
        // Appends data to one file per day, named by the formatted date plus Upload.txt, in a
        // fixed folder on external storage. Nothing is written unless storage is mounted, and any
        // failure is only logged.
        String dateNow = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");
        String sdCardRoot;
        String logFilePath;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                String fileName =  dateNow + "Upload.txt";
                sdCardRoot = "/sdcard/TwProperty/Log/";
                logFilePath = "/sdcard/TwProperty/Log/" + fileName;
                File dir = new File(sdCardRoot);
                File file = new File(logFilePath);
                if (!dir.exists()) {
                    Log.d("TestFile","Create the path:" + sdCardRoot);
                    dir.mkdirs();
                }
                if (!file.exists()) {
                    Log.d("TestFile","Create the file:" + fileName);
                    file.createNewFile();
                }
                // Seeking to the current length appends, so earlier entries of the day are kept;
                // the text is encoded with the platform default charset.
                RandomAccessFile randomFile = new RandomAccessFile(file, "rw");
                try {
                    randomFile.seek(file.length());
                    randomFile.write(data.getBytes());
                } finally {
                    randomFile.close();
                }
            } catch (Exception e) {
                Log.e("TestFile","Error on writeFilToSD.");
            }
        } else {
            Log.d("TestFile","SD card is not avaiable/writeable right now.");
        }

    }

    /**
     * 提取字符串中的数字,包括带小数点的浮点数
     * @param str
     * @return
     */
    public static String extractNumber(String str){
        // A decimal wins over an earlier integer: "room 12, 3.5" returns 3.5, "v12" falls back to
        // 12, and text with no digits returns an empty string.
        String regEx="(\\d+\\.\\d+)";
        Matcher matcher= Pattern.compile(regEx).matcher(str);
        String data = "";
        while (matcher.find()) {
            data = matcher.group(1)==null ? "":matcher.group(1);
            break;
        }

        if (data.equals("")) {
            regEx="(\\d+)";
            matcher= Pattern.compile(regEx).matcher(str);
            while (matcher.find()) {
                data = matcher.group(1)==null ? "":matcher.group(1);
                break;
            }
        }

        return data;
    }

    /**
     * Removes the server root that the file lists prepend to server-relative ("m_main") paths,
     * giving the path as stored with the task.
     */
    public static String toStoredPath(String filePath) {
        // The root is everything in the URL before /Hm/M_Main/, or the whole URL if that separator
        // is absent. A path that starts with the root and whose remainder contains lowercase
        // m_main (the check is case-sensitive) is cut to that remainder. Any other path comes back
        // unchanged.
        String url = AppConfig.getInstance().getUrl();
        if (filePath == null || isStringEmpty(url)) {
            return filePath;
        }
        String root = url.split("/Hm/M_Main/")[0];
        if (filePath.startsWith(root) && filePath.substring(root.length()).contains("M_Main".toLowerCase())) {
            return filePath.substring(root.length());
        }
        return filePath;
    }
}
