// Stand-in for Lynx's UI behavior (renamed g.r.f.o.a; Lynx is not served): one native element
// kind that a host adds to its Lynx views, under the tag name the templates use for it. The
// renderer stand-in renders nothing.
package g.r.f.o;

public class a {
    /** The template tag this behavior answers to. */
    public final String tagName;

    public a() {
        this(null);
    }

    public a(String tagName) {
        this.tagName = tagName;
    }
}
