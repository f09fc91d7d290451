/*
 * Null-tolerant helpers for reading URI query parameters, string maps and colour strings. Each
 * returns false, null or a given default instead of throwing. Null inputs and empty keys
 * short-circuit, and any Throwable is caught and logged under one tag. All methods except
 * parseFromUrl check PatchProxy first.
 */
package app.uri.params;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import app.common.util.ToastUtils;
import app.logging.LogUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class UriParamHelper {

	public static boolean hasQueryParam(Uri uri, String key) {
		PatchProxyResult action = PatchProxy.proxy(new Object[]{uri, key}, null, changeQuickRedirect, true, 32704);
		if (action.isSupported) {
			return (Boolean) action.result;
		}

		boolean result = false;
		try {
			if (uri != null && !TextUtils.isEmpty(key)) {
				// A key present with an empty value, as in ?a=, still counts, because
				// getQueryParameter gives "" rather than null. An opaque URI such as mailto:
				// throws here and yields false.
				result = null != uri.getQueryParameter(key);
			}
		} catch (Throwable t) {
			LogUtils.errorThrowable("ParsingUriParamHelper", t);
		}
		return result;
	}

	public static boolean hasMapKey(Map<String, String> queryTable, String key) {
		PatchProxyResult action = PatchProxy.proxy(new Object[]{queryTable, key}, null, changeQuickRedirect, true, 32698);
		if (action.isSupported) {
			return (Boolean) action.result;
		}

		boolean result = false;
		try {
			if (queryTable != null && !TextUtils.isEmpty(key)) {
				// True even when the key maps to null, unlike getMapValue, which returns null in
				// both cases.
				result = queryTable.containsKey(key);
			}
		} catch (Throwable t) {
			LogUtils.errorThrowable("ParsingUriParamHelper", t);
		}
		return result;
	}

	/** The url as a Uri; null for a null or empty url, or one that fails to parse. */
	public static Uri parseFromUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		try {
			return Uri.parse(url);
		} catch (Throwable t) {
			LogUtils.errorThrowable("ParsingUriParamHelper", t);
			return null;
		}
	}

	public static String getQueryParam(Uri uri, String key) {
		PatchProxyResult action = PatchProxy.proxy(new Object[]{uri, key}, null, changeQuickRedirect, true, 32705);
		if (action.isSupported) {
			return (String) action.result;
		}

		String result = null;
		if (uri != null && !TextUtils.isEmpty(key)) {
			try {
				// Returns the decoded value, or null when the key is absent; opaque URIs throw,
				// and the catch leaves the result null.
				result = uri.getQueryParameter(key);
			} catch (Throwable t) {
				LogUtils.errorThrowable("ParsingUriParamHelper", t);
			}
		}
		return result;
	}

	public static String getMapValue(Map<String, String> queryTable, String key) {
		PatchProxyResult action = PatchProxy.proxy(new Object[]{queryTable, key}, null, changeQuickRedirect, true, 32699);
		if (action.isSupported) {
			return (String) action.result;
		}

		String result = null;
		if (queryTable != null && !TextUtils.isEmpty(key)) {
			try {
				result = queryTable.get(key);
			} catch (Throwable t) {
				LogUtils.errorThrowable("ParsingUriParamHelper", t);
			}
		}
		return result;
	}

	public static int parseColorOr(String colorStr, int defaultColor, boolean isDebug, String schemaName) {
		PatchProxyResult action = PatchProxy.proxy(new Object[]{colorStr, defaultColor, new Byte(isDebug ? (byte) 1 : (byte) 0), schemaName}, null, changeQuickRedirect, true, 32700);
		if (action.isSupported) {
			return (Integer) action.result;
		}

		try {

			// Accepts #RRGGBB, #AARRGGBB and colour names such as red; anything else, including
			// "#12", ends in defaultColor.
			return Color.parseColor(colorStr);

		} catch (Throwable t) {

			if (isDebug) {
				// The debug toast names the schema and the string that failed to parse.
				ToastUtils.showToast("[error] schemaName = " + schemaName + " colorStr=" + colorStr);
			}

			LogUtils.errorThrowable("ParsingUriParamHelper", t);
		}
		return defaultColor;
	}
	public static ChangeQuickRedirect changeQuickRedirect;
}
