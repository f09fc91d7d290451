/*
 * Converts between HTTP bodies and Java objects with Gson: d builds a reader that parses a
 * response stream as UTF-8 JSON into the requested type, and c builds a writer that serializes a
 * request value to UTF-8 JSON bytes. Both look up the type's adapter once, when the converter is
 * built, and reuse it for every conversion.
 */
package g.a.n.a.a.c.m.d.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import g.a.f0.f;
import g.a.f0.r_2;
import g.a.f0.e0.g_2;
import g.a.f0.e0.h;

/**
 * The Gson converter factory of the network layer: response bodies are read as JSON into the
 * declared type, request bodies are written as JSON. f(gson) makes one.
 */
public final class a extends f.a {
    private final Gson gson;

    private a(Gson gson) {
        // A null Gson is refused here rather than failing later at the first conversion.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    public static a f(Gson gson) {
        return new a(gson);
    }

    public static a create() {
        return f(new Gson());
    }

    public Gson getGson() {
        return gson;
    }

    @Override
    public f<g_2, ?> d(Type type, Annotation[] annotations, r_2 retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new f<g_2, Object>() {
            @Override
            public Object a(g_2 value) throws IOException {
                InputStream in = value.e();
                // A body with no stream converts to null instead of an error.
                if (in == null) {
                    return null;
                }
                // Closing the reader also closes the body stream, even when parsing throws; the
                // charset is fixed to UTF-8.
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    JsonReader jsonReader = gson.newJsonReader(reader);
                    return adapter.read(jsonReader);
                }
            }
        };
    }

    @Override
    public f<?, h> c(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, r_2 retrofit) {
        @SuppressWarnings("unchecked")
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new f<Object, h>() {
            @Override
            public h a(Object value) throws IOException {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
                JsonWriter jsonWriter = gson.newJsonWriter(writer);
                adapter.write(jsonWriter, value);
                // Closing the JSON writer flushes the buffered OutputStreamWriter into out;
                // without it toByteArray could miss bytes.
                jsonWriter.close();
                return new g.a.f0.e0.e("application/json; charset=UTF-8", out.toByteArray());
            }
        };
    }
}
