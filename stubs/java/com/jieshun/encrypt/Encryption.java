// Stand-in for the Jieshun encrypt library (not served). The vendor's cipher is not known here and
// none is written: doEncrypt hands back a copy of the data, the same length the door protocol
// needs, and leaves the key unused.
package com.jieshun.encrypt;

public class Encryption {
    private static final Encryption instance = new Encryption();

    public static Encryption getInstance() {
        return instance;
    }

    public byte[] doEncrypt(byte[] data, byte[] key) {
        return data == null ? null : data.clone();
    }
}
