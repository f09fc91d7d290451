/*
 * Unchecked base of the patch exceptions shown: each subclass that overrides getErrorCode returns
 * one of the constants below, while the base returns 0, which DefaultPatchException and
 * SimplePatchException inherit unchanged.
 */
package patch.diff.error;

public class PatchException  extends RuntimeException{
    public static final int ERROR_CODE_MAGIC_VERIFY_FAILED = 1001;
    public static final int ERROR_CODE_MIN_SDK_VERSION_VERIFY_FAILED = 1002;
    public static final int ERROR_CODE_OLD_PKG_VERIFY_FAILED = 1003;
    public static final int ERROR_CODE_PATCH_FAILED = 1004;
    public static final int ERROR_CODE_NEW_PKG_VERIFY_FAILED = 1005;
    public static final int ERROR_CODE_OLD_PKG_SIGNATURE_DELETE_FAILED = 1006;


    public PatchException(String msg) {
        super(msg);
    }

    public PatchException(String msg, Throwable cause) {
        super(msg,cause);
    }

    public int getErrorCode() {
        return 0;
    }
}
