/*
 * Contract for computing a checksum record of a byte array or a file, with a nested factory that
 * maps a numeric verify type to its implementation.
 */
package patch.diff.info;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public interface PackageVerifier {

    class PackageVerifierFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static PackageVerifier create(int type) {
            // A supported redirect hook supplies the verifier instead of the switch below.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 102281);
            if (result.isSupported) {
                return (PackageVerifier) result.result;
            }
            // Only type 1 maps to MD5; any other value, including 0, throws
            // IllegalArgumentException rather than returning null.
            switch (type) {
                case 1:
                    return new Md5PackageVerifier();
                default:
                    throw new IllegalArgumentException("Unknown package verify type");
            }
        }
    }

    /**
     * 校验字节数组
     * @param bytes 字节数组
     * @return  PackageVerifyInfo
     */
    PackageVerifyInfo verifyBytes(byte[] bytes);

    /**
     * 获取文件校验信息
     * @param file 文件
     * @return PackageVerifyInfo
     */
    PackageVerifyInfo verifyFile(File file);

}
