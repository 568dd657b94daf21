/*
 * Shared controller for one Bluetooth LE door-open attempt. init stores the activity, makes a
 * Handler, starts and binds BluetoothLeService, and sets up the ViseBluetooth singleton.
 * setBleInitData saves credentials through DoorConfig, picked by mode. startScan runs its checks
 * and, when all pass, scanBluetooth posts BleScanTask. Outcomes reach the caller as integer codes
 * through the JsBleResultCallBack, and the isHaveResult flag is copied into the bound service.
 * init must come before setBleInitData and startScan, which use its activity and handler; close
 * unbinds and then releases.
 */
package app.ble.service.client;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.vise.baseble.model.BluetoothLeDevice;

import js.ble.service.BleLog;
import js.ble.service.BleStringUtil;
import js.ble.service.DoorConfig;

public class BleOpenDoorAction implements IJsBleClient {
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private static volatile BleOpenDoorAction client;

	private final String TAG = "Ble";

	Activity activity;
	BluetoothLeService mBluetoothLeService;
	boolean isByDevice = false;
	private JsBleResultCallBack callBak;
	private Handler handler;

	/**
	 * The same object goes to bindService and unbindService, because Android only unbinds a
	 * connection it was bound with.
	 */
	private ServiceConnection bluetoolthConn = new BleServiceConnection(this);

	/**
	 * Milliseconds, read by startScanAction on every scan, so setScanOutTime takes effect at the
	 * next scan.
	 */
	private int scanOutTime = 5000;// 扫描超时间

	boolean isScanOneDevice = false;

	private com.vise.baseble.callback.scan.PeriodScanCallback periodScanCallback = new DeviceScanCallback(this);

	boolean isHaveResult = false; //没有结果 默认都是false；

	private BleOpenDoorAction() {

	}

	/**
	 * 启动BLE 绑定服务
	 */
	private void bindService() {
		// Binding is skipped when no activity is set or it is finishing. Starting the service as
		// well as binding keeps it running after the unbind.
		if (activity != null && !activity.isFinishing()) {
			Intent intent = new Intent(activity, BluetoothLeService.class);
			activity.startService(intent);
			activity.bindService(intent, bluetoolthConn, Context.BIND_AUTO_CREATE);
		}
	}

	private boolean bleLowSystemVersion() {
		// Build.VERSION.SDK holds the API level as a string; level 18 is Android 4.3, the version
		// named in the log.
		int androidApi = Integer.valueOf(Build.VERSION.SDK);
		if (androidApi < 18) {
			BleLog.print(" 检查系统版本号，版本号低于4.3提示");
			return true;
		}
		return false;
	}

	private boolean checkBlueToothIsOpen() {
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		return bluetoothAdapter.isEnabled();
	}

	public static BleOpenDoorAction getInstance() {
		if (client == null) {
			synchronized (BleOpenDoorAction.class) {
				if (client == null) {
					client = new BleOpenDoorAction();
				}
			}
		}
		return client;
	}

	private void onDestory() {
		releaseResources();
	}

	private void releaseResources() {
		if (mBluetoothLeService != null) {
			mBluetoothLeService.releaseServiceData();
			mBluetoothLeService.resetData();
		}
		com.vise.baseble.ViseBluetooth.getInstance().disconnect();
		com.vise.baseble.ViseBluetooth.getInstance().removeAllCallback();
		com.vise.baseble.ViseBluetooth.getInstance().close();
		BleLog.print("ble", "释放资源..");
		showTips("释放资源..");
	}

	/**
	 * Clears the result flag and what the last scan found and releases earlier state, then runs
	 * BleScanTask 500 ms later on the handler from init.
	 */
	private synchronized void scanBluetooth() {
		setResultFlagTrue(false);
		isScanOneDevice = false;

		releaseResources();

		BleScanTask action = new BleScanTask(this);
		handler.postDelayed(action, 500L);
	}

	final void sendConnectMsg(BluetoothLeDevice bluetoothLeDevice) {
		Log.e(TAG, "开始连接 connectDevice（）发送连接广播...去连接的设备地址：" + bluetoothLeDevice.getAddress());

		showTips("开始连接 发送连接广播...去连接的设备地址：" + bluetoothLeDevice.getAddress());

		// If the service is not bound yet, the device is only logged and no connection starts.
		if (mBluetoothLeService != null) {
			mBluetoothLeService.startConnecting(bluetoothLeDevice);
		}
	}

	final void setCallBakCode(int code) {
		if (callBak != null) {
			callBak.setResult(code);
		}
	}

	/**
	 * Despite its name, it stores whatever value is passed, then forwards it to the service when
	 * one is bound.
	 */
	final void setResultFlagTrue(boolean isHasResult) {
		this.isHaveResult = isHasResult;
		if (mBluetoothLeService != null) {
			mBluetoothLeService.setHaveOpenResult(isHaveResult);
		}
	}

	/**
	 * 没有应用权限对话框
	 */

	final void showBleNoPermissionDialog() {
		// Stops scanning and marks a result before reporting code 1002; showTooFarFromDoorDialog
		// does the same with code 1003.
		stopScan();
		setResultFlagTrue(true);
		setCallBakCode(1002);
		BleLog.print("没有权限对话框");
	}

	final void showTips(String msg) {
		Log.v(TAG, "------------" + msg + "--------------");
	}

	/**
	 * 提示距离门太远 弹出窗
	 */
	final void showTooFarFromDoorDialog() {
		stopScan();
		setResultFlagTrue(true);
		setCallBakCode(1003);
		BleLog.print("请确保离门2米内，建议走近再试一次。");
	}

	final void startScanAction() {

		com.vise.baseble.ViseBluetooth.getInstance().setScanTimeout(scanOutTime).startScan(periodScanCallback);

	}

	final void stopScan() {
		com.vise.baseble.ViseBluetooth.getInstance().stopScan(periodScanCallback);
	}

	private void unBind() {
		// close unbinds before releasing resources; before init there is nothing bound.
		if (activity == null) {
			return;
		}
		try {
			// Android throws IllegalArgumentException for a connection that is not bound; here it
			// is only logged.
			activity.unbindService(bluetoolthConn);
		} catch (IllegalArgumentException e) {
			BleLog.print("服务未绑定");
		}
	}

	@Override
	public void close() {
		unBind();
		onDestory();
	}

	@Override
	public void init(Activity activity) {
		this.activity = activity;
		// A Handler built with no arguments uses the calling thread's looper, so init must run on
		// a thread that has one.
		handler = new Handler();
		bindService();
		com.vise.baseble.ViseBluetooth.getInstance().init(activity.getApplicationContext());
	}

	protected boolean isDoorAlreadyOpen() {
		// Reports a closed door while the service is not bound.
		return mBluetoothLeService != null ? mBluetoothLeService.isDoorOpen() : false;
	}

	public void onEventMainThread(String result) {
		activity.runOnUiThread(new OpenDoorResultTask(this, result));
	}

	@Override
	public void setBleInitData(int type, String arg1, String arg2) {
		// Only type 0 or 1 with two non-empty strings is accepted. Type 1 is stored as "1", so
		// isOperateMode is true and arg1 and arg2 become the secret key and door MAC; type 0
		// stores them as the dynamic key and physical number.
		if (type != 0 && type != 1) {
			throw new NullPointerException("初始化类型type错误");
		} else if(BleStringUtil.isEmpty(arg1) || BleStringUtil.isEmpty(arg2))  {
			throw new NullPointerException("初始化参数arg1,arg2数据不能为空");
		}
		DoorConfig.setOperateMode(activity , String.valueOf(type));
		if(DoorConfig.isOperateMode(this.activity)){
			DoorConfig.setSecretKey(this.activity , arg1);
			DoorConfig.setDoorDeviceBlueToothMac(this.activity , arg2);
		}else{
			DoorConfig.setDynamicKey(activity , arg1);
			DoorConfig.setPhysicalNo(activity , arg2);
		}

	}

	@Override
	public void setResultCallback(JsBleResultCallBack callBak) {
		this.callBak = callBak;
	}

	/**
	 * 设置 扫描设备超时间
	 */
	@Override
	public void setScanOutTime(int time) {
		this.scanOutTime = time;
	}

	@Override
	public void startScan() {
		try {
			// A missing callback throws into the catch below, whose code 1001 then reaches no one,
			// because setCallBakCode skips a null callback.
			if (callBak == null) {
				throw new NullPointerException("回调接口不能为空");
			} 
			isByDevice = DoorConfig.isOperateMode(this.activity);
			releaseResources();
			// An unbound service marks a result and is bound again, but the checks below still
			// run.
			if (mBluetoothLeService == null) {
				setResultFlagTrue(true);
				bindService();
			}
			// 1.检查系统版本是否小于4.3
			if (bleLowSystemVersion()) {
				// Failed checks report 2001 for an API level below 18, 2000 when Bluetooth is off
				// and 2002 when the door is already open; a scan starts only when all three pass.
				setResultFlagTrue(true);
				BleLog.print("蓝牙版本过低");
				setCallBakCode(2001);
			} else {

				// 2. 检查蓝牙是否已打开
				if (!checkBlueToothIsOpen()) {
					setResultFlagTrue(true);
					BleLog.print("您手机蓝牙未开启,请先打开蓝牙");
					setCallBakCode(2000);
				} else {
					// 3. 检查门是否已经打开
					if (isDoorAlreadyOpen()) {
						BleLog.print("门已经开了");
						setCallBakCode(2002);
					} else {
						scanBluetooth();
					}
				}
			}

		} catch (Exception e) {
			// Any exception ends the attempt: the result is marked, code 1001 is sent, scanning
			// stops and resources are released.
			e.printStackTrace();
			setResultFlagTrue(true);
			setCallBakCode(1001);
			stopScan();
			releaseResources();
		}
	}

}
