// Stand-in for Lynx's environment (renamed g.r.f.c; Lynx is not served): the one instance b(); a()
// tells whether the engine's native part is loaded, which it never is here.
package g.r.f;

public class c {
    private static final c INSTANCE = new c();

    public static c b() {
        return INSTANCE;
    }

    public boolean a() {
        return false;
    }
}
