/*
 * MD5 implementation of PackageVerifier, matching factory type 1: both methods hash through
 * HashUtils and wrap the hex digest with its length and the input's length.
 */
package patch.diff.info;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import patch.util.HashUtils;

import java.io.File;

public class Md5PackageVerifier implements PackageVerifier {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public PackageVerifyInfo verifyBytes(byte[] bytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false, 102282);
        if (result.isSupported) {
            return (PackageVerifyInfo) result.result;
        }
        final String md5 = HashUtils.md5(bytes);
        // size is the hex length, 32 for a normal digest but 0 when HashUtils returns "" for empty
        // input or a hashing error; fileSize is the byte count.
        return new PackageVerifyInfo(md5.length(), bytes.length, 1, md5);
    }

    @Override
    public PackageVerifyInfo verifyFile(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 102283);
        if (result.isSupported) {
            return (PackageVerifyInfo) result.result;
        }
        final String md5 = HashUtils.md5(file);
        // A missing file gives an empty digest and size 0, with fileSize taken from File.length().
        return new PackageVerifyInfo(md5.length(), file.length(), 1, md5);
    }
}
