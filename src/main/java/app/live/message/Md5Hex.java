/*
 * Computes the MD5 digest of a byte array and renders it as a 32-character lowercase hexadecimal
 * string. Any exception is printed and null is returned instead.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;

public class Md5Hex {
    /**
     * Lowercase hex digits, indexed by the value of one four-bit nibble.
     */
    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
    };
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String md5Hex(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 80708);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        String result = null;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            byte[] digest = messageDigest.digest();
            // A 16-byte MD5 digest needs two hex characters per byte, so 32 characters.
            char[] chars = new char[32];
            int pos = 0;
            for (int i = 0; i < 16; i++) {
                byte b = digest[i];
                // The byte is sign-extended to int, so the mask is needed after the unsigned
                // shift: for byte 0xAB the shift gives 0x0FFFFFFA, the mask leaves 0xA, and this
                // writes a, then the low nibble 0xB writes b.
                chars[pos++] = HEX_DIGITS[b >>> 4 & 0xf];
                chars[pos++] = HEX_DIGITS[b & 0xf];
            }
            result = new String(chars);
        } catch (Exception e) {
            // On failure result stays null, so callers must handle a null return.
            e.printStackTrace();
        }
        return result;
    }

}
