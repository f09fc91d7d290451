/*
 * Persists cookies as one JSON array string under a single preferences key. The constructor loads
 * that array into an in-memory java.net store, and reads answer from that store. Add, remove and
 * removeAll then rewrite or drop the saved array. Each overridden method is synchronized on the
 * store, so a save never interleaves with another change.
 */
package app.download.task.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * The app's cookies, kept in the app's preferences so that every store made over the same context
 * sees them. Matching and expiry follow java.net's in-memory store, which this one fills from the
 * preferences and writes back after each change.
 */
public class AppCookieStore implements CookieStore {
    private static final String PREFS = "app_cookie_store";
    private static final String KEY = "cookies";

    private final SharedPreferences prefs;
    private final CookieStore memory = new CookieManager().getCookieStore();

    public AppCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Runs after prefs is set; cookies whose saved expiry has passed are dropped here and
        // never reach memory.
        load();
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        memory.add(uri, cookie);
        // Rewrites the whole array after every add, so the cost of a save grows with the number of
        // cookies held.
        save();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return memory.get(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        return memory.getCookies();
    }

    @Override
    public synchronized List<URI> getURIs() {
        return memory.getURIs();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        boolean removed = memory.remove(uri, cookie);
        // Saves only when something was removed, so a miss causes no write.
        if (removed) {
            save();
        }
        return removed;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean removed = memory.removeAll();
        // Drops the key rather than saving an empty array; the next load then finds null and
        // returns at once.
        prefs.edit().remove(KEY).apply();
        return removed;
    }

    private void load() {
        String saved = prefs.getString(KEY, null);
        if (saved == null) {
            return;
        }
        long now = System.currentTimeMillis();
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                HttpCookie cookie = new HttpCookie(item.getString("name"), item.optString("value"));
                cookie.setDomain(item.optString("domain", null));
                cookie.setPath(item.optString("path", null));
                cookie.setSecure(item.optBoolean("secure"));
                cookie.setVersion(item.optInt("version"));
                // Expiry is an absolute time in milliseconds; -1, or a missing field, marks a
                // session cookie, which is added without a max age.
                long expiry = item.optLong("expiry", -1);
                if (expiry >= 0) {
                    if (expiry <= now) {
                        continue;
                    }
                    // Example: an expiry of now + 90,500 ms gives a max age of 90 s, because
                    // integer division drops the 500 ms.
                    cookie.setMaxAge((expiry - now) / 1000);
                }
                String uri = item.optString("uri", null);
                memory.add(uri == null ? null : URI.create(uri), cookie);
            }
        } catch (JSONException | IllegalArgumentException e) {
            // A malformed array or entry, or a bad uri or cookie name, clears the saved key.
            // Cookies added before the failure stay in memory until the next save writes them
            // back.
            prefs.edit().remove(KEY).apply();
        }
    }

    private void save() {
        long now = System.currentTimeMillis();
        JSONArray array = new JSONArray();
        try {
            // Each save builds the full set from the in-memory store, grouped by the uris that
            // store reports.
            for (URI uri : memory.getURIs()) {
                for (HttpCookie cookie : memory.get(uri)) {
                    array.put(toJson(uri, cookie, now));
                }
            }
        } catch (JSONException e) {
            // On a JSON failure the previously saved array is left unchanged.
            return;
        }
        prefs.edit().putString(KEY, array.toString()).apply();
    }

    /**
     * Stores expiry as an absolute time so that load can work out the remaining max age from its
     * own clock: a max age of 60 at time T saves T + 60,000.
     */
    private static JSONObject toJson(URI uri, HttpCookie cookie, long now) throws JSONException {
        JSONObject item = new JSONObject();
        item.put("uri", uri.toString());
        item.put("name", cookie.getName());
        item.put("value", cookie.getValue());
        item.put("domain", cookie.getDomain());
        item.put("path", cookie.getPath());
        item.put("secure", cookie.getSecure());
        item.put("version", cookie.getVersion());
        // A session cookie (max age -1) is kept without an expiry.
        item.put("expiry", cookie.getMaxAge() < 0 ? -1 : now + cookie.getMaxAge() * 1000);
        return item;
    }
}
