package tw.pelrolio.android.service.response;

import com.google.gson.Gson;

public class BaseResponseBean {
    private boolean Result;
    private Object data;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    /**
     * String payloads are returned unchanged; every other value, null included, is passed through
     * Gson's toJson.
     */
    public Object getData() {
        if (data instanceof String) {
            return data;
        } else {
            return new Gson().toJson(data);
        }
    }

    public void setData(Object data) {
        this.data = data;
    }
}
