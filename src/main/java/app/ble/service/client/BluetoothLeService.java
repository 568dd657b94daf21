/*
 * Bound service that runs one Bluetooth LE door-open exchange at a time. startConnecting resets
 * the per-attempt state and disconnects, then startConnect connects through the BLE library
 * singleton and starts a ConnectWaitThread. newOpenStyle and oldOpenStyle each take a device
 * notification: a longer one holds a challenge that is encrypted and written back through
 * mWriteCharacteristic, and a short one holds the result byte. sendEventBusMsg reports that result
 * to the BleServiceCallBack once and cancels the pending timeout, after which releaseServiceData
 * clears the state and disconnects. onStartCommand must run before connecting, since it sets
 * mContext and the library's data callback.
 */
package app.ble.service.client;

import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.jieshun.encrypt.Encryption;
import com.vise.baseble.model.BluetoothLeDevice;

import java.nio.ByteBuffer;
import java.util.Timer;

import js.ble.service.BleLog;
import js.ble.service.BleStringUtil;
import js.ble.service.ByteUtils;
import js.ble.service.CardEncryptor;
import js.ble.service.DoorConfig;
import js.ble.service.IBeacon;

/************************************************************************
 * 蓝牙开门 service, 开门结果通过 BleServiceCallBack 回调返回。
 *******************************************************************************/
public class BluetoothLeService extends Service {
	private final static String TAG = "Ble";

	BluetoothGattCharacteristic mWriteCharacteristic;

	private static final int MSG_TYPE_CONNNECTED_SUCCESSFUL = 1;//连接上了

	private static final int MSG_TYPE_CONNNECTED_AGAIN = 2;//重新连接
	private static final int MSG_CONNECT_TIME_OUT_WHAT = 3; // 延时事件发送
	private final static int CONNECT_TIME_OUT_LIMIT = 1000* 10;

	private Timer mTimer;

	private BleServiceCallBack serviceCallBack;//service 回调接口

	Application mContext;

	private int openDelayTime = 4000;

	protected byte mByte[];

	private int readLenth = 0;

	private byte mDecodeByte[];

	protected int packageNum;

	protected ByteBuffer mByteBuffer;

	protected boolean mIsNewData = true;

	byte[] resultC3;

	byte[] dataNew = null;

	protected int commandNum;

	private boolean isFirstRecData = false;//是否是初始数据
	private boolean isFinishedRec = false;//是否 接收完毕 

	private int statusCode;//返回码 
	protected int parseLocal = 0;
	protected int firstDataLength;
	protected int mExtendedDataLength = 0;
	private int mExtendLength = 0;



	private int mExtendLen = 0;

	private byte passwordWay;

	private byte cmd = 0x00;

	private boolean onlyConnect = false;

	int mConnectAgainCount = 0;

	boolean isConnectedSuccess = false;

	private BluetoothLeDevice mDevice;

	private MyBinder myBinder = new MyBinder(this);


	/*** 停止连接等待线程 */
	final void destroyConnectThread(){
		if (mConnectThread != null && mConnectThread.isRunning()) {
			mConnectThread.setRunning(false);
			mConnectThread = null;
			BleLog.info(TAG, "关闭去连接的线程");
			showTips("关闭去连接的线程");

		}
	}
	/** new door open style  */
	final void newOpenStyle(final byte[] notifyArr){
		BleLog.info(TAG,"新开门方式 ---- 按人员===============");
		// The notification length selects the step: more than 4 bytes is a challenge to answer,
		// and exactly 4 bytes is the final result; null and lengths 0 to 3 are ignored.
		if(notifyArr!=null&&notifyArr.length>4){
			if(notifyArr.length>=7){
				BleLog.info(TAG,"连接时间 --> 返回7位随机数为 notifyArr[0]="+notifyArr[0]
						+" ; notifyArr[1]="+notifyArr[1]+" ; notifyArr[2]="+notifyArr[2]);

				BleLog.info(TAG,"连接时间 --> 返回7位随机数为 notifyArr[3]="+notifyArr[3]
						+" notifyArr[4]="+notifyArr[4]+" ; notifyArr[5]="+notifyArr[5]
						+" ; notifyArr[6]="+notifyArr[6]);

				showTips("设备返回的7位随机数为： "+ notifyArr[0] + " , "+notifyArr[1] + " , "+notifyArr[2] + " , "+notifyArr[3] + " , "+notifyArr[4] + " , "+notifyArr[5] + " , "+notifyArr[6]);
			}
			// The challenge is always the last four bytes, whatever the length; for a 7-byte
			// notification that is indices 3 to 6.
			byte[] pChallengeC3 = new byte[4];
			pChallengeC3[0] = notifyArr[notifyArr.length - 4];
			pChallengeC3[1] = notifyArr[notifyArr.length - 3];
			pChallengeC3[2] = notifyArr[notifyArr.length - 2];
			pChallengeC3[3] = notifyArr[notifyArr.length - 1];
			showTips("设备返回的数据中取后4位随机数为： "+ pChallengeC3[0] + " , "+pChallengeC3[1] + " , "+pChallengeC3[2] + " , "+pChallengeC3[3]);

			// The cipher input is the secret key's bytes in the platform default charset, followed
			// by the 4 challenge bytes.
			String key=DoorConfig.getSecretKey(mContext);
			byte[] byteMi=key.getBytes();

			byte[] key_pChallengeC3BArry = ByteUtils.concat(byteMi,pChallengeC3);
			byte[] result = CardEncryptor.doEncrypt(key_pChallengeC3BArry);
			String testMiAndSuijiJiaMi = "";
			for(int i=0;i<result.length;i++){
				testMiAndSuijiJiaMi += " , " + result[i];
			}
			showTips(CardEncryptor.getStepOne());
			showTips(CardEncryptor.getStepTwo());
			showTips(CardEncryptor.getStepThree());
			showTips(CardEncryptor.getStepFour());
			showTips("秘钥+随机数组,加密后取的4位字节数组："+testMiAndSuijiJiaMi);
			BleLog.info(TAG,"秘钥+随机数组,加密后取的4位字节数组："+testMiAndSuijiJiaMi);
			// openDoorKey's 4 header bytes come first, so the index reads up to 7 below need
			// result to hold at least 4 bytes.
			byte[] openBArry = ByteUtils.concat(openDoorKey,result);
			BleLog.info(TAG, "数据拼接:" + openBArry[0] + " , " + openBArry[1] + " , " + openBArry[2] + " , " + openBArry[3] +
					" , " + openBArry[4] + " , " + openBArry[5] + " , " + openBArry[6] + " , " + openBArry[7]);
			showTips("数据拼接:" + openBArry[0] + " , " + openBArry[1] + " , " + openBArry[2] + " , " + openBArry[3] +
					" , " + openBArry[4] + " , " + openBArry[5] + " , " + openBArry[6] + " , " + openBArry[7]);
			startBluetoothOpenDoor(openBArry);
		}else if(notifyArr!=null&&notifyArr.length==4){


			// 第 4 字节为开门结果：1 成功，0 失败，其它为超时
			BleLog.info(TAG,"连接时间 --> 返回4位随机数的时间为 = "+(System.currentTimeMillis()-mStartScanTime)+" 随机数返回结果："+notifyArr[3]);

			BleLog.info(TAG, "连接时间 --> 返回4位随机数为："+"notifyArr[0] ="+notifyArr[0]+" ,notifyArr[1] ="+notifyArr[1]+" ,notifyArr[2] ="+notifyArr[2]+" ,notifyArr[3] ="+notifyArr[3]);
			showTips("连接时间 --> 返回4位随机数为："+"notifyArr[0] ="+notifyArr[0]+" ,notifyArr[1] ="+notifyArr[1]+" ,notifyArr[2] ="+notifyArr[2]+" ,notifyArr[3] ="+notifyArr[3]);

			// The result byte is at index 3: 1 means success, 0 means failure, and any other value
			// is reported as a timeout.
			if(1==notifyArr[3]){
				sendEventBusMsg("open_door_successfully");
				BleLog.info(TAG, "连接时间 -->  1代表开门成功 时间："+(System.currentTimeMillis()-mStartScanTime));
				showTips("连接时间 -->  1代表开门成功 时间："+(System.currentTimeMillis()-mStartScanTime));
				showTips("BTDOOR:open door success");
			}else if(notifyArr[3]==0){
				BleLog.info(TAG, "连接时间 -->  0代表开门失败 时间："+(System.currentTimeMillis()-mStartScanTime));
				showTips("连接时间 -->  0代表开门失败 时间："+(System.currentTimeMillis()-mStartScanTime));
				sendEventBusMsg("open_door_fail");
				BleLog.info(TAG, "连接时间 --> sendEventBusMsg 33 ");
				showTips("BTDOOR:open door fail");

			}else{
				BleLog.info(TAG, "连接时间 --> 开门超时 = "+(System.currentTimeMillis()-mStartScanTime)+" 随机数返回结果："+notifyArr[3]);
				showTips("连接时间 --> 开门超时 = "+(System.currentTimeMillis()-mStartScanTime)+" 随机数返回结果："+notifyArr[3]);
				sendEventBusMsg("open_door_over_time");
				BleLog.info(TAG, "BTDOOR:open door over time ");

			}

			// Every result ends the session, so another attempt has to go through startConnecting
			// again.
			releaseServiceData();
			showTips("开门完成，ble断开");
			BleLog.info(TAG, "开门完成，ble断开");

		}
	}

	/** old door open style  */
	final void oldOpenStyle(byte[] notifyArr){
		BleLog.info(TAG,"老开门方式 ---- 按卡 ===============");

		// Here the challenge is the first four bytes, unlike the new style; exactly one byte is
		// the result, and lengths 0, 2 and 3 are ignored.
		if(notifyArr!=null&&notifyArr.length>=4){
			byte[] pChallengeC3=new byte[4];
			for(int j=0;j<pChallengeC3.length;j++){
				pChallengeC3[j]=notifyArr[j];
			}
			String oldDynamicKey= DoorConfig.getDynamicKey(mContext);

			String physicalNo=DoorConfig.getPhysicalNo(mContext);

			showTips("连接上开始发数据:  PHYSICAL_NO="+physicalNo+" ; notifyArr.length="+notifyArr.length);

			BleLog.info(TAG,"连接上开始发数据:  PHYSICAL_NO="+physicalNo+" ; notifyArr.length="+notifyArr.length);
			startBluetoothOpenDoor(pChallengeC3,physicalNo,oldDynamicKey);
		}else if(notifyArr!=null&&notifyArr.length==1){

			if(1==notifyArr[0]){
				showTips("返回1 --> 开门成功");
				sendEventBusMsg("open_door_successfully");
			}else if(notifyArr[0]==0){
				showTips("返回0 --> 开门失败");
				sendEventBusMsg("open_door_fail");
			}else{
				showTips("没有返回1  也没有返回0  --> 开门失败");
				sendEventBusMsg("open_door_over_time");
			}

			releaseServiceData();
		}
	}


	/**
	 * 通过回调返回开门结果
	 * @param data
	 */
	final void sendEventBusMsg(String data){
		// The timeout message is cancelled on every call, even when a result has already been
		// reported.
		mHandler.removeMessages(MSG_CONNECT_TIME_OUT_WHAT);
		// Only the first result after isHaveOpenResult is set false reaches the callback, because
		// the flag is set true afterwards in every case.
		if(!isHaveOpenResult){
			if(serviceCallBack!=null){
				serviceCallBack.bleCallBack(data);
			}

			// Any result other than success leaves the door flag false; success sets it true and
			// schedules its reset.
			isBluetoothOpen=false;
			if(BleStringUtil.isSame(data,"open_door_successfully")){//成功才设置成TRUE  其它都是false
				isBluetoothOpen=true;
				openDelay();
			}
		}
		setHaveOpenResult(true);
	}

	final void showTips(String msg){
		Log.v(TAG, "------------"+msg+"--------------");
	}



	//新的开门方式
	private void startBluetoothOpenDoor(byte[] encryptArr) {
		showTips("新的开门方式 ---------- ");
		String testSuijiShu10 = "";
		for(int i=0;i<encryptArr.length;i++){
			testSuijiShu10+=" , "+encryptArr[i];
		}
		showTips("发送过去的数据："+testSuijiShu10);


		// With no write characteristic available, the response is not sent and no error is raised.
		if (mWriteCharacteristic != null) {
			com.vise.baseble.ViseBluetooth.getInstance().writeCharacteristic(mWriteCharacteristic, encryptArr, mIBleCallback);
		}
	}
 
	//老的开门方式
	private void startBluetoothOpenDoor(byte[] pChallengeC3,
			String physicalNo, String oldDynamicKey) {
		showTips("老的开门方式 ---------- ");
		// The 8-byte plaintext is the 4 challenge bytes followed by the 4 bytes of openDoorTest.
		byte[] openBArry=ByteUtils.concat(pChallengeC3,openDoorTest);
		byte[] keyByte=new byte[8];
		// Hex pairs of the first 8 characters are taken from right to left, and each goes into
		// both halves of the key; "11223344" gives {0x44,0x33,0x22,0x11,0x44,0x33,0x22,0x11}. A
		// 6-character key "112233" fails the i=0 length check and gives
		// {0,0x33,0x22,0x11,0,0x33,0x22,0x11}. Non-hex characters throw NumberFormatException.
		for(int i=0;i<keyByte.length/2;i++){
			if(oldDynamicKey.length()>=8-i*2){
				keyByte[i+4]=keyByte[i]=(byte)Integer.parseInt(oldDynamicKey.substring(8-i*2-2, 8-i*2), 16);
			}
			
		}//两两拼接成字节机数组。
		byte[] dataEncrypt=Encryption.getInstance().doEncrypt(openBArry, keyByte);//密钥前8位  两两拼接 成字节数组  加密  
		IBeacon ibeacon;
		if(0==0){
			ibeacon = new IBeacon(null, 0);
		}else{
			ibeacon = null;
		}

		showTips("encryptArr="+dataEncrypt+", mIbeacon="+ibeacon);
		BleLog.info(TAG,"encryptArr="+dataEncrypt+", mIbeacon="+ibeacon);
		// Nothing is written when encryption returns null.
		if (dataEncrypt == null || ibeacon == null)
			return;
		byte[] bytesDate = new byte[10];
		showTips("原始卡号: "+physicalNo);

		BleLog.info(TAG,"原始卡号: "+physicalNo);

		// The card number is left-padded to an even length and then packed in pairs from the right
		// into the end of the 10-byte array, with unused leading bytes left zero. For example,
		// "ABC" becomes "0ABC", which gives bytesDate[8]=0x0A and bytesDate[9]=0xBC. Only the last
		// 20 hex digits fit.
		StringBuffer destData=new StringBuffer(physicalNo);

		if(destData.length()%2!=0){//长度如果不足  字节数量  1:不整除 2:补0  3：补在 高位   4 反向插入

			destData.insert(0, "0");

		}
		for(int i=0;i<bytesDate.length;i++){

			int startIdx=destData.length()-i*2;
			if(startIdx-2<0)
				break;
			bytesDate[bytesDate.length-(i+1)]=(byte)Integer.parseInt(destData.substring(startIdx-2, startIdx), 16);

			showTips("组装卡号 原始: "+destData.substring(startIdx-2, startIdx)+"  在 : "+(bytesDate.length-(i+1))+"插入,  换算16位后: "+bytesDate[bytesDate.length-(i+1)]);
			BleLog.info(TAG,"组装卡号 原始: "+destData.substring(startIdx-2, startIdx)+"  在 : "+(bytesDate.length-(i+1))+"插入,  换算16位后: "+bytesDate[bytesDate.length-(i+1)]);
		}
		byte[] sendByteArray = ByteUtils.concatWithChecksum(bytesDate, dataEncrypt, ibeacon.getChecksum());

		if (mWriteCharacteristic != null) { // 确保mWriteCharacteristic 不为null
			showTips("发送随机数、密钥、卡号");
			BleLog.info(TAG,"发送随机数、密钥、卡号");
			com.vise.baseble.ViseBluetooth.getInstance().writeCharacteristic(mWriteCharacteristic, sendByteArray, mIBleCallback);
		}
	
	}
	private static BluetoothAdapter mBluetoothAdapter;
	private static BluetoothManager mBluetoothManager;
	boolean isBluetoothOpen=false;
	/**
	 * Starting true means sendEventBusMsg drops every result until this flag is cleared.
	 */
	private boolean isHaveOpenResult=true;
	private long mStartScanTime;

	/**
	 * Setting the flag true also cancels the pending connect timeout; setting it false leaves that
	 * timeout in place.
	 */
	protected void setHaveOpenResult(boolean isHaveOpenResult){
		if(isHaveOpenResult){//有结果 
			mHandler.removeMessages(MSG_CONNECT_TIME_OUT_WHAT);
		}

		this.isHaveOpenResult=isHaveOpenResult;
	}

	/**
	 * The handler carries the connect timeout message and the delayed BluetoothOpenResetTask, and
	 * onDestroy clears both.
	 */
	Handler mHandler = new TimeoutHandler(this);


	private byte[] openDoorTest = new byte[]{ByteUtils.hexStringToByte("B4"), 0x01, 0x00,0x00};
	private byte[] openDoorKey = new byte[]{ByteUtils.hexStringToByte("A5"), 0x00, ByteUtils.hexStringToByte("D1"),0x00};
	protected boolean isDoorOpen(){
		return this.isBluetoothOpen;
	}

	protected void setStartScanTime(long mStartScanTime){
		this.mStartScanTime=mStartScanTime;
	}

	/**
	 * The manager and adapter are static, so all instances share them; the manager is fetched
	 * once, while the adapter is read again on every call. onStartCommand ignores the false
	 * result.
	 */
	protected boolean initialize() {
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) mContext
					.getSystemService(Context.BLUETOOTH_SERVICE);
			BleLog.info(TAG, " initialize ======================== mBluetoothManager = " + mBluetoothManager);
			if (mBluetoothManager == null) {
				return false;
			}
		}

		mBluetoothAdapter = mBluetoothManager.getAdapter();
		BleLog.info(TAG, " initialize ======================== mBluetoothManager = " + mBluetoothManager);
		if (mBluetoothAdapter == null) {
			return false;
		}

		return true;

	}

	@Override
	public IBinder onBind(Intent intent) {

		return myBinder;
	}

	private ConnectWaitThread mConnectThread;


	@Override
	public void onDestroy() {
		// Pending timeout and reset messages are dropped before the connection is released, so
		// none of them runs afterwards.
		mHandler.removeCallbacksAndMessages(null);
		releaseServiceData();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId){
		BleLog.debug(TAG, "BluetoothLeService  onStartCommand()");
		mContext = getApplication();
		initialize();

		com.vise.baseble.ViseBluetooth.getInstance().setDataCallback(new NotifyDataCallback(this));
		// If the process is killed, the system restarts the service and redelivers the last
		// intent.
		return START_REDELIVER_INTENT;
	}

	/**
	 * BluetoothOpenResetTask is posted to run after openDelayTime ms, which is 4000 by default.
	 */
	protected void openDelay(){
		isBluetoothOpen=true;
		mHandler.postDelayed(new BluetoothOpenResetTask(this), openDelayTime);
	}

	public void setServiceCallBack(BleServiceCallBack serviceCallBack) {
		this.serviceCallBack = serviceCallBack;
	}

	private com.vise.baseble.callback.IConnectCallback connectCallback = new ConnectCallback(this);


	final com.vise.baseble.callback.IBleCallback bleCallback =new NotifyCallback(this);



/**
 * 发送给设备的数据
 */
com.vise.baseble.callback.IBleCallback mIBleCallback = (new WriteCallback(this));


/**
 * 释放全局变量
 */
protected void releaseServiceData() {
	// The order is parse state first, then the reconnect counter and flag, then the waiting
	// thread, and finally the library is disconnected, its callbacks are removed and it is closed.
	resetData();
	mConnectAgainCount = 0;
	isConnectedSuccess = false;

	destroyConnectThread();

	com.vise.baseble.ViseBluetooth.getInstance().disconnect();
	com.vise.baseble.ViseBluetooth.getInstance().removeAllCallback();
	com.vise.baseble.ViseBluetooth.getInstance().close();

}

protected void resetData() {
	isFirstRecData = false;
	isFinishedRec = false;
	mIsNewData = true;
	mExtendLength = 0;
	parseLocal = 0;
	mByte = null;
	packageNum = 0;
	firstDataLength = 0;
	mDecodeByte = null;

	passwordWay = 0;

	readLenth = 0;
}

/**
 * Removing any pending message first restarts the 10-second window, so only the most recent call's
 * deadline counts.
 */
protected void sendDelayTimeOutMessage(){
	if(mHandler!=null){
		mHandler.removeMessages(MSG_CONNECT_TIME_OUT_WHAT);
		mHandler.sendEmptyMessageDelayed(MSG_CONNECT_TIME_OUT_WHAT,CONNECT_TIME_OUT_LIMIT);

	}
}

/**
 * 开始  连接
 * @param bluetothDevice
 */
public void startConnecting(BluetoothLeDevice bluetothDevice){
	mDevice = bluetothDevice;
	BleLog.debug(TAG,"接收广播传递过来的数据 onReceive（）  开始连接..." );
	showTips("接收广播传递过来的数据 onReceive（）  开始连接...");
	// This is the same reset as releaseServiceData, except that it only disconnects: callbacks
	// stay registered and the library is not closed, so a new connect can follow at once.
	resetData();
	mConnectAgainCount=0;
	isConnectedSuccess=false;

	destroyConnectThread();

	com.vise.baseble.ViseBluetooth.getInstance().disconnect();
	startConnect();
}


final void startConnect() {
	// Nothing happens while already connected; each real attempt increments mConnectAgainCount,
	// which releaseServiceData and startConnecting set back to zero.
	if(!com.vise.baseble.ViseBluetooth.getInstance().isConnected()){
		com.vise.baseble.ViseBluetooth.getInstance().connect(mDevice, false,connectCallback);
		destroyConnectThread();
		mConnectThread=new ConnectWaitThread(this);
		mConnectThread.start();
		mConnectAgainCount++;
		BleLog.debug(TAG,"start connect");
		showTips("start connect");
	}
}

/**
 * Bound clients get this service instance, so they can call setServiceCallBack and startConnecting
 * directly.
 */
public static class MyBinder extends Binder{
	private BluetoothLeService leService;
	MyBinder(BluetoothLeService leService){
		this.leService=leService;
	}

	public BluetoothLeService getServer(){
		return leService;
	}
}

}
