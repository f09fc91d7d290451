/*
 * Patch exception raised when deleting the old package's signature fails, reporting error code
 * 1006; the two-argument form also keeps the underlying cause.
 */
package patch.diff.error;

public class OldPkgSignatureDeleteFailedException extends PatchException {
    public OldPkgSignatureDeleteFailedException(final String msg) {
        super(msg);
    }

    public OldPkgSignatureDeleteFailedException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

    @Override
    public int getErrorCode() {
        return ERROR_CODE_OLD_PKG_SIGNATURE_DELETE_FAILED;
    }
}
