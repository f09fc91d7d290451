// Stand-in for Lynx's view client (renamed g.r.f.i; Lynx is not served): the callbacks a Lynx view
// gives its clients. a(url) may redirect an image url (null keeps it); d, e, f, g(error) and h are
// the view's load and error callbacks. All do nothing here.
package g.r.f;

public class i {
    public String a(String url) {
        return null;
    }

    public void d(String url) {
    }

    public void e() {
    }

    public void f(String url) {
    }

    public void g(d error) {
    }

    public void h(String url) {
    }
}
