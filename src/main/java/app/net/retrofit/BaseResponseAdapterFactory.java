/*
 * Gson factory that wraps the default adapter for any BaseResponse type. A JSON null reads as
 * null, and a null value writes as JSON null. Everything else goes through the delegate adapter.
 * When reading fails with a JsonParseException caused by an ApiException, the ApiException is
 * thrown instead, so callers see the server's error and not a parse error. Types outside
 * BaseResponse get null from create, which in Gson means this factory doesn't handle them.
 */
package app.net.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import app.loading.ApiException;

import java.io.IOException;

public class BaseResponseAdapterFactory implements TypeAdapterFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseResponseAdapterFactory() {
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gson, type}, this, changeQuickRedirect, false, 127773);
            if (proxyResult.isSupported) {
                return (TypeAdapter)proxyResult.result;
            }
        }

        // isAssignableFrom matches BaseResponse itself and every subclass of it.
        if (!BaseResponse.class.isAssignableFrom(type.getRawType())) {
            return null;
        } else {
            // getDelegateAdapter returns the adapter Gson would use if this factory were skipped,
            // so the wrapper never calls itself.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 127772);
                        if (proxyResult.isSupported) {
                            return;
                        }
                    }

                    if (value == null) {
                        out.nullValue();
                    } else {
                        delegate.write(out, value);
                    }

                }

                @Override
                public T read(JsonReader in) throws IOException {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 127771);
                        if (proxyResult.isSupported) {
                            return (T)proxyResult.result;
                        }
                    }

                    if (in.peek() == JsonToken.NULL) {
                        // The null token must be consumed, or the reader would stay on it and the
                        // next read would fail.
                        in.nextNull();
                        return null;
                    } else {
                        try {
                            T response = delegate.read(in);
                            BaseResponse baseResponse = (BaseResponse)response;
                            if (baseResponse.extra != null && baseResponse.extra.now > 0L) {
                                long currentTime = baseResponse.extra.now;
                            }

                            return response;
                        } catch (JsonParseException jsonParseException) {
                            // The ApiException cause is thrown on its own so its error code
                            // reaches the caller; any other JsonParseException is rethrown
                            // unchanged, and other exceptions from the delegate are not caught
                            // here.
                            if (jsonParseException.getCause() instanceof ApiException) {
                                throw (ApiException)jsonParseException.getCause();
                            } else {
                                throw jsonParseException;
                            }
                        }
                    }
                }
            };
        }
    }
}
