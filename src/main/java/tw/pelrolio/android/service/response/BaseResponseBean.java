package tw.pelrolio.android.service.response;

import com.a.a.e_2;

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
     * e_2's a.
     */
    public Object getData() {
        if (data instanceof String) {
            return data;
        } else {
            return new e_2().a(data);
        }
    }

    public void setData(Object data) {
        this.data = data;
    }
}
