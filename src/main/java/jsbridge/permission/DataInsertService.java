package jsbridge.permission;

/** A call that the call core refuses; {@link #code} is the error code the page gets (-1: permission denied). */
public class DataInsertService extends Exception {
    public final int code;

    public DataInsertService(int code) {
        super("bridge call refused: " + code);
        this.code = code;
    }
}
