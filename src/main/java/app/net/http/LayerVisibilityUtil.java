package app.net.http;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The retrofit fork's type helpers, as ConverterFactory and CallAdapter call them: the raw class of a
 * type and the upper bound of a type argument (the built g.a.f0.c.a does the work), and the patch
 * redirect that their proxied callers pass.
 */
public final class LayerVisibilityUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LayerVisibilityUtil() {
    }

    public static Class<?> rawType(Type type) {
        return g.a.f0.c.a.c(type);
    }

    public static Type parameterUpperBound(int index, ParameterizedType type) {
        return g.a.f0.c.a.b(index, type);
    }
}
