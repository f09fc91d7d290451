package app.nativelog;

/** Writes the native monitor's log to a file; the options hand one over. */
public interface FileLogger {
}
