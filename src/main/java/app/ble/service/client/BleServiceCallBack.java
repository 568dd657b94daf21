package app.ble.service.client;

/**
 * service 回调接口, 返回开门结果
 */
public interface BleServiceCallBack {
    void bleCallBack(String result);
}
