package g.a.f0;

import java.util.List;

/**
 * The response of a call: the client's raw response, the converted body b (null when the status
 * is not 2xx) and, for such statuses, the unread error body.
 */
public final class w_2<T> {
    public final g.a.f0.b0.d a;
    public final T b;
    /** The same as b. */
    public final T body;
    public final g.a.f0.e0.g_2 c;
    public Object extraInfo;

    public w_2(g.a.f0.b0.d raw, T body, g.a.f0.e0.g_2 errorBody) {
        this.a = raw;
        this.b = body;
        this.body = body;
        this.c = errorBody;
    }

    public static <T> w_2<T> success(T body, g.a.f0.b0.d raw) {
        return new w_2<>(raw, body, null);
    }

    public static <T> w_2<T> error(g.a.f0.e0.g_2 body, g.a.f0.b0.d raw) {
        return new w_2<>(raw, null, body);
    }

    /** The HTTP status code. */
    public int a() {
        return a.b;
    }

    /** The same as a(). */
    public int getCode() {
        return a.b;
    }

    /** The response headers. */
    public List<g.a.f0.b0.b> b() {
        return a.d;
    }

    /** The converted body. */
    public T c() {
        return b;
    }

    /** True for a 2xx status. */
    public boolean d() {
        return a.b >= 200 && a.b < 300;
    }

    public boolean isSuccessful() {
        return d();
    }

    public g.a.f0.b0.d raw() {
        return a;
    }

    public g.a.f0.e0.g_2 errorBody() {
        return c;
    }

    @Override
    public String toString() {
        return "Response{" + a.b + ", " + a.a + "}";
    }
}
