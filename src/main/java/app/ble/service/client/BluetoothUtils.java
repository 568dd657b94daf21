/*
 * Filters scanned BLE devices, accepting one as a door only when its name contains a fixed tag,
 * its address is non-empty, and its RSSI lies between RSSI_DOOR_LIMIT_MIN and -10 inclusive.
 */
package app.ble.service.client;

import android.text.TextUtils;

import com.vise.baseble.model.BluetoothLeDevice;

public class BluetoothUtils {


  public static int RSSI_DOOR_LIMIT_MIN=-100;


  public static boolean isDoorDevice(BluetoothLeDevice btDevice){
    if(!TextUtils.isEmpty(btDevice.getName())&&btDevice.getName().contains("JSST-BLE-ACS")&&
        btDevice.getRssi()>=RSSI_DOOR_LIMIT_MIN&&btDevice.getRssi()<=-10&&!TextUtils.isEmpty(btDevice.getAddress())){
			showTips("扫描到的设备\n 信号强度: "+btDevice.getRssi()+"; mac地址:"+btDevice.getAddress() + "; 设备名:"+btDevice.getName());
    	return true;
    }
    return false;
  }

	public static void showTips(String msg){
	}

}
