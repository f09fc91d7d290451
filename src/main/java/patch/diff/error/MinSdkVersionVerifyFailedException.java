/*
 * Patch exception for a failed minimum SDK version check; getErrorCode reports 1002.
 */
package patch.diff.error;

public class MinSdkVersionVerifyFailedException extends PatchException {
    public MinSdkVersionVerifyFailedException(String msg) {
        super(msg);
    }

    @Override
    public int getErrorCode() {
        return ERROR_CODE_MIN_SDK_VERSION_VERIFY_FAILED;
    }
}
