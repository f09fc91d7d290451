/*
 * Fetches a page body as a string over a freshly built HTTP client. The URL first goes through the
 * shared NetworkApi store, which returns a request whose URL is used from then on. That URL, with
 * a constant webcast_sdk_version parameter, is split by UrlParser into a base for building the
 * client and the part passed to doGet. Two Robust redirects can each supply the result before any
 * request is made.
 */
package app.live.settings2;

import android.util.Pair;

import app.net.retrofit.ClientFactory;
import app.live.netlib.core.http.util.url.UrlParser;
import app.network.api.NetworkApi;
import app.live.sdk.host.network.impl.dslimit.NetworkApiProvider;
import live.interceptor.AppNameInterceptor;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.net.cronet.IIESNetworkApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class PageLoader {
	public static ChangeQuickRedirect changeQuickRedirect;
	public static NetworkApi store;

	static {
		// This value stands even though networkType is declared further down: that declaration has
		// no initializer, so nothing resets it.
		networkType = NetworkUtils.NetworkType.MOBILE;
		// One NetworkApi instance is shared by every loadPage call.
		store = NetworkApiProvider.get();
	}

	public static NetworkUtils.NetworkType networkType;

	/**
	 * Returns null when requestUrl is null or empty, or when no client could be built. maxLength
	 * is passed straight through to doGet. A failed request throws.
	 */
	public static String loadPage(final int maxLength, final String requestUrl) throws Exception {
		final PatchProxyResult obj = PatchProxy.proxy(new Object[]{Integer.valueOf(maxLength), requestUrl}, null, changeQuickRedirect, true, 32743);
		if (obj.isSupported) {
			return (String) obj.result;
		}
		String networkApi = null;
		// A second redirect gets the same arguments plus a byte 1. If it answers, its result skips
		// the request but is still returned.
		final PatchProxyResult obj2 = PatchProxy.proxy(new Object[]{Integer.valueOf(maxLength), requestUrl, Byte.valueOf((byte) 1)}, null, changeQuickRedirect, true, 32742);
		if (obj2.isSupported) {
			networkApi = (String) obj2.result;
		} else if (!StringUtils.isEmpty(requestUrl)) {
			final NetworkApi.ApiRequest apiRequest2 = store.sendRequest(new NetworkApi.ApiRequest(requestUrl, new ArrayList<>()));
			// LinkedHashMap keeps the parameters in insertion order; the same map is passed to
			// both parseUrl and doGet.
			final HashMap<String, String> local2 = new LinkedHashMap<>();
			local2.put("webcast_sdk_version", String.valueOf(2380));
			final Pair temp = UrlParser.parseUrl(apiRequest2.url, local2);
			final String baseUrl = (String) temp.first;
			final String url = (String) temp.second;
			// A new client is built on every call, with AppNameInterceptor added to its chain.
			final IIESNetworkApi api = ClientFactory.createBuilder(baseUrl).addInterceptor(new AppNameInterceptor()).build().create(IIESNetworkApi.class);
			final LinkedList map = new LinkedList<>();
			if (api != null) {
				// When api is null, networkApi stays null, and null is returned.
				networkApi = (String) api.doGet(true, maxLength, url, local2, map, null).l().b;
			}
		}
		return networkApi;
	}
}
