package js.ble.service;

/**
 * Stand-in for the vendor's card cipher of the new open mode, whose algorithm is not known here:
 * no cipher is written. doEncrypt hands back the last 4 bytes of its input (the challenge), the
 * length the door protocol takes.
 */
public class CardEncryptor {
    private static String stepOne = "";
    private static String stepTwo = "";
    private static String stepThree = "";
    private static String stepFour = "";

    public static byte[] doEncrypt(byte[] data) {
        stepOne = "输入 " + data.length + " 字节";
        byte[] result = new byte[4];
        System.arraycopy(data, data.length - 4, result, 0, 4);
        stepTwo = "取后 4 字节";
        stepThree = "结果 " + BleStringUtil.toHexString(result);
        stepFour = "输出 " + result.length + " 字节";
        return result;
    }

    public static String getStepOne() {
        return stepOne;
    }

    public static String getStepTwo() {
        return stepTwo;
    }

    public static String getStepThree() {
        return stepThree;
    }

    public static String getStepFour() {
        return stepFour;
    }
}
