// Stand-in for the Bluetooth door of the card doors (a device this machine has not got), on
// Robolectric's Bluetooth shadows. It advertises as JSST-BLE-ACS to the phone's scans, takes the
// phone's GATT connection (service ffe0, write ffe7, notify ffe8), sends a 4-byte challenge once
// notifications are on, and answers the phone's write with one byte: 01 when the write is 19 bytes
// (10 card-number bytes, 8 bytes from the challenge and B4 01 00 00, 1 checksum byte) and the card
// number is one it admits, else 00. The vendor cipher is not known here: with the stand-in cipher
// the 8 bytes come as they are, so the door checks the challenge and header bytes directly.
package stubdoor;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class Door implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000ffe7-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000ffe8-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final byte[] HEADER = {(byte) 0xB4, 0x01, 0x00, 0x00};

    private final BluetoothDevice device;
    private final List<String> cards;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final byte[] challenge = new byte[4];

    /** A door with this address that admits these card numbers (hex). */
    public Door(String address, String... cards) {
        this.cards = Arrays.asList(cards);
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName("JSST-BLE-ACS");
        shadowOf(device).setGattConnectionInterceptor(this);
    }

    /** Advertises once, with this signal strength, to each scan running now; false if none runs. */
    public boolean advertise(int rssi) {
        boolean heard = false;
        for (BluetoothAdapter.LeScanCallback scan : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().toArray(new BluetoothAdapter.LeScanCallback[0])) {
            scan.onLeScan(device, rssi, new byte[0]);
            heard = true;
        }
        return heard;
    }

    @Override
    public void onNewGattConnection(BluetoothGatt gatt) {
        final ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        final BluetoothGattCallback phone = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                phone.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                phone.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                phone.onDescriptorWrite(gatt, descriptor, status);
                if (descriptor.getCharacteristic() == notify) {
                    new Random().nextBytes(challenge);
                    send(gatt, phone, notify, challenge.clone());
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                phone.onCharacteristicWrite(gatt, characteristic, status);
                send(gatt, phone, notify, new byte[]{(byte) (admits(characteristic.getValue()) ? 1 : 0)});
            }
        });
        handler.post(() -> shadow.notifyConnection(device.getAddress()));
    }

    private boolean admits(byte[] written) {
        if (written.length != 19
                || !Arrays.equals(Arrays.copyOfRange(written, 10, 14), challenge)
                || !Arrays.equals(Arrays.copyOfRange(written, 14, 18), HEADER)) {
            return false;
        }
        BigInteger card = new BigInteger(1, Arrays.copyOfRange(written, 0, 10));
        for (String admitted : cards) {
            if (new BigInteger(admitted, 16).equals(card)) {
                return true;
            }
        }
        return false;
    }

    private void send(BluetoothGatt gatt, BluetoothGattCallback phone, BluetoothGattCharacteristic notify, byte[] value) {
        handler.post(() -> {
            notify.setValue(value);
            phone.onCharacteristicChanged(gatt, notify);
        });
    }
}
