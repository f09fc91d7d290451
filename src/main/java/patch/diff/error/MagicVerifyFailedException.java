/*
 * Patch exception with a message only, reporting error code 1001 for a failed magic verification.
 */
package patch.diff.error;

public class MagicVerifyFailedException extends PatchException {
    public MagicVerifyFailedException(String msg) {
        super(msg);
    }

    @Override
    public int getErrorCode() {
        return ERROR_CODE_MAGIC_VERIFY_FAILED;
    }
}
