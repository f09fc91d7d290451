/*
 * Picks a call adapter by the service method's return type: only g.l.b.e.a.e futures get one, and
 * their type argument decides which. For e<w_2<User>> the FlowCallAdapter is made with User, the
 * argument of w_2; for e<User> the BodyCallAdapter is made with User itself. A raw e or a raw w_2
 * throws IllegalStateException while the adapter is chosen. The body adapter hands the call a
 * callback and returns its future before any answer arrives.
 */
package app.net.retrofit;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import g.a.f0.w_2;

/**
 * Adapts calls to g.l.b.e.a.e futures: the call is enqueued at once; the future yields the whole
 * response (FlowContract) when the type argument is w_2, else the body, and fails for a status
 * that is not 2xx. Cancelling the future cancels the call.
 */
public class FallbackCallAdapterFactory extends g.a.f0.c.a {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public g.a.f0.c<?> a(Type returnType, Annotation[] annotations, g.a.f0.r_2 retrofit) {
        if (g.a.f0.c.a.c(returnType) != g.l.b.e.a.e.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("future return type must be parameterized");
        }
        Type innerType = g.a.f0.c.a.b(0, (ParameterizedType) returnType);
        // Only the first type argument is checked, so a w_2 nested deeper, as in
        // e<List<w_2<User>>>, still goes to the body adapter.
        if (g.a.f0.c.a.c(innerType) == w_2.class) {
            if (!(innerType instanceof ParameterizedType)) {
                throw new IllegalStateException("w_2 must be parameterized as w_2<Foo>");
            }
            return new FlowCallAdapter(g.a.f0.c.a.b(0, (ParameterizedType) innerType));
        }
        return new BodyCallAdapter(innerType);
    }

    /** Futures of the whole response. */
    public static final class FlowCallAdapter implements g.a.f0.c<g.l.b.e.a.e<?>> {
        private final Type responseType;

        FlowCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type b() {
            // This is the type argument of w_2, never w_2 itself.
            return responseType;
        }

        @Override
        public g.l.b.e.a.e<?> a(g.a.f0.b<?> call) {
            return new FlowContract(this, call);
        }
    }

    /** Futures of the body. */
    public static final class BodyCallAdapter implements g.a.f0.c<g.l.b.e.a.e<?>> {
        private final Type responseType;

        BodyCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type b() {
            return responseType;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public g.l.b.e.a.e<?> a(final g.a.f0.b<?> call) {
            final g.l.b.e.a.a<Object> future = new g.l.b.e.a.a<Object>() {
                @Override
                public void i() {
                    call.cancel();
                }
            };
            ((g.a.f0.b) call).b(new g.a.f0.e<Object>() {
                @Override
                public void b(g.a.f0.b<Object> responseCall, w_2<Object> response) {
                    // A response that fails d() still arrives here, not in c(). Its body is
                    // dropped, and the future gets an IOException whose text is HTTP followed by
                    // response.a().
                    if (response.d()) {
                        future.l(response.b);
                    } else {
                        future.m(new IOException("HTTP " + response.a()));
                    }
                }

                @Override
                public void c(g.a.f0.b<Object> failedCall, Throwable throwable) {
                    // A transport failure reaches the future as it was thrown, without wrapping.
                    future.m(throwable);
                }
            });
            return future;
        }
    }
}
