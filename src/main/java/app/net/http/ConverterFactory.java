/*
 * Chooses converter objects by the requested Java type and returns shared singleton instances,
 * several of which return their input unchanged. For the g_2 type, d scans the annotations for a
 * d0 marker and returns RawBodyConverter when one is found, otherwise ByteBodyConverter, which
 * reads the stream fully into an in-memory e. StringBodyConverter can then decode such an e using
 * the charset taken from its content type. Each method with a PatchProxy call first lets an
 * installed patch supply the result and runs the shown logic only when no patch claims it, and the
 * factory methods return null for types they do not handle.
 */
package app.net.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.lib.http.body.MediaTypes;
import g.a.f0.f;
import g.a.f0.r_2;
import g.a.f0.c0.d0;
import g.a.f0.e0.e;
import g.a.f0.e0.g_2;
import g.a.f0.e0.h;
import g.a.f0.b0.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 将请求参数，网络解析字节转化成Java对象
 */
public final class ConverterFactory extends f.a {
    @Override
    public f<g_2, ?> d(Type type, Annotation[] annotations, r_2 retrofit) {

        // When isSupported is true the patched result is returned and none of the type checks
        // below run, so edits here have no effect while a patch for id 115214 is active.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type,annotations,retrofit},this,changeQuickRedirect,false,115214);
        if (result.isSupported)
        {
            return (f) result.result;
        }
        // Matching uses == on the Type, so only the exact class matches; a subclass or
        // parameterized type falls through to null.
        if (type == g_2.class) {
            // Bodies marked for streaming are passed through without buffering.
            boolean streaming = false;
            // The marker check itself can be patched through LayerVisibilityUtil's redirect, with
            // a null target because the call is static. Otherwise the loop scans the annotations
            // and stops at the first d0 instance.
            PatchProxyResult markerResult = PatchProxy.proxy(new Object[]{annotations, d0.class}, null,
                    LayerVisibilityUtil.changeQuickRedirect, true, 115428);
            if (markerResult.isSupported) {
                streaming = (Boolean) markerResult.result;
            } else {
                for (Annotation annotation : annotations) {
                    if (d0.class.isInstance(annotation)) {
                        streaming = true;
                        break;
                    }
                }
            }
            // A marked body is returned with its stream unread and still open for whoever consumes
            // the returned value. An unmarked body is fully read and closed by ByteBodyConverter.
            if (streaming) {
                return RawBodyConverter.INSTANCE;
            }
            return ByteBodyConverter.INSTANCE;
        } else if (type == String.class) {
            return StringBodyConverter.INSTANCE;
        } else if (type == Void.class) {
            return VoidBodyConverter.INSTANCE;
        }
        return null;

    }

    @Override
    public f<?, String> e(Type type, Annotation[] annotations, r_2 retrofit) {
        if (type == String.class) {
            return RequestStringConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public f<?, Object> objectConverter(Type type, Annotation[] annotations, r_2 retrofit) {
        if (type == Object.class) {
            return ObjectConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public f<?, h> c(Type type, Annotation[] requestAnnotations, Annotation[] responseAnnotations, r_2 retrofit) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{type,requestAnnotations,responseAnnotations,retrofit},this,changeQuickRedirect,false,115213);
        if (result.isSupported)
        {
            return (f) result.result;
        }
        // Unlike the other factory methods, this uses isAssignableFrom on the class returned by
        // LayerVisibilityUtil.rawType, so h and any subtype of it match.
        if (h.class.isAssignableFrom(LayerVisibilityUtil.rawType(type))) {
            return ResponseResultConverter.INSTANCE;
        }
        return null;

    }

    @Override
    public f<?, b> nameValueConverter(Type type, Annotation[] annotations, r_2 retrofit) {
        if (type == b.class) {
            return RequestResultConverter.INSTANCE;
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so callers need no throws clause,
        // and the cast is erased at run time, so the original checked exception propagates
        // unchanged. The declared return type lets callers write throw rethrowUnchecked(e), so the
        // compiler treats that branch as ending.
        throw (T) thrown;
    }

    /**
     * This converter and the three below hold no state and return their argument as-is, so one
     * shared INSTANCE each is enough.
     */
    public static final class RequestStringConverter implements f<String, String> {
        public static final RequestStringConverter INSTANCE = new RequestStringConverter();

        @Override
        public String a(String value) {
            return value;
        }
    }

    public static final class ObjectConverter implements f<Object, Object> {
        public static final ObjectConverter INSTANCE = new ObjectConverter();

        @Override
        public Object a(Object value) {
            return value;
        }
    }

    public static final class ResponseResultConverter implements f<h, h> {
        public static final ResponseResultConverter INSTANCE = new ResponseResultConverter();

        @Override
        public h a(h value) {
            return value;
        }
    }

    public static final class RequestResultConverter implements f<b, b> {
        public static final RequestResultConverter INSTANCE = new RequestResultConverter();

        @Override
        public b a(b value) {
            return value;
        }
    }

    public static final class ByteBodyConverter implements f<g_2, g_2> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final ByteBodyConverter INSTANCE = new ByteBodyConverter();

        /**
         * 包含steram的流进行处理
         */
        @Override
        public g_2 a(g_2 valueIn) {
            try {
                g_2 value=valueIn;
                PatchProxyResult result = PatchProxy.proxy(
                        new Object[]{value}, this, changeQuickRedirect, false, 115209);
                if (result.isSupported) {
                    return (g_2) result.result;
                }
                // A null value or one already of type e is returned unchanged, so converting the
                // same value twice never reads a stream a second time.
                if (value == null || value instanceof e) {
                    return value;
                }
                // The content type is captured before reading because the new e is built from it
                // together with the bytes.
                String contentType = value.a();
                InputStream stream = value.e();
                try {
                    byte[] byteData;
                    // A patch (id 115433) may supply the bytes. Otherwise the stream is copied in
                    // 4096-byte chunks until read returns -1, so a 10,000-byte body takes reads of
                    // 4096, 4096 and 1808 bytes. A null stream yields an empty array.
                    PatchProxyResult readResult = PatchProxy.proxy(new Object[]{stream}, null,
                            LayerVisibilityUtil.changeQuickRedirect, true, 115433);
                    if (readResult.isSupported) {
                        byteData = (byte[]) readResult.result;
                    } else {
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        if (stream != null) {
                            byte[] buffer = new byte[4096];
                            int read;
                            while ((read = stream.read(buffer)) != -1) {
                                output.write(buffer, 0, read);
                            }
                        }
                        byteData = output.toByteArray();
                    }
                    value = new e(contentType, byteData);
                } finally {
                    // The stream is closed whether or not reading succeeded, and an IOException
                    // while closing is ignored so it cannot replace the read result or an earlier
                    // exception.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignore) {
                        }
                    }
                }
                return value;
            } catch (IOException e) {
                // This method has no throws clause, so a read failure leaves as the original
                // IOException, unchecked.
                throw rethrowUnchecked(e);
            }
        }
    }


    /**
     * Used only for d0-marked requests; nothing is read or closed here.
     */
    public static final class RawBodyConverter implements f<g_2, g_2> {
        public static final RawBodyConverter INSTANCE = new RawBodyConverter();

        @Override
        public g_2 a(g_2 value) {
            return value;
        }
    }

    public static final class StringBodyConverter implements f<g_2, String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final StringBodyConverter INSTANCE = new StringBodyConverter();

        @Override
        public String a(g_2 value) {

            try {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value},this,changeQuickRedirect,false,115210);
                if (result.isSupported)
                {
                    return (String) result.result;
                }
                // Only an e, which already holds its bytes, is decoded. Any other input yields
                // null rather than having its stream read.
                String text = null;
                if (value instanceof e) {
                    String string = value.a();
                    // UTF-8 is used when the content type is null; otherwise it is passed to
                    // MediaTypes.charsetOf together with the content type.
                    String charset = "UTF-8";
                    if (string != null) {
                        charset = MediaTypes.charsetOf(string, charset);
                    }

                    // For an unknown charset name this String constructor throws
                    // UnsupportedEncodingException, a subclass of IOException, which the catch
                    // below rethrows unchecked.
                    text = new String(((e) value).getBytes(), charset);
                }
                return text;
            } catch (IOException e) {
                throw rethrowUnchecked(e);
            }
        }
    }


    public static final class VoidBodyConverter implements f<g_2, Void> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final VoidBodyConverter INSTANCE = new VoidBodyConverter();

        @Override
        public Void a(g_2 value) {

            try {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value},this,changeQuickRedirect,false,115212);
                if (result.isSupported)
                {
                    return (Void) result.result;
                }
                // The body content is discarded. Only its stream is closed to release it, and null
                // is returned because it is the only Void value.
                InputStream stream = value.e();
                if (stream != null) {
                    stream.close();
                }
                return null;
            } catch (IOException e) {
                throw rethrowUnchecked(e);
            }
        }
    }


    public static final class ToStringConverter implements f<Object, String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public String a(Object value) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{value},this,changeQuickRedirect,false,115211);
            if (result.isSupported)
            {
                return (String) result.result;
            }
            // String.valueOf turns a null value into the text "null" instead of throwing.
            return String.valueOf(value);
        }
    }

    /**
     * PatchProxy reads this redirect for the factory's own d and c methods; it stays null until
     * something assigns it.
     */
    public static  ChangeQuickRedirect changeQuickRedirect;
}
