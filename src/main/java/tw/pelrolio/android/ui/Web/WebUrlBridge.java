/*
 * Hands service URLs to JavaScript running in a WebView. Every public method carries
 * @JavascriptInterface, so a page can call it by name once an instance is registered on a WebView.
 * Each method passes its arguments unchanged to the matching ServiceRequests builder. It then logs
 * the result at error level under the tag "url" and returns it to the script. The class holds no
 * state, so results depend only on ServiceRequests and not on the order of calls.
 */
package tw.pelrolio.android.ui.Web;

import android.util.Log;
import android.webkit.JavascriptInterface;

import tw.pelrolio.android.service.ServiceRequests;

public class WebUrlBridge {

    /**
     * The WebView runs these methods on its own background thread, not the UI thread, so code
     * added here must not touch views directly.
     */
    @JavascriptInterface
    public String getEquipmentDynamicUrl() {
        String url = ServiceRequests.getEquipmentDynamicUrl();
        Log.e("url", url);
        return url;
    }

    @JavascriptInterface
    public String getEquipmentStatusUrl() {
        String url = ServiceRequests.getEquipmentStatusUrl();
        Log.e("url", url);
        return url;
    }

    @JavascriptInterface
    public String getChargeDynamicRateUrl() {
        String url = ServiceRequests.getChargeDynamicRateUrl();
        Log.e("url", url);
        return url;
    }

    /**
     * The three ids from the calling script reach ServiceRequests in the same order as they are
     * declared here.
     */
    @JavascriptInterface
    public String getChargeDynamicListUrl(int gisLayerID, int structureType, int structureGradeCode) {
        String url = ServiceRequests.getChargeDynamicListUrl(gisLayerID, structureType, structureGradeCode);
        Log.e("url", url);
        return url;
    }

    @JavascriptInterface
    public String getChargeKPIUrl() {
        String url = ServiceRequests.getChargeKPIUrl();
        Log.e("url", url);
        return url;
    }

    @JavascriptInterface
    public String getQualityDynamicQuestionUrl() {
        String url = ServiceRequests.getQualityDynamicQuestionUrl();
        Log.e("url", url);
        return url;
    }

    @JavascriptInterface
    public String getQualityDynamicStaffingUrl(int structureType, int structureGradeCode) {
        String url = ServiceRequests.getQualityDynamicStaffingUrl(structureType, structureGradeCode);
        Log.e("url", url);
        return url;
    }

    @JavascriptInterface
    public String getPersonelDynamicStructureUrl() {
        String url = ServiceRequests.getPersonelDynamicStructureUrl();
        Log.e("url", url);
        return url;
    }

    @JavascriptInterface
    public String getPersonelDynamicCompileUrl(int gisLayerID, int structureType, int structureGradeCode) {
        String url = ServiceRequests.getPersonelDynamicCompileUrl(gisLayerID, structureType, structureGradeCode);
        Log.e("url", url);
        return url;
    }

    @JavascriptInterface
    public String getPersonelKPIUrl() {
        String url = ServiceRequests.getPersonelKPIUrl();
        Log.e("url", url);
        return url;
    }

    @JavascriptInterface
    public String getServiceComplaintsUrl() {
        String url = ServiceRequests.getServiceComplaintsUrl();
        Log.e("url", url);
        return url;
    }

    @JavascriptInterface
    public String getServiceSourceUrl() {
        String url = ServiceRequests.getServiceSourceUrl();
        Log.e("url", url);
        return url;
    }

    @JavascriptInterface
    public String getServiceTrendsUrl() {
        String url = ServiceRequests.getServiceTrendsUrl();
        Log.e("url", url);
        return url;
    }

    @JavascriptInterface
    public String getServiceKPIUrl() {
        String url = ServiceRequests.getServiceKPIUrl();
        Log.e("url", url);
        return url;
    }

    /**
     * The page's resourceType is the only input to the map URL builder.
     */
    @JavascriptInterface
    public String getResourceDynamicMapUrl(int resourceType) {
        String url = ServiceRequests.getResourceDynamicMapUrl(resourceType);
        Log.e("url", url);
        return url;
    }

    @JavascriptInterface
    public String getResourceKPIUrl() {
        String url = ServiceRequests.getResourceKPIUrl();
        Log.e("url", url);
        return url;
    }

    /**
     * salesTypeID from the page is the only input, and the string returned is whatever
     * ServiceRequests builds for it.
     */
    @JavascriptInterface
    public String getManageformatUrl(int salesTypeID) {
        String url = ServiceRequests.getManageformatUrl(salesTypeID);
        Log.e("url", url);
        return url;
    }

}
