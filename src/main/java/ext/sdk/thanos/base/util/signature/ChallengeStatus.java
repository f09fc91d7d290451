package ext.sdk.thanos.base.util.signature;

/**
 * Thrown by {@link ApkSignatureVerifier#verifyV2Signature} when the apk carries no signature that
 * could be checked (the caller then goes on without the check).
 */
public class ChallengeStatus extends Exception {
    public ChallengeStatus(String message) {
        super(message);
    }
}
