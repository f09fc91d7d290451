// Stand-in for the crash-guard library (renamed godzilla.*): the kinds of exception a plugin meets.
package godzilla.base;

public enum ExceptionType {
    REGISTER_EXCEPTION
}
