package g.a.f0;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converts a value: response bodies into objects, objects into request bodies or strings.
 */
public interface f<F, T> {
    T a(F value) throws IOException;

    /** Creates converters for the types it knows; null lets the next factory try. */
    abstract class a {
        /** A converter from a response body to type. */
        public f<g.a.f0.e0.g_2, ?> d(Type type, Annotation[] annotations, r_2 retrofit) {
            return null;
        }

        /** A converter from type to a request body. */
        public f<?, g.a.f0.e0.h> c(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, r_2 retrofit) {
            return null;
        }

        /** A converter from type to a string (queries, fields, paths, headers). */
        public f<?, String> e(Type type, Annotation[] annotations, r_2 retrofit) {
            return null;
        }

        /** A converter from type to an object value (ConverterFactory's identity one for Object). */
        public f<?, Object> objectConverter(Type type, Annotation[] annotations, r_2 retrofit) {
            return null;
        }

        /** A converter from type to a header (ConverterFactory's identity one for g.a.f0.b0.b). */
        public f<?, g.a.f0.b0.b> nameValueConverter(Type type, Annotation[] annotations, r_2 retrofit) {
            return null;
        }
    }
}
