// Stand-in for Lynx's view builder (renamed g.r.f.h; Lynx is not served): collects the options of
// a Lynx view before it is made; d is the view group that the view joins.
package g.r.f;

public class h {
    public f d;
}
