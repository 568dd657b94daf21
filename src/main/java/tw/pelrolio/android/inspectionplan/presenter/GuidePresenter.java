/*
 * Shows the inspection guide for one standard. initFromIntent reads the StandardId extra, prepares
 * the action bar and list, then asks the view to fetch the guide. The reply comes back as JSON
 * through onGuideLoaded, which parses it into an InspectionObjectGuideBean and fills the text
 * fields, the attachment list and the sample-picture list. Each attachment and picture path is
 * made absolute by prefixing the configured app URL, cut at its first "/Hm/". standardId is the
 * only state carried between these calls, so initFromIntent must run before any request.
 */
package tw.pelrolio.android.inspectionplan.presenter;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.inspectionplan.bean.FilesBean;
import tw.pelrolio.android.inspectionplan.bean.InspectionObjectGuideBean;
import tw.pelrolio.android.inspectionplan.view.GuideView;
import tw.pelrolio.android.inspectionplan.view2.InspectionObjectGuideView;
import tw.pelrolio.android.utils.CommonUtils;
import com.taltarix.android.base.storage.AppConfig;

public class GuidePresenter implements GuideView {
    private UserDao dao;
    private InspectionObjectGuideView view;
    /**
     * Set once in initFromIntent and read by requestGuide; stays null until then.
     */
    private String standardId;

    public GuidePresenter(InspectionObjectGuideView view) {
        this.view = view;
        dao = UserDaoImpl.getInstance();
    }

    @Override
    public void initFromIntent(Intent getIntent) {
        standardId = getIntent.getStringExtra("StandardId");
        // Execution returns here: setup and the request below are skipped for an empty id and the
        // screen closes once the delayed exit fires.
        if (CommonUtils.isStringEmpty(standardId)) {
            view.showMsg("\u53c2\u6570\u9519\u8bef");
            // The exit is delayed 1000 ms so the error message is on screen before the view
            // closes.
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
            return;
        }

        view.initActionBar();
        view.initRecycleView();
        requestGuide();
    }


    /**
     * Returns nothing; the guide arrives as JSON in onGuideLoaded.
     */
    private void requestGuide() {
        view.getStandardSampleGuide(standardId);
    }

    @Override
    public void onGuideLoaded(String result) {
        Gson gson = new Gson();
        // Gson yields null for null or empty input, so the guard below leaves the screen
        // unchanged; malformed JSON throws JsonSyntaxException instead.
        InspectionObjectGuideBean bean = gson.fromJson(result, new TypeToken<InspectionObjectGuideBean>() {
        }.getType());
        if (bean != null) {
            view.setTvNumberText(bean.getStandardCode());
            view.setTvMajorText(bean.getProfessionalName());
            view.setTvCategoryText(bean.getTypeName());
            view.setTvContentText(bean.getCheckStandard());
            view.setTvMeansText(bean.getCheckWay());
            buildFileList(bean.getFilesName(), bean.getFiles());
            buildPicList(bean.getSamplePic());
        }
    }

    private void buildFileList(String filesName, String filesUrl) {
        // A URL of the form A/Hm/B keeps only A; one without "/Hm/" is kept whole.
        String myUrl = AppConfig.getInstance().getUrl();
        if (!CommonUtils.isStringEmpty(myUrl)) {
            String[] split = myUrl.split("/Hm/");
            myUrl = split[0];
        }

        // Names and URLs are paired by index, so filesUrl needs at least as many comma-separated
        // entries as filesName; e.g. "a,b" with "/x,/y" gives (a, base+/x) and (b, base+/y). With
        // no names, setList is not called and the current list stays.
        if (!CommonUtils.isStringEmpty(filesName)) {
            String[] split = filesName.split(",");
            String[] split1 = filesUrl.split(",");
            List<FilesBean> strings = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                strings.add(new FilesBean(split[i], myUrl + split1[i]));
            }
            view.setList(strings);
        }
    }

    /**
     * Unlike buildFileList, this always calls setFileList, with an empty list when no path
     * qualifies. Suffix matching is case-sensitive: "p.png" is kept, while "p.PNG" and "p.jpeg"
     * are dropped.
     */
    private void buildPicList(String picsUrl) {
        String myUrl = AppConfig.getInstance().getUrl();
        if (!CommonUtils.isStringEmpty(myUrl)) {
            String[] split = myUrl.split("/Hm/");
            myUrl = split[0];
        }
        Log.e("\u67e5\u770b\u767b\u5f55\u7ebf\u8defurl",myUrl);
        List<String> strings = new ArrayList<>();
        if (!CommonUtils.isStringEmpty(picsUrl)) {
            String[] split1 = picsUrl.split(",");
            for (String url : split1) {
                if (!CommonUtils.isStringEmpty(url)) {
                    if (url.endsWith("jpg") || url.endsWith("png")) {
                        strings.add(myUrl + url);
                    }
                }
            }
        }
        view.setFileList(strings);

    }
}
