/*
 * Derives an identity string for an APK file as the MD5 of its signing block, which
 * ApkSigningBlockReader reads and HashUtils.md5 hashes.
 */
package app.apk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

import app.identity.ApkIdentity;
import app.signing2.ApkSigningBlockReader;
import patch.util.HashUtils;
import patch.util.IoUtils;

/**
 * doing apkFile digesting
 */
public class ApkFileDigest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String computeIdentity(File file) {
        ApkSigningBlockReader reader = null;
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 118197);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        try {
            // A hot patch of the identity computation, when one is present, supplies the result
            // directly and skips reading the file.
            PatchProxyResult identityResult = PatchProxy.proxy(new Object[]{file}, null,
                    ApkIdentity.changeQuickRedirect, true, 114569);
            String result;
            if (identityResult.isSupported) {
                result = (String) identityResult.result;
            } else {
                byte[] signatureBytes;
                try {
                    reader = new ApkSigningBlockReader(file);
                    signatureBytes = reader.readSigningBlock();
                } finally {
                    IoUtils.closeQuietly(reader);
                }
                result = HashUtils.md5(signatureBytes);
            }
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return "empty_identity";
        }
    }


}
