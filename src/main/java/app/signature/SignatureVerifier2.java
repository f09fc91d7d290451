/*
 * Supplies the certificate checks that SignatureVerifier relies on. verifyJarCertificates reads
 * every non-directory entry outside META-INF/ and requires all of them to share the first
 * certificate. getTbsCertificate parses certificate bytes as X.509 and extracts the to-be-signed
 * part. getSignatureFingerprint hashes that part with MD5 and renders it through toHexString.
 * getEntryCertificates drains an entry with consumeStream before asking for its certificates, and
 * consumeStream borrows one pooled buffer.
 */
package app.signature;

import android.content.pm.Signature;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ext.sdk.thanos.common.util.FileDeleter;
import ext.sdk.thanos.common.util.ApkLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class SignatureVerifier2 {

    /**
     * Robust hook, used the same way as in SignatureVerifier: a supported redirect result replaces
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Uppercase digits, so fingerprints come out as uppercase hex.
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    /**
     * Holds at most one spare buffer; getAndSet(null) hands it to a single caller, and concurrent
     * callers allocate their own.
     */
    public static AtomicReference<byte[]> bufferPool = new AtomicReference<>();

    /**
     * Returns true only after at least two entries were compared and all matched. Example: with
     * classes.dex and resources.arsc both signed by certificate C, the first listed entry sets
     * certs and the second sets verified. A third entry whose first certificate differs throws,
     * and the catch turns that into false. With a single entry, verified stays false.
     */
    public static boolean verifyJarCertificates(String apkPath, StringBuilder builder) {
        PatchProxyResult redirectPatchProxyResult = PatchProxy.proxy(new Object[]{apkPath, builder}, null, changeQuickRedirect, true, 119354);
        if (redirectPatchProxyResult.isSupported) {
            return (Boolean) redirectPatchProxyResult.result;
        }
        JarFile jarFile = null;
        // 至少与第一个条目的证书比对过一次才算通过
        boolean verified = false;
        try {
            jarFile = new JarFile(apkPath);
            Certificate[] certs = null;

            List<JarEntry> toVerify = new ArrayList<JarEntry>();
            Enumeration<JarEntry> jarEntries = jarFile.entries();
            while (jarEntries.hasMoreElements()) {
                JarEntry jarEntry = jarEntries.nextElement();
                // Directories carry no data, and META-INF/ holds the signature files and the
                // manifest rather than signed content.
                if (jarEntry.isDirectory()) continue;
                String entryName = jarEntry.getName();
                if (!entryName.startsWith("META-INF/")) {
                    toVerify.add(jarEntry);
                }
            }

            for (JarEntry entry : toVerify) {
                Certificate[] entryCerts = getEntryCertificates(jarFile, entry);
                if (null == entryCerts) {
                    throw new RuntimeException("Package " + apkPath + " has no certificates at entry "
                            + entry.getName());
                }

                if (null == certs) {
                    certs = entryCerts;
                } else {
                    // Certificate.equals compares the encoded forms of the first certificate in
                    // each array.
                    if (!certs[0].equals(entryCerts[0])) {
                        throw new RuntimeException("Package " + apkPath + " has mismatched certificates at entry "
                                + entry.getName());

                    }
                    verified = true;
                }
            }
        } catch (Exception e) {
            // Also clears a verified flag set before a later mismatch, so any exception yields
            // false with the reason in builder.
            verified = false;
            builder.append(e);
            builder.append(";");
            ApkLog.error("SignatureVerifier", "Package " + apkPath + " has error certificates at cert verify ", e);
        } finally {
            ApkLog.info("SignatureVerifier", "VERIFY IS DONE");
            // The jar is closed on every path, including after an exception.
            FileDeleter.closeQuietly(jarFile);
        }
        return verified;
    }


    /**
     * 计算第一个签名的 TBS 证书的 MD5 指纹
     *
     * @param signs
     * @return 十六进制指纹，signs 为 null 时返回 null
     */
    public static String getSignatureFingerprint(Signature[] signs) {
        PatchProxyResult redirectPatchProxyResult = PatchProxy.proxy(new Object[]{signs}, null, changeQuickRedirect, true, 119349);
        if (redirectPatchProxyResult.isSupported) {
            return (String) redirectPatchProxyResult.result;
        }

        // Only signs[0] is used; an empty array ends in the RuntimeException from the catch.
        if (signs == null) {
            return null;
        } else try {
            byte[] cert = getTbsCertificate(signs[0].toByteArray());
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            msgDigest.update(cert);
            // MD5 gives 16 bytes, so the fingerprint is 32 hex characters.
            cert = msgDigest.digest();
            return toHexString(cert);
        } catch (Exception e) {
            throw new RuntimeException("getApkSignatureFingerprint failed！");
        }
    }

    /**
     * Parses the bytes with the X.509 CertificateFactory and returns the DER bytes of the
     * TBSCertificate. A parse error is logged and null is returned, which checkApkSignature treats
     * as different certificates.
     */
    public static byte[] getTbsCertificate(byte[] certBytes) {
        PatchProxyResult redirectPatchProxyResult = PatchProxy.proxy(new Object[]{certBytes}, null, changeQuickRedirect, true, 119353);
        if (redirectPatchProxyResult.isSupported) {
            return (byte[]) redirectPatchProxyResult.result;
        }

        try {
            InputStream inCert = new ByteArrayInputStream(certBytes);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) cf.generateCertificate(inCert);

            return cert.getTBSCertificate();
        } catch (Exception e) {
            ApkLog.error("SignatureVerifier", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Read errors are wrapped with the entry and jar names, and the stream is closed on every
     * path. An unsigned entry gives null, which verifyJarCertificates turns into an error.
     */
    public static Certificate[] getEntryCertificates(JarFile jarFile, JarEntry jarEntry) throws Exception {
        PatchProxyResult redirectPatchProxyResult = PatchProxy.proxy(new Object[]{jarFile, jarEntry}, null, changeQuickRedirect, true, 119350);
        if (redirectPatchProxyResult.isSupported) {
            return (Certificate[]) redirectPatchProxyResult.result;
        }
        InputStream inputStream = null;
        try {
            inputStream = jarFile.getInputStream(jarEntry);
            consumeStream(inputStream);
            Certificate[] entryCerts = jarEntry.getCertificates();
            return entryCerts;
        } catch (IOException | RuntimeException ex) {
            throw new Exception("Failed reading " + jarEntry.getName() + " in " + jarFile.getName(), ex);
        } finally {
            FileDeleter.closeQuietly(inputStream);
        }
    }

    /**
     * Masking maps each byte to 0..255 before it is split into nibbles. For example, 0x3F gives
     * v=63, then 63>>>4=3 and 63&0xF=15, so "3F". The mask makes -1 become 255, giving "FF"
     * instead of a negative index.
     */
    public static String toHexString(byte[] block) {
        PatchProxyResult redirectPatchProxyResult = PatchProxy.proxy(new Object[]{block}, null, changeQuickRedirect, true, 119352);
        if (redirectPatchProxyResult.isSupported) {
            return (String) redirectPatchProxyResult.result;
        }
        char[] buf = new char[block.length * 2];
        int j = 0;
        for (int i = 0; i < block.length; i++) {
            int v = block[i] & 0xFF;
            buf[j++] = HEX_DIGITS[v >>> 4];
            buf[j++] = HEX_DIGITS[v & 0xF];
        }
        return new String(buf);
    }

    /**
     * Reads the stream to its end, discards the data and returns the number of bytes read; total
     * is an int widened to long on return.
     */
    public static long consumeStream(InputStream stream) throws IOException {
        PatchProxyResult redirectPatchProxyResult = PatchProxy.proxy(new Object[]{stream}, null, changeQuickRedirect, true, 119351);
        if (redirectPatchProxyResult.isSupported) {
            return (Long) redirectPatchProxyResult.result;
        }
        // Borrows the pooled buffer; if another caller holds it, or none has been pooled yet, a
        // 4096-byte buffer is allocated.
        byte[] buf = bufferPool.getAndSet(null);
        if (buf == null) {
            buf = new byte[4096];
        }
        int n;
        int total = 0;
        while ((n = stream.read(buf, 0, buf.length)) != -1) {
            total += n;
        }
        // Puts the buffer back for the next call; if two callers return buffers, the later one
        // stays pooled.
        bufferPool.set(buf);
        return total;
    }
}
