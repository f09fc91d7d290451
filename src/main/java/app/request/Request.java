/*
 * Describes an HTTP call and assembles it with a fluent builder. RequestBuilder collects a URL and
 * key/value pairs in its Map field; buildGet or buildPost then sets the method, passes that Map to
 * Request as params and its KeyValue list as headers, and marks the result not retryable. Every
 * builder method first lets a Robust patch answer the call and returns the patch's result if one
 * does.
 */
package app.request;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core2.KeyValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String url;
    public final String method;
    public final Map<String, String> params;
    public final List<KeyValue> headers;
    public final String tag;
    public final String body;
    public long timestamp;
    public boolean retryable;

    /**
     * With this constructor, tag and body are always null and timestamp is zero; the map and list
     * are stored as given, not copied.
     */
    public Request(String url, String method, Map<String, String> params, List<KeyValue> headers) {
        this.timestamp = 0;
        this.url = url;
        this.method = method;
        this.params = params;
        this.headers = headers;
        this.tag = null;
        this.body = null;
    }

    public static class RequestBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Filled by addParam, putParams and addHeaders, and passed to Request as its params map.
         */
        public Map<String, String> headers;
        /**
         * Passed to Request as its headers list; no builder method writes to it.
         */
        public List<KeyValue> params;
        public String method;
        public String url;

        /**
         * Also writes method onto the builder, so a later buildPost on the same builder overwrites
         * it; the built Request shares the builder's map, so later builder changes show up in it.
         */
        public Request buildGet() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115922);
            if (result.isSupported) {
                return (Request) result.result;
            }
            this.method = "get";
            Request request = new Request(this.url, this.method, this.headers, this.params);
            request.retryable = false;
            return request;
        }

        /**
         * Defaults go in first and httpHeaders second, so httpHeaders win on a shared key; only
         * httpHeaders entries are filtered for empty keys and null values. For example, defaults
         * {a=1} with httpHeaders {a=2, ""=x, b=null} leaves {a=2}.
         */
        public RequestBuilder addHeaders(Map<String, String> defaultHeaders, Map<String, String> httpHeaders) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{defaultHeaders, httpHeaders}, this,
                    changeQuickRedirect, false, 115921);
            if (result.isSupported) {
                return (RequestBuilder) result.result;
            }
            if (this.headers == null) {
                this.headers = new HashMap<>();
            }
            if (defaultHeaders != null) {
                for (Map.Entry<String, String> entry : defaultHeaders.entrySet()) {
                    this.headers.put(entry.getKey(), entry.getValue());
                }
            }
            if (httpHeaders != null && !httpHeaders.isEmpty()) {
                for (String key : httpHeaders.keySet()) {
                    if (!TextUtils.isEmpty(key) && httpHeaders.get(key) != null) {
                        this.headers.put(key, httpHeaders.get(key));
                    }
                }
            }
            return this;
        }

        /**
         * Creates the map on first use; a repeated key replaces the earlier value.
         */
        public RequestBuilder addParam(String key, String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false,
                    115918);
            if (result.isSupported) {
                return (RequestBuilder) result.result;
            }
            if (this.headers == null) {
                this.headers = new HashMap<>();
            }
            this.headers.put(key, value);
            return this;
        }

        /**
         * With no map yet, the builder adopts the caller's map object itself, so later addParam
         * calls write into that map; with a map already present, entries are copied over and
         * shared keys are overwritten. A null argument adds nothing when a map already exists.
         */
        public RequestBuilder putParams(Map<String, String> headers) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false,
                    115917);
            if (result.isSupported) {
                return (RequestBuilder) result.result;
            }
            if (this.headers == null) {
                this.headers = headers;
            } else if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    this.headers.put(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        /**
         * Same steps as buildGet, except the method is set to post.
         */
        public Request buildPost() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115916);
            if (result.isSupported) {
                return (Request) result.result;
            }
            this.method = "post";
            Request request = new Request(this.url, this.method, this.headers, this.params);
            request.retryable = false;
            return request;
        }
    }
}
