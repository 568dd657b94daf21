/*
 * Application entry point that runs once when the process starts. It sets up hot patching,
 * networking, push, the X5 web engine and crash reporting, then installs an empty StrictMode VM
 * policy, in that order. It keeps a static reference to itself so code without a Context can reach
 * the application through getApplication. attachBaseContext installs MultiDex before onCreate
 * runs, so classes in secondary dex files can be loaded during this setup.
 */
package tw.pelrolio.android.app;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.pritario.httpmodel.HttpContext;
import com.pritario.httpmodel.utils.InterceptorUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tinker.entry.ApplicationLike;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.utils.AppUtils;
import com.taltarix.android.base.storage.AppConfig;

public class App extends Application {
    public static  Application mApplication;
    private ApplicationLike tinkerApplicationLike;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getApplication returns this instance during the rest of setup; before
        // onCreate runs it returns null.
        mApplication=this;

        tinkerApplicationLike = TinkerPatchApplicationLike.getTinkerPatchApplicationLike();

        //初始化TinkerPatch热更新
        TinkerPatch.init(tinkerApplicationLike)
                .reflectPatchLibrary()
                .setPatchRollbackOnScreenOff(true)
                .setPatchRestartOnSrceenOff(true)
        ;



        // Created here on the main thread, so its fetch messages run on the main looper.
        PatchFetchHandler fetchHandler = new PatchFetchHandler();
        //设置自动请求补丁的周期，3个小时去检测服务器是否有版本更新
        fetchHandler.startPeriodicFetch(3);

        // xUtils must be initialised before ConfigStore is first used, because ConfigStore takes
        // its context from x.app().
        x.Ext.init(this);
        x.Ext.setDebug(false);
        HttpContext.Ext.init(this);
        // Both interceptors and the base URL apply to requests made through HttpContext.http()
        // after this point.
        HttpContext.http().addInterceptor(InterceptorUtil.LogInterceptor());
        HttpContext.http().addInterceptor(InterceptorUtil.HeaderInterceptor());
        HttpContext.http().setBaseUrl(ServiceRequests.ServiceApi.serviceUrl);
        // A failure in push setup is reported to the crash reporter and does not stop the rest of
        // startup.
        try {
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this.getApplicationContext());

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        //腾讯Tbs
        QbSdk.initX5Environment(getApplicationContext(), null);
        /**
         * Bugly初始化设置
         */
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppChannel(getString(R.string.VERSION_TYPE));  //设置渠道
        strategy.setAppVersion(AppUtils.getVersionName(getApplicationContext())); //App的版本
        strategy.setAppPackageName(AppUtils.getPackageName(getApplicationContext())); //App的包名
        CrashReport.setIsDevelopmentDevice(getApplicationContext(),false);//设置是否为开发设备

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
        com.library.core.LibraryInit.install(this);
        // Installing a policy built with no detections replaces the process-wide VM policy.
        StrictMode.VmPolicy.Builder builder=new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        builder.detectFileUriExposure();
        AppConfig.getInstance().setTypeName(getResources().getString(R.string.VERSION_TYPE));
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    public static  Application getApplication(){
        return  mApplication;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI has been hidden, which marks the
        // move to the background.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            // 进入后台状态
            Log.e("APP","进入后台状态");
        }
    }
}
