// Stand-in for Lynx's environment (renamed g.r.f.c; Lynx is not served): the one instance b(); a()
// tells whether the engine's native part is loaded, which it never is here, so the environment is
// never initialized. The debug flag is kept as set; the version is that of no engine (empty).
package g.r.f;

public class c {
    private static final c INSTANCE = new c();

    private boolean debug;

    public static c b() {
        return INSTANCE;
    }

    public boolean a() {
        return false;
    }

    public boolean isInitialized() {
        return a();
    }

    public boolean getDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getLynxVersion() {
        return "";
    }
}
