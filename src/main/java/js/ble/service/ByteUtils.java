/*
 * Static byte helpers: one turns a two-character hex string into a byte, and the others join two
 * arrays, optionally adding one trailing byte.
 */
package js.ble.service;

import android.text.TextUtils;

public  class ByteUtils {

    public static byte hexPairToByte(byte hexChar1, byte hexChar2) {
        // Each character becomes a "0x"-prefixed string for Byte.decode; a non-hex character makes
        // it throw NumberFormatException.
        String hexByte1 = "0x" +new String(new byte[]{hexChar1});
        String hexByte2 = "0x" +new String(new byte[]{hexChar2});
        // The high digit shifted left by 4 is combined with the low digit; for "AF", 10<<4 = 160,
        // and 160 ^ 15 = 175, which casts to byte -81.
        int byteString = ( (Byte.decode(hexByte1) << 4) ^ (Byte.decode(hexByte2)));
        return (byte) byteString;
    }


    public static Byte hexStringToByte(String hexString){
        // Null, empty or any length other than 2 gives null; for example, "A" and "ABC" both
        // return null.
        if(TextUtils.isEmpty(hexString) || hexString.length()!=2){
            return null;
        }
        byte[] hexChars = hexString.getBytes();
        return hexPairToByte(hexChars[0],hexChars[1]);
    }

    /**
     * 拼接两个数组，任一为 null 时返回 null
     */
    public static byte[] concat(byte[] src , byte[] dst){
        byte[] result = null;
        if(src !=null && dst != null){
            int srcLength = src.length;
            int length = srcLength + dst.length ;

            result = new byte[length];
            // Fills src first, then dst at an offset; for example, {1,2} and {3} give {1,2,3}.
            for(int i=0;i<length;i++){
                if(i<srcLength){
                    result[i] = src[i];
                }else{
                    result[i] = dst[i - srcLength ];
                }
            }
        }
        return result;
    }


    /**
     * 合并两个数组，并在末尾追加一个字节 (|bit| & 0xFF)，任一数组为 null 时返回 null
     */
    public static byte[] concatWithChecksum(byte[] src , byte[] dst, final int bit){
        byte[] result = null;
        if(src !=null && dst != null){
            int srcLength = src.length;
            int length = srcLength + dst.length ;

            result = new byte[length+1];
            for(int i=0;i<length;i++){
                if(i<srcLength){
                    result[i] = src[i];
                }else{
                    result[i] = dst[i - srcLength ];
                }
            }
            // Only the low 8 bits of the absolute value are kept; for example, bit -300 gives 300
            // & 0xFF = 44.
            result[length] = (byte) (Math.abs(bit) & 0xFF);
        }
        return result;
    }
}
