/*
 * Collects query parameters in insertion order and turns them into a URL string. Each add method
 * stores a name and a stringified value and returns this for chaining. build encodes every name
 * and value through UrlEncoder.encode with the current encoding and joins them with '&'. It then
 * attaches the query to baseUrl in one of three ways, depending on whether the base already has a
 * '?' and a name=value after it. build leaves params unchanged, so repeated calls give the same
 * string.
 */
package app.net.url;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import app.live.base.model.NameValuePair;
import live.util2.LiveUtils;

public class UrlBuilder  {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Duplicate names are kept as separate pairs and all of them are emitted.
     */
    public final List<NameValuePair> params;
    /**
     * Charset name passed to UrlEncoder.encode for every name and value; it defaults to UTF-8 and
     * is public, so callers can change it before build.
     */
    public String encoding;
    public String baseUrl;

    public UrlBuilder() {
        this.params = new ArrayList();
        this.encoding = "UTF-8";
        this.baseUrl = null;
    }

    public UrlBuilder(String url) {
        this.params = new ArrayList();
        this.encoding = "UTF-8";
        this.baseUrl = url;
    }

    public UrlBuilder addInt(String name, int value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, new Integer(value)}, this, changeQuickRedirect, false, 90391);
        if (proxy.isSupported) {
            return (UrlBuilder) proxy.result;
        }
        this.params.add(new NameValuePair(name, String.valueOf(value)));
        return this;
    }

    public UrlBuilder addLong(String name, long value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, new Long(value)}, this, changeQuickRedirect, false, 90389);
        if (proxy.isSupported) {
            return (UrlBuilder) proxy.result;
        }
        this.params.add(new NameValuePair(name, String.valueOf(value)));
        return this;
    }

    public UrlBuilder addString(String name, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, 90390);
        if (proxy.isSupported) {
            return (UrlBuilder) proxy.result;
        }
        this.params.add(new NameValuePair(name, value));
        return this;
    }

    /** The same as addString / addInt / addLong. */
    public UrlBuilder addParam(String name, String value) {
        return addString(name, value);
    }

    public UrlBuilder addParam(String name, int value) {
        return addInt(name, value);
    }

    public UrlBuilder addParam(String name, long value) {
        return addLong(name, value);
    }

    public String build() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90394);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // With no parameters the base URL is returned as is, which is null for a builder made with
        // the no-argument constructor.
        if (this.params.isEmpty()) {
            return this.baseUrl;
        }
        List<NameValuePair> params = this.params;
        String encoding = this.encoding;
        // joins the encoded name=value pairs with '&'
        PatchProxyResult formatProxy = PatchProxy.proxy(new Object[]{params, encoding}, null, UrlEncoder.changeQuickRedirect, true, 90384);
        String format;
        if (formatProxy.isSupported) {
            format = (String) formatProxy.result;
        } else {
            StringBuilder query = new StringBuilder();
            for (NameValuePair pair : params) {
                String encodedName = UrlEncoder.encode(pair.getName(), encoding);
                String value = pair.getValue();
                // A null value becomes an empty string, so the pair is still written with its name
                // and '='.
                String encodedValue = value != null ? UrlEncoder.encode(value, encoding) : "";
                if (query.length() > 0) {
                    query.append("&");
                }
                LiveUtils.appendParts(query, encodedName, "=", encodedValue);
            }
            format = query.toString();
        }
        String str = this.baseUrl;
        if (str != null && str.length() != 0) {
            // 63 is '?'. The branch depends on whether the base already has a query part.
            int index = this.baseUrl.indexOf(63);
            // No '?' in the base: the base, a '?' separator and the new query are passed to
            // LiveUtils.concatParts.
            if (index < 0) {
                StringBuilder builder = new StringBuilder();
                return LiveUtils.concatParts(builder, this.baseUrl, "?", format);
            } else if (this.baseUrl.indexOf(61, index) <= 0) {
                StringBuilder builder2 = new StringBuilder();
                return LiveUtils.concatParts(builder2, this.baseUrl, "&", format);
            } else {
                String str2 = this.baseUrl;
                // An existing name=value after '?': the base up to and including '?', then the new
                // query, '&' and the old query text are passed to LiveUtils.joinParts.
                return LiveUtils.joinParts(str2.substring(0, index + 1), format, "&", this.baseUrl.substring(index + 1));
            }
        }
        // A null or empty base yields only the encoded query string.
        return format;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90392);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return build();
    }
}
