package g.a.f0;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Turns a call into the value a service method returns: b() is the type of the response body, a
 * adapts a call.
 */
public interface c<T> {
    Type b();

    T a(b<?> call);

    /** Creates adapters for the return types it knows, and null for the others. */
    abstract class a {
        public abstract c<?> a(Type returnType, Annotation[] annotations, r_2 retrofit);

        /** The upper bound of type argument index of type, e.g. String for List<? extends String>. */
        public static Type b(int index, ParameterizedType type) {
            Type[] arguments = type.getActualTypeArguments();
            if (index < 0 || index >= arguments.length) {
                throw new IllegalArgumentException("Index " + index + " not in range [0," + arguments.length + ") for " + type);
            }
            Type argument = arguments[index];
            if (argument instanceof WildcardType) {
                return ((WildcardType) argument).getUpperBounds()[0];
            }
            return argument;
        }

        /** The raw class of type, e.g. List for List<? extends Runnable>. */
        public static Class<?> c(Type type) {
            if (type instanceof Class<?>) {
                return (Class<?>) type;
            }
            if (type instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) type).getRawType();
            }
            if (type instanceof GenericArrayType) {
                Type component = ((GenericArrayType) type).getGenericComponentType();
                return java.lang.reflect.Array.newInstance(c(component), 0).getClass();
            }
            if (type instanceof TypeVariable) {
                return Object.class;
            }
            if (type instanceof WildcardType) {
                return c(((WildcardType) type).getUpperBounds()[0]);
            }
            throw new IllegalArgumentException("Unexpected type " + type);
        }
    }
}
