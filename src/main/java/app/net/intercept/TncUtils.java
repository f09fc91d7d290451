/*
 * Provides helpers for suffix lists and for adding or removing one listener across every entry of
 * an LruCache of clients, plus a way to turn a stack trace into a string. addTrimmedNotEndingWith
 * relies on endsWithAny to skip pieces that an accepted suffix already covers. The listener
 * methods iterate over a snapshot of the cache while holding the cache's monitor, and they change
 * each entry's interceptors list in place.
 */
package app.net.intercept;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import android.util.LruCache;

import g.a.f0.r_2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Tnc工具类
 */
public class TncUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 检查是否以特定字符串结尾
     *
     * @param url  待检查的字符串
     * @param patt 候选后缀
     * @return 是否以任一候选后缀结尾
     */
    public static boolean endsWithAny(String url, List<String> patt) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, patt}, null, changeQuickRedirect, true, 120167);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null or empty url, or an empty list, matches nothing.
        if (StringUtils.isEmpty(url) || Lists.isEmpty(patt)) {
            return false;
        }
        for (String str : patt) {
            // Empty candidates are skipped, so they do not count as a match.
            if (!StringUtils.isEmpty(str) && url.endsWith(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 用","分割的输入Pattern添加到接受的pattern
     *
     * @param p    Pattern
     * @param patt Pattern累计
     */
    public static void addTrimmedNotEndingWith(String p, List<String> patt) {
        if (PatchProxy.proxy(new Object[]{p, patt}, null, changeQuickRedirect, true, 120163).isSupported) {
            return;
        }
        if (!StringUtils.isEmpty(p) && patt != null) {
            // Example: for p " a.com,b.a.com" and an empty list, "a.com" is added, and "b.a.com"
            // is skipped because it ends with "a.com".
            for (String s : p.split(",")) {
                if (!StringUtils.isEmpty(s) && !endsWithAny(s.trim(), patt)) {
                    // Trimmed again here, so the stored value matches the value that was checked.
                    patt.add(s.trim());
                }
            }
        }
    }

    /**
     * 批量注册监听
     *
     * @param caches 缓存
     * @param l      监听
     */
    public static void addListenerToAll(LruCache<String, r_2> caches, g.a.f0.d0.a l) {
        if (PatchProxy.proxy(new Object[]{caches, l}, null, changeQuickRedirect, true, 120168).isSupported || caches == null) {
            return;
        }
        int size;
        synchronized (caches) {
            // The size is read under the cache lock; an empty cache returns without taking a
            // snapshot.
            size = caches.size();
        }
        if (size <= 0) {
            return;
        }
        // snapshot returns a copy of the entries, so the loop is not affected by the LruCache
        // changing its order or evicting entries.
        Map<String, r_2> _caches = caches.snapshot();
        Collection<r_2> values = _caches.values();
        synchronized (caches) {
            for (r_2 client : values) {
                List<g.a.f0.d0.a> list = client.interceptors;
                // The contains check keeps a listener from being registered twice on the same
                // client; entries with a null list are skipped.
                if (list != null && !list.contains(l)) {
                    list.add(l);
                }
            }
        }
    }

    /**
     * 批量注销
     *
     * @param caches 缓存
     * @param l      监听
     */
    public static void removeListenerFromAll(LruCache<String, r_2> caches, g.a.f0.d0.a l) {
        if (PatchProxy.proxy(new Object[]{caches, l}, null, changeQuickRedirect, true, 120161).isSupported || caches == null) {
            return;
        }
        int size;
        synchronized (caches) {
            size = caches.size();
        }
        if (size <= 0) {
            return;
        }
        Map<String, r_2> _caches = caches.snapshot();
        Collection<r_2> values = _caches.values();
        synchronized (caches) {
            for (r_2 client : values) {
                List<g.a.f0.d0.a> list = client.interceptors;
                if (list != null) {
                    // Removes only the first occurrence of the listener; the contains check in
                    // addListenerToAll keeps duplicates from being added there.
                    list.remove(l);
                }
            }
        }
    }

    /**
     * Returns an empty string for null; otherwise the full printed stack trace, including any
     * cause chain.
     */
    public static String getThrowable(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
