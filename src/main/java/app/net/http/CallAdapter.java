/*
 * Adapts a Call into some return type T and reports the response type it yields. The nested
 * abstract factory creates an adapter for a given type and annotations, and offers static type
 * helpers that delegate to LayerVisibilityUtil unless the patch hook answers first.
 */
package app.net.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public interface CallAdapter<T> {
    Type responseType();

    <R> T adapt(Call<R> call);

    abstract class CallAdapterFactory {

        public abstract CallAdapter<?> create(Type type, Annotation[] annotations, Retrofit retrofit);

        public static Class<?> getRawType2(Type type) {

            // When the patch hook reports the call as supported, its result is cast and returned
            // and the delegate below is skipped; the same check guards getParameterUpperBound.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{type},null,changeQuickRedirect,true,115216);
            if (result.isSupported)
            {
                return (Class<?>) result.result;
            }
            return LayerVisibilityUtil.rawType(type);

        }

        public static Type getParameterUpperBound(int index, ParameterizedType type) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index),type},null,changeQuickRedirect,true,115215);
            if (result.isSupported)
            {
                return (Type) result.result;
            }
            return LayerVisibilityUtil.parameterUpperBound(index, type);

        }

         public static  ChangeQuickRedirect changeQuickRedirect;
    }

}
