/*
 * Holds a Result flag and a payload; getData returns a string payload unchanged and turns any
 * other value into JSON text with a new Gson.
 */
package tw.pelrolio.android.thvisitor.service;

import com.google.gson.Gson;

public class BaseResponse {
    private boolean Result;
    private Object data;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public Object getData() {
        return data instanceof String ? data : new Gson().toJson(data);
    }

    public void setData(Object data) {
        this.data = data;
    }
}
