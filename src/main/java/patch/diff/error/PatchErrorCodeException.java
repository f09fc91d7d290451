/*
 * Patch exception carrying a caller-chosen error code, kept in a public final field and returned
 * by getErrorCode.
 */
package patch.diff.error;

public class PatchErrorCodeException extends PatchException {
    public final int errorCode;

    public PatchErrorCodeException(int errorCode,String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }
}
