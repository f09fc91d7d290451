// Stand-in for Lynx's view group (renamed g.r.f.f; Lynx is not served): the group that Lynx
// views of one business share, named and given the scripts to preload. Nothing is run.
package g.r.f;

public class f {
    public final String name;
    public final String[] preloadJsPaths;

    public f(String name, String[] preloadJsPaths) {
        this.name = name;
        this.preloadJsPaths = preloadJsPaths;
    }
}
