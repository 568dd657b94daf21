package app.ble.service.client;

/**
 * 开门结果回调: 1000 成功, 1001 失败, 1002 无权限, 1003 距离太远, 2000 蓝牙未开启, 2001 系统版本过低, 2002 门已开
 */
public interface JsBleResultCallBack {
    void setResult(int code);
}
