/*
 * Plain holder pairing a boolean success flag, kept in a field named Result, with a payload of
 * generic type T.
 */
package tw.pelrolio.android.service.response;

public class BaseResponse<T> {
    private boolean Result;
    private T data;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
