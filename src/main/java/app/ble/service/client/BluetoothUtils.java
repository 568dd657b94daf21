package app.ble.service.client;

import android.text.TextUtils;

import com.vise.baseble.model.BluetoothLeDevice;

public class BluetoothUtils {


  public static int RSSI_DOOR_LIMIT_MIN=-100;


  /**
   * Accepts only devices whose name contains "JSST-BLE-ACS", have a non-empty a(), and whose e()
   * is between RSSI_DOOR_LIMIT_MIN and -10 inclusive.
   */
  public static boolean deviceFromLeScan(BluetoothLeDevice btDevice){
    if(!TextUtils.isEmpty(btDevice.d())&&btDevice.d().contains("JSST-BLE-ACS")&&
        btDevice.e()>=RSSI_DOOR_LIMIT_MIN&&btDevice.e()<=-10&&!TextUtils.isEmpty(btDevice.a())){
			showTips("扫描到的设备\n 信号强度: "+btDevice.e()+"; mac地址:"+btDevice.a() + "; 设备名:"+btDevice.d());
    	return true;
    }
    return false;
  }

	public static void showTips(String msg){
	}

}
