// Stand-in for the crash-guard library (renamed godzilla.*): one method a plugin guards.
package godzilla.common;

public class CrashInfo {
    public String packageName;
    public String className;
    public String methodName;

    public CrashInfo() {
    }
}
