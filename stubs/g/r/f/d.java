// Stand-in for Lynx's error (renamed g.r.f.d; Lynx is not served): the error code a_4 and the
// message a().
package g.r.f;

public class d {
    public int a_4;
    private final String message;

    public d(int code, String message) {
        this.a_4 = code;
        this.message = message;
    }

    public String a() {
        return message;
    }
}
