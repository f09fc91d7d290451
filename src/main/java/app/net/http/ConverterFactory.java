/*
 * Picks converters by the requested type. Response bodies are either buffered into a BytesBody or
 * passed on as a live stream, and can then be decoded to text or just closed for Void. String,
 * Object, NameValuePair and ResponseValue values pass through unchanged. Each factory method
 * returns null for a type it does not match. Every converter is a stateless singleton held in
 * INSTANCE. Methods that carry a patch hook check it first and return its result when the hook
 * reports support.
 */
package app.net.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.lib.http.annotation.StreamMarker;
import app.lib.http.body.BytesBody;
import app.lib.http.body.MediaTypes;
import app.lib.http.body.ResponseBody;
import app.lib.http.body.ResponseValue;
import app.lib.http.client.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 将请求参数，网络解析字节转化成Java对象
 */
public final class ConverterFactory extends Converter.Factory {
    /**
     * Types are matched by identity against exact classes, so a subclass or a parameterized type
     * gets null. For example, String.class yields StringBodyConverter, while Integer.class yields
     * null.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{type,annotations,retrofit},this,changeQuickRedirect,false,115214);
        if (result.isSupported)
        {
            return (Converter) result.result;
        }
        if (type == ResponseBody.class) {
            // Bodies marked for streaming are passed through without buffering.
            boolean streaming = false;
            // The marker lookup has its own patch hook id. Without a patch, the annotations are
            // scanned and the first StreamMarker found ends the loop; a null annotations array
            // would throw at the loop.
            PatchProxyResult markerResult = PatchProxy.proxy(new Object[]{annotations, StreamMarker.class}, null,
                    LayerVisibilityUtil.changeQuickRedirect, true, 115428);
            if (markerResult.isSupported) {
                streaming = (Boolean) markerResult.result;
            } else {
                for (Annotation annotation : annotations) {
                    if (StreamMarker.class.isInstance(annotation)) {
                        streaming = true;
                        break;
                    }
                }
            }
            if (streaming) {
                return RawBodyConverter.INSTANCE;
            }
            // Unmarked bodies are read fully into memory by ByteBodyConverter before they reach
            // the caller.
            return ByteBodyConverter.INSTANCE;
        } else if (type == String.class) {
            return StringBodyConverter.INSTANCE;
        } else if (type == Void.class) {
            return VoidBodyConverter.INSTANCE;
        }
        return null;

    }

    /**
     * Only the exact String type is handled, and the value comes back as is; objectConverter and
     * nameValueConverter below follow the same pattern for their types.
     */
    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            return RequestStringConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public Converter<?, Object> objectConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == Object.class) {
            return ObjectConverter.INSTANCE;
        }
        return null;
    }

    /**
     * This is the only factory method here that matches subtypes: it tests whether ResponseValue
     * is assignable from the raw type, and it ignores both annotation arrays.
     */
    @Override
    public Converter<?, ResponseValue> responseValueConverter(Type type, Annotation[] requestAnnotations, Annotation[] responseAnnotations, Retrofit retrofit) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{type,requestAnnotations,responseAnnotations,retrofit},this,changeQuickRedirect,false,115213);
        if (result.isSupported)
        {
            return (Converter) result.result;
        }
        if (ResponseValue.class.isAssignableFrom(LayerVisibilityUtil.rawType(type))) {
            return ResponseResultConverter.INSTANCE;
        }
        return null;

    }

    @Override
    public Converter<?, NameValuePair> nameValueConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == NameValuePair.class) {
            return RequestResultConverter.INSTANCE;
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception, such as an
        // IOException, is thrown unchanged. The RuntimeException return type only lets callers
        // write throw rethrowUnchecked(e), which keeps the compiler satisfied that the method
        // ends.
        throw (T) thrown;
    }

    public static final class RequestStringConverter implements Converter<String, String> {
        public static final RequestStringConverter INSTANCE = new RequestStringConverter();

        @Override
        public String convert(String value) {
            return value;
        }
    }

    public static final class ObjectConverter implements Converter<Object, Object> {
        public static final ObjectConverter INSTANCE = new ObjectConverter();

        @Override
        public Object convert(Object value) {
            return value;
        }
    }

    public static final class ResponseResultConverter implements Converter<ResponseValue, ResponseValue> {
        public static final ResponseResultConverter INSTANCE = new ResponseResultConverter();

        @Override
        public ResponseValue convert(ResponseValue value) {
            return value;
        }
    }

    public static final class RequestResultConverter implements Converter<NameValuePair, NameValuePair> {
        public static final RequestResultConverter INSTANCE = new RequestResultConverter();

        @Override
        public NameValuePair convert(NameValuePair value) {
            return value;
        }
    }

    /**
     * Turns a streamed body into a BytesBody that holds its content type and every byte read, so
     * the stream can be closed before the body is handed on.
     */
    public static final class ByteBodyConverter implements Converter<ResponseBody, ResponseBody> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final ByteBodyConverter INSTANCE = new ByteBodyConverter();

        /**
         * 包含steram的流进行处理
         */
        @Override
        public ResponseBody convert(ResponseBody valueIn) {
            // An IOException from reading is rethrown unchecked by the outer catch, while a
            // failure to close is swallowed in the inner finally.
            try {
                ResponseBody value=valueIn;
                PatchProxyResult result = PatchProxy.proxy(
                        new Object[]{value}, this, changeQuickRedirect, false, 115209);
                if (result.isSupported) {
                    return (ResponseBody) result.result;
                }
                // Null bodies and bodies that are already buffered come back as is, so converting
                // a BytesBody a second time reads nothing.
                if (value == null || value instanceof BytesBody) {
                    return value;
                }
                // The content type is taken before the stream so that it can be carried into the
                // new BytesBody.
                String contentType = value.contentType();
                InputStream stream = value.stream();
                try {
                    byte[] byteData;
                    // The whole read loop can be replaced by a patch hook with its own id; the
                    // hook's bytes are then used directly.
                    PatchProxyResult readResult = PatchProxy.proxy(new Object[]{stream}, null,
                            LayerVisibilityUtil.changeQuickRedirect, true, 115433);
                    if (readResult.isSupported) {
                        byteData = (byte[]) readResult.result;
                    } else {
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        // A null stream leaves the output empty, so the result is a BytesBody with
                        // zero bytes rather than null.
                        if (stream != null) {
                            // Reads in 4096-byte chunks. A 10000-byte body takes reads of 4096,
                            // 4096 and 1808 bytes, and then -1 ends the loop.
                            byte[] buffer = new byte[4096];
                            int read;
                            while ((read = stream.read(buffer)) != -1) {
                                output.write(buffer, 0, read);
                            }
                        }
                        byteData = output.toByteArray();
                    }
                    value = new BytesBody(contentType, byteData);
                } finally {
                    // The stream is closed even when reading fails, and a failing close is ignored
                    // so that it cannot replace the read error or the result.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignore) {
                        }
                    }
                }
                return value;
            } catch (IOException e) {
                throw rethrowUnchecked(e);
            }
        }
    }


    /**
     * Returned for bodies marked with StreamMarker; the stream is left unread and open for the
     * caller.
     */
    public static final class RawBodyConverter implements Converter<ResponseBody, ResponseBody> {
        public static final RawBodyConverter INSTANCE = new RawBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) {
            return value;
        }
    }

    public static final class StringBodyConverter implements Converter<ResponseBody, String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final StringBodyConverter INSTANCE = new StringBodyConverter();

        @Override
        public String convert(ResponseBody value) {

            try {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value},this,changeQuickRedirect,false,115210);
                if (result.isSupported)
                {
                    return (String) result.result;
                }
                // Only a BytesBody is decoded. Any other body, including null, yields null text.
                String text = null;
                if (value instanceof BytesBody) {
                    String string = value.contentType();
                    // UTF-8 is passed to charsetOf as the default and is used outright when the
                    // content type is null.
                    String charset = "UTF-8";
                    if (string != null) {
                        charset = MediaTypes.charsetOf(string, charset);
                    }

                    // An unknown charset name makes this constructor throw
                    // UnsupportedEncodingException, an IOException that is rethrown unchecked
                    // below.
                    text = new String(((BytesBody) value).bytes, charset);
                }
                return text;
            } catch (IOException e) {
                throw rethrowUnchecked(e);
            }
        }
    }


    public static final class VoidBodyConverter implements Converter<ResponseBody, Void> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final VoidBodyConverter INSTANCE = new VoidBodyConverter();

        @Override
        public Void convert(ResponseBody value) {

            try {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value},this,changeQuickRedirect,false,115212);
                if (result.isSupported)
                {
                    return (Void) result.result;
                }
                // Closing the stream releases the body without reading it; a null value throws
                // NullPointerException here.
                InputStream stream = value.stream();
                if (stream != null) {
                    stream.close();
                }
                return null;
            } catch (IOException e) {
                throw rethrowUnchecked(e);
            }
        }
    }


    public static final class ToStringConverter implements Converter<Object, String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public String convert(Object value) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{value},this,changeQuickRedirect,false,115211);
            if (result.isSupported)
            {
                return (String) result.result;
            }
            // String.valueOf turns a null value into the text "null" rather than returning null.
            return String.valueOf(value);
        }
    }

    /**
     * Static patch hook that this class's own factory methods pass to PatchProxy.proxy.
     */
    public static  ChangeQuickRedirect changeQuickRedirect;
}
