// Stand-in for Lynx's UI behavior (renamed g.r.f.o.a; Lynx is not served): one native element
// kind that a host adds to its Lynx views. The renderer stand-in renders nothing.
package g.r.f.o;

public class a {
}
