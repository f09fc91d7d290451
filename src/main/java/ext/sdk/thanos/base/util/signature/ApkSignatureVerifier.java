package ext.sdk.thanos.base.util.signature;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import app.process.AppEnv;

/**
 * Checks the signature of a patched apk through the platform's package parser (which verifies the
 * apk's signatures while it collects them) and returns the signers' certificates, one chain per
 * signer.
 */
public final class ApkSignatureVerifier {
    private ApkSignatureVerifier() {
    }

    /**
     * The verified signer certificates of the apk at apkPath; null when the platform rejects the
     * apk or its signatures; ChallengeStatus when the apk is missing.
     */
    @SuppressWarnings("deprecation")
    public static X509Certificate[][] verifyV2Signature(String apkPath) throws ChallengeStatus, CertificateException {
        if (apkPath == null || !new File(apkPath).isFile()) {
            throw new ChallengeStatus("no apk at " + apkPath);
        }
        PackageInfo info = AppEnv.context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return null;
        }
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        X509Certificate[][] chains = new X509Certificate[info.signatures.length][];
        for (int i = 0; i < info.signatures.length; i++) {
            Signature signature = info.signatures[i];
            chains[i] = new X509Certificate[]{(X509Certificate) factory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()))};
        }
        return chains;
    }
}
