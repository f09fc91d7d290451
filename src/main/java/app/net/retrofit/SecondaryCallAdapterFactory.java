package app.net.retrofit;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import g.a.f0.w_2;

/**
 * Adapts calls to l.f tasks: the call runs on l.f.i and the task ends with the response body, or
 * with the whole response when the type argument is w_2; a status that is not 2xx fails the task.
 * CallAdapterFactory, ahead of it, wraps these tasks with its error reporting.
 */
public class SecondaryCallAdapterFactory extends g.a.f0.c.a {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public g.a.f0.c<?> a(Type returnType, Annotation[] annotations, g.a.f0.r_2 retrofit) {
        if (g.a.f0.c.a.c(returnType) != l.f.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("l.f return type must be parameterized as l.f<Foo>");
        }
        final Type responseType = g.a.f0.c.a.b(0, (ParameterizedType) returnType);
        final boolean wholeResponse = g.a.f0.c.a.c(responseType) == w_2.class;
        final Type bodyType = wholeResponse && responseType instanceof ParameterizedType
                ? g.a.f0.c.a.b(0, (ParameterizedType) responseType) : responseType;
        return new g.a.f0.c<l.f<?>>() {
            @Override
            public Type b() {
                return wholeResponse ? responseType : bodyType;
            }

            @Override
            public l.f<?> a(final g.a.f0.b<?> call) {
                return l.f.b(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        w_2<?> response = call.clone().l();
                        if (wholeResponse) {
                            return response;
                        }
                        if (!response.d()) {
                            throw new IOException("HTTP " + response.a());
                        }
                        return response.b;
                    }
                }, l.f.i);
            }
        };
    }
}
