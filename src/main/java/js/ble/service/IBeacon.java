package js.ble.service;

/**
 * A beacon record and its checksum byte. The vendor's checksum is not known here; this stand-in
 * sums the record's bytes (0 for none), keeping the one byte the door protocol takes.
 */
public class IBeacon {
    private final byte[] record;

    public IBeacon(byte[] record, int rssi) {
        this.record = record;
    }

    public int getChecksum() {
        int sum = 0;
        if (record != null) {
            for (byte b : record) {
                sum += b & 0xFF;
            }
        }
        return sum & 0xFF;
    }
}
