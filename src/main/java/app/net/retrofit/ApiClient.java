/*
 * Static helpers that fetch a URL by GET, POST or file upload, check the JSON reply for success
 * and turn it into a result through a ResponseParser. Each request method first checks network
 * availability and throws a plain IOException when there is none. Otherwise it passes the response
 * text, the token and the url to parseResponse. parseResponse raises ApiException for a failed
 * reply and otherwise hands either the whole body or the value under the token to the parser. The
 * wrappers pick StringParser for String and ObjectParser for any other class. In each method with
 * a patch check, a non-null changeQuickRedirect whose PatchProxy.proxy result is supported returns
 * that result in place of the method's body.
 */
package app.net.retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.StringUtils;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import app.core2.network.http.error.HttpException;
import app.live.base.model.NameValuePair;
import app.core2.network.http.request.RequestOptions;
import app.feed.types.net.JsonUtils;
import app.loading.WrappedException;
import app.loading.ApiException;
import app.network.exception.EmptyResponseException;
import app.feed.types.net.error.parse.NonArrayResponseException;

import java.io.IOException;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Null unless a patch is installed; while it is null, every patch check in this class is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ApiClient() {
    }

    @SneakyThrows
    public static <T> T executeGet(int flags, String url, ResponseParser<T> parser, String token, RequestOptions requestOptions) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{flags, url, parser, token, requestOptions}, null, changeQuickRedirect, true, 127759);
            if (proxyResult.isSupported) {
                return (T)proxyResult.result;
            }
        }

        // The availability check comes before the request, so an offline caller gets a
        // message-less IOException and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
            throw new IOException();
        } else {
            // The url is passed on to parseResponse only so that an ApiException can record it.
            return (T)parseResponse(NetworkUtils.executeGet(flags, 0, url, true, true, null, requestOptions, true), parser, token, url);
        }
    }

    /**
     * For String the result is the raw text, either the whole body or the token's value as text.
     * Any other class is mapped by ObjectParser, which only logs when klass is not a BaseResponse.
     */
    public static <T> T getObject(int flags, String url, Class<T> klass, String token, RequestOptions requestOptions) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{flags, url, klass, token, requestOptions}, null, changeQuickRedirect, true, 127767);
            if (proxyResult.isSupported) {
                return (T)proxyResult.result;
            }
        }

        return String.class.equals(klass) ? (T)executeGet(flags, url, StringParser.INSTANCE, token, requestOptions) : executeGet(flags, url, new ObjectParser<>(klass), token, requestOptions);
    }

    /**
     * Shortest GET form: it passes no request options and, through getTyped, uses flags 0.
     */
    public static <T> T getObjectSimple(String url, Class<T> dataClass, String token) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, dataClass, token}, null, changeQuickRedirect, true, 127761);
            if (proxyResult.isSupported) {
                return (T)proxyResult.result;
            }
        }

        return getTyped(url, dataClass, token, (RequestOptions)null);
    }

    /**
     * Same as getObject with flags fixed at 0.
     */
    public static <T> T getTyped(String url, Class<T> dataClass, String token, RequestOptions requestOptions) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, dataClass, token, requestOptions}, null, changeQuickRedirect, true, 127750);
            if (proxyResult.isSupported) {
                return (T)proxyResult.result;
            }
        }

        return getObject(0, url, dataClass, token, requestOptions);
    }

    @SneakyThrows
    public static <T> T executePost(String url, List<NameValuePair> params, ResponseParser<T> parser, String token) throws HttpException {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, params, parser, token}, null, changeQuickRedirect, true, 127760);
            if (proxyResult.isSupported) {
                return (T)proxyResult.result;
            }
        }

        if (!NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
            throw new IOException();
        } else {
            return (T)parseResponse(NetworkUtils.executePost(0, url, params), parser, token, url);
        }
    }

    /**
     * fileKey goes to NetworkUtils.postFile, and the reply is parsed as on the GET and POST paths;
     * unlike those, this method declares its checked exceptions.
     */
    public static <T> T uploadFile(String url, int flags, String fileKey, ResponseParser<T> parser, String token) throws IOException, JSONException {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, flags, fileKey, parser, token}, null, changeQuickRedirect, true, 127752);
            if (proxyResult.isSupported) {
                return (T)proxyResult.result;
            }
        }

        if (!NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
            throw new IOException();
        } else {
            String response;
            try {
                response = NetworkUtils.postFile(flags, url, "file", fileKey);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                // The upload's other failures reach the caller as an IOException.
                throw new IOException(e);
            }
            return (T)parseResponse(response, parser, token, url);
        }
    }

    /** uploadFile with the response mapped to dataClass (raw text for String), as postObject does. */
    public static <T> T uploadFile(String url, int flags, String fileKey, Class<T> dataClass, String token) throws IOException, JSONException {
        return String.class.equals(dataClass) ? (T) uploadFile(url, flags, fileKey, StringParser.INSTANCE, token)
                : uploadFile(url, flags, fileKey, new ObjectParser<>(dataClass), token);
    }

    /**
     * POST counterpart of getObject: String gives the text, and any other class goes through
     * ObjectParser.
     */
    public static <T> T postObject(String url, List<NameValuePair> parameters, Class<T> dataClass, String token) throws HttpException {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, parameters, dataClass, token}, null, changeQuickRedirect, true, 127762);
            if (proxyResult.isSupported) {
                return (T)proxyResult.result;
            }
        }

        return String.class.equals(dataClass) ? (T)executePost(url, parameters, StringParser.INSTANCE, token) : executePost(url, parameters, new ObjectParser<>(dataClass), token);
    }

    /**
     * Either test alone is enough. {"status_code":0} passes; {"status_code":5,"message":"success"}
     * passes on the message; {} and {"message":"error"} fail.
     */
    public static boolean isSuccess(JSONObject json) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 127751);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }

        return json.has("status_code") && json.optInt("status_code") == 0 || json.has("message") && TextUtils.equals("success", json.optString("message"));
    }

    /**
     * Checks run in this order: null parser, then empty text, then JSON syntax, then success. A
     * failed reply always throws ApiException, so a returned value always comes from a successful
     * reply.
     */
    public static <T> T parseResponse(String responseString, ResponseParser<T> parser, String token, String url) throws JSONException {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{responseString, parser, token, url}, null, changeQuickRedirect, true, 127756);
            if (proxyResult.isSupported) {
                return (T)proxyResult.result;
            }
        }

        if (parser == null) {
            throw new IllegalArgumentException("Parser can't be null");
        } else if (StringUtils.isEmpty(responseString)) {
            throw new EmptyResponseException();
        } else {
            // Text that is not a JSON object, such as a top-level array, throws JSONException
            // here.
            JSONObject json = new JSONObject(responseString);
            if (!isSuccess(json)) {
                // {"message":"error","data":{"error_code":7,"description":"x"}} fails isSuccess,
                // because it has no status_code and its message is not "success", and it throws
                // ApiException(7) with "x" as the message. Without a data object it falls through
                // to the generic failure below.
                if (json.has("message") && TextUtils.equals(json.optString("message"), "error")) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        throw (new ApiException(data.optInt("error_code"))).setErrorMsg(data.optString("description", "")).setUrl(url).setResponse(responseString);
                    }
                }

                // The generic failure takes its code from status_code, which reads as 0 when
                // absent, and attaches the message, the status_msg, the prompts, the url and the
                // full text.
                throw (new ApiException(json.optInt("status_code"))).setErrorMsg(json.optString("message", "")).setErrorMsg(json.optString("status_msg", "")).setPrompt(json.optString("prompts", "")).setUrl(url).setResponse(responseString);
            } else if (TextUtils.isEmpty(token)) {
                if (parser instanceof ObjectParser && ((ObjectParser)parser).clazz == null) {
                    return (T)json;
                } else {
                    return parser instanceof ListParser && ((ListParser)parser).clazz == null ? (T)json : parser.parse(responseString);
                }
            } else {
                // With a token, the parser gets json.opt(token): a JSONObject, JSONArray, String,
                // number, Boolean, JSONObject.NULL, or null when the key is missing. For
                // {"status_code":0,"data":[1,2]} with token "data", the parser receives the
                // JSONArray.
                return parser.parse(json.opt(token));
            }
        }
    }

    public static class ListParser<T> implements ResponseParser<List<T>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * No constructor sets clazz, so it stays null unless assigned; parseResponse uses a null
         * clazz to return the raw JSONObject when the token is empty.
         */
        public Class<T> clazz;

        @Override
        public List<T> parse(Object data) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 127742);
                if (proxyResult.isSupported) {
                    return (List)proxyResult.result;
                }
            }

            // Only a JSONArray is accepted. With an empty token and a non-null clazz,
            // parseResponse hands over the response string, so this throws
            // NonArrayResponseException; a missing token key (null) throws too.
            if (!(data instanceof JSONArray)) {
                throw new NonArrayResponseException();
            } else {
                // Each element is mapped onto clazz.
                return JsonUtils.parseList(data.toString(), this.clazz);
            }
        }
    }

    public static class ObjectParser<T> implements ResponseParser<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final Gson GSON = GsonHolder.GSON;
        public Class<T> clazz;

        public ObjectParser(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public T parse(Object data) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 127743);
                if (proxyResult.isSupported) {
                    return (T)proxyResult.result;
                }
            }

            // A clazz outside BaseResponse is only logged, and parsing carries on.
            if (!BaseResponse.class.isAssignableFrom(this.clazz)) {
                Log.e("Parser", this.clazz.getName() + " should extends BaseResponse.");
            }

            // The value's toString is parsed, so a JSONObject is mapped from its JSON text; null
            // data gives a null result without parsing.
            T result = data == null ? null : JsonUtils.parseObject(data.toString(), this.clazz);
            // A BaseResponse result is replaced by what checkValid returns. Any Throwable from
            // checkValid is rethrown as WrappedException with code -1.
            if (result instanceof BaseResponse) {
                try {
                    return (T)((BaseResponse)result).checkValid();
                } catch (Throwable throwable) {
                    throw new WrappedException(-1, throwable);
                }
            } else {
                return result;
            }
        }
    }

    public static class StringParser implements ResponseParser<String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Stateless, so the one shared INSTANCE serves every caller.
         */
        public static final StringParser INSTANCE = new StringParser();

        @Override
        public String parse(Object data) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 127744);
                if (proxyResult.isSupported) {
                    return (String)proxyResult.result;
                }
            }

            // JSONObject.NULL is not null, so a JSON null under the token comes back as the text
            // "null"; only a missing value gives null.
            return data != null ? data.toString() : null;
        }
    }

    /**
     * parse receives either the full response string or the token's value, as chosen in
     * parseResponse.
     */
    public interface ResponseParser<T> {
        T parse(Object data);
    }
}
