/*
 * Decides whether the APK at a given path is signed the same way as the installed package.
 * checkApkSignature gets the new APK's signatures from buildNewApkSignature, which reads the
 * certificates of AndroidManifest.xml through readCertificates; if that yields nothing, it falls
 * back to PackageManager. It then loads the local signatures from a weakly cached array or from
 * PackageManager. Finally it uses SignatureVerifier2 to check every entry's certificate and to
 * compare both the MD5 fingerprints and the raw TBS bytes of the first signatures. Reasons for
 * failure accumulate in the caller's StringBuilder.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ext.sdk.thanos.common.util.ApkLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class SignatureVerifier {

    /**
     * Guards taking and returning cachedBuffer, so two concurrent buildNewApkSignature calls never
     * read into the same buffer.
     */
    public static final Object cacheLock = new Object();

    /**
     * Spare read buffer. A caller removes it while reading and puts it back only after a
     * successful certificate read, and the collector may clear it at any time.
     */
    public static WeakReference<byte[]> cachedBuffer;

    /**
     * Signatures of the installed package. They are filled on the first comparison and read again
     * from PackageManager once the collector clears the reference or it holds an empty array.
     */
    public static WeakReference<Signature[]> cachedSignatures;

    /**
     * Robust hook checked by every method's PatchProxy.proxy call; when the returned result
     * reports isSupported, that result is returned instead of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 校验新 apk 的签名：读取新 apk 的签名，校验其中各条目的证书，再与本地 apk 的签名指纹进行比较
     *
     * @param context
     * @param newApkPath
     * @param builder 记录失败原因
     * @return 两个签名指纹一致时返回 true
     */
    public static boolean checkApkSignature(Context context, String newApkPath, StringBuilder builder) {
        PatchProxyResult redirectPatchProxyResult = PatchProxy.proxy(new Object[]{context, newApkPath, builder}, null, changeQuickRedirect, true, 119347);
        if (redirectPatchProxyResult.isSupported) {
            return (Boolean) redirectPatchProxyResult.result;
        }
        // A null or empty path fails with a recorded reason and false, rather than throwing.
        if (TextUtils.isEmpty(newApkPath)) {
            builder.append("newApkPath is empty;");
            return false;
        }
        String localApkPath = context.getPackageResourcePath();
        Signature[] newApkSignatures = buildNewApkSignature(newApkPath, true, builder);
        if (newApkSignatures == null || newApkSignatures.length == 0) {
            // 读取证书失败时改用 PackageManager 解析新 apk 的签名
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(newApkPath,
                    PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                newApkSignatures = packageInfo.signatures;
            }
        }
        // Unlike an empty path, getting no signatures from either source is thrown as an error
        // after the reason is recorded.
        if (newApkSignatures == null || newApkSignatures.length == 0) {
            builder.append("newApkSignatures == null || newApkSignatures.length == 0;");
            throw new RuntimeException("get newApk signatures failed，newApkPath =" + newApkPath + " exists=" + new File(newApkPath).exists());
        }
        Signature[] localApkSignatures = cachedSignatures != null ? cachedSignatures.get() : null;
        if (localApkSignatures == null || localApkSignatures.length == 0) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(localApkPath,
                        PackageManager.GET_SIGNATURES);
                // If PackageManager returns null for the local archive, the NullPointerException
                // is caught below and rethrown, so a missing local signature never quietly yields
                // false.
                localApkSignatures = packageInfo.signatures;
                cachedSignatures = new WeakReference<>(packageInfo.signatures);
            } catch (Exception e) {
                builder.append(e);
                builder.append("local apk path:");
                builder.append(localApkPath);
                builder.append(";");
                throw new RuntimeException("get localApk signatures failed: " + e.getMessage(), e);
            }
        }
        String localSignatureFingerprint = null;
        String newApkSignatureFingerprint = null;
        boolean sameCertificate = false;
        try {
            // Every non-META-INF entry of the new APK must carry the same first certificate;
            // otherwise false is returned before any fingerprint is computed.
            if (!SignatureVerifier2.verifyJarCertificates(newApkPath, builder)) {
                builder.append("checkApkSign failed;");
                return false;
            }

            localSignatureFingerprint = SignatureVerifier2.getSignatureFingerprint(localApkSignatures);
            newApkSignatureFingerprint = SignatureVerifier2.getSignatureFingerprint(newApkSignatures);
            ApkLog.info("a", "localSignatureFingerprint ..> " + localSignatureFingerprint);
            ApkLog.info("a", "newApkSignatureFingerprint ..> " + newApkSignatureFingerprint);
            // Only the first signature on each side is compared; the to-be-signed part excludes
            // the signature value, so equal TBS bytes mean equal certificate bodies.
            byte[] localTbs = SignatureVerifier2.getTbsCertificate(localApkSignatures[0].toByteArray());
            byte[] newApkTbs = SignatureVerifier2.getTbsCertificate(newApkSignatures[0].toByteArray());
            sameCertificate = localTbs != null && newApkTbs != null && Arrays.equals(localTbs, newApkTbs);
        } catch (Exception e) {
            ApkLog.error("a", "checkSignature failed", e);
            builder.append("checkoutSignature failed: ");
            builder.append(e);
            builder.append(";");
        }
        // Both checks must agree. For example, two APKs signed with the same certificate give
        // identical TBS bytes and the same 32-character hex fingerprint.
        return sameCertificate && localSignatureFingerprint != null && localSignatureFingerprint.equals(newApkSignatureFingerprint);
    }

    /**
     * Wraps each certificate of AndroidManifest.xml in a Signature. It returns null when the jar
     * cannot be opened, the entry yields no certificates, or anything throws, and appends the
     * reason to builder.
     */
    private static Signature[] buildNewApkSignature(String newApkPath, boolean cert, StringBuilder builder) {
        PatchProxyResult redirectPatchProxyResult = PatchProxy.proxy(new Object[]{newApkPath, new Byte((cert ? (byte) 1 : (byte) 0)), builder}, null, changeQuickRedirect, true, 119348);
        if (redirectPatchProxyResult.isSupported) {
            return (Signature[]) redirectPatchProxyResult.result;
        }
        Signature[] signs = null;
        byte[] readBuffer = null;
        WeakReference<byte[]> tmpRef = null;
        // Takes the shared buffer out of the cache under the lock. If none is cached or the
        // collector has cleared it, it allocates 8192 bytes and a new weak reference to return
        // later.
        synchronized (cacheLock) {
            if (cachedBuffer != null) {
                tmpRef = cachedBuffer;
                cachedBuffer = null;
                readBuffer = tmpRef.get();
            }

            if (readBuffer == null) {
                readBuffer = new byte[8192];
                tmpRef = new WeakReference<>(readBuffer);
            }

        }
        try {
            JarFile jarFile = new JarFile(newApkPath);
            Certificate[] certs = null;
            JarEntry jarEntry = jarFile.getJarEntry("AndroidManifest.xml");
            certs = readCertificates(jarFile, jarEntry, readBuffer, builder);

            // A null result means readCertificates failed or the manifest entry is unsigned; signs
            // is still null here.
            if (certs == null) {
                jarFile.close();
                builder.append("certs == null;");
                return signs;
            }
            jarFile.close();

            // The buffer goes back to the cache only on this success path, after the jar is
            // closed.
            synchronized (cacheLock) {
                cachedBuffer = tmpRef;
            }

            // Each certificate's encoded form becomes one Signature, in the order the entry
            // reports them.
            if (certs != null && certs.length > 0) {
                int N = certs.length;
                signs = new Signature[certs.length];
                for (int i = 0; i < N; i++) {
                    signs[i] = new Signature(certs[i].getEncoded());
                }
            } else {
                builder.append("!(certs != null && certs.length > 0);");
            }
        } catch (Throwable e) {
            builder.append(e);
        }
        return signs;
    }


    /**
     * Reads the entry to its end, because a JarEntry reports certificates only after its data has
     * been fully read, and then asks the entry for its certificates. The caller's buffer serves
     * only as scratch space. On any error it records the jar, the entry and the exception, and
     * returns null.
     */
    public static Certificate[] readCertificates(JarFile jarFile, JarEntry je, byte[] readBuffer, StringBuilder builder) {
        PatchProxyResult redirectPatchProxyResult = PatchProxy.proxy(new Object[]{jarFile, je, readBuffer, builder}, null, changeQuickRedirect, true, 119346);
        if (redirectPatchProxyResult.isSupported) {
            return (Certificate[]) redirectPatchProxyResult.result;
        }
        Certificate[] certs = null;
        try {
            InputStream is = new BufferedInputStream(jarFile.getInputStream(je));
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {
                // 条目必须完整读完，证书才可用
            }
            is.close();
            if (je != null) {
                certs = je.getCertificates();
            }
        } catch (Throwable e) {
            builder.append("jarFile: ");
            builder.append(jarFile);
            builder.append(", jarEntry: ");
            builder.append(je);
            builder.append("exception: ");
            builder.append(e);
            builder.append(";");
            return null;
        }
        return certs;
    }

}
