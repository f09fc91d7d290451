/*
 * Maps urls to activities: register fills one shared, insertion-ordered table of route patterns to
 * activity class names. open looks a url up in that table, builds an explicit Intent and starts
 * it. Placeholder segments, query parameters and RouteBuilder extras become Intent extras. Every
 * table access locks on the map, so registering and opening from different threads do not
 * interleave. open returns false unless a context is passed in or one was set earlier through
 * attachApplicationContext.
 */
package app.link.uri;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's navigation center: opens the activity whose route pattern matches a url. Placeholder
 * path segments and query parameters of the url are handed to the activity as string extras.
 */
public class RouterHub {
    private static final RouterHub INSTANCE = new RouterHub();

    private final Map<String, String> routes = new LinkedHashMap<>();
    private Context appContext;

    public static RouterHub getRouter() {
        return INSTANCE;
    }

    /**
     * The callback writes into the live table while holding its lock, and a pattern it puts again
     * replaces the earlier class name.
     */
    public static void register(StorageCallback callback) {
        synchronized (INSTANCE.routes) {
            callback.loadInto(INSTANCE.routes);
        }
    }

    public static void attachApplicationContext(Application application) {
        INSTANCE.appContext = application;
    }

    /** The activity class name for the url, or null when no route matches. */
    public String resolve(String url) {
        // Returns the first matching pattern in insertion order, not a class name; open looks the
        // class up from that pattern.
        synchronized (routes) {
            for (Map.Entry<String, String> entry : routes.entrySet()) {
                if (UriUtils.matchesRoute(entry.getKey(), url)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    public boolean open(Context context, String url) {
        return open(context, url, null);
    }

    public boolean open(Context context, RouteBuilder.RouteIntent route) {
        return route != null && open(context, route.url, route.extras);
    }

    private boolean open(Context context, String url, Bundle extras) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String route = resolve(url);
        if (route == null) {
            return false;
        }
        // A context passed in wins, and the attached application context is the fallback.
        Context ctx = context != null ? context : appContext;
        if (ctx == null) {
            return false;
        }
        String className;
        synchronized (routes) {
            className = routes.get(route);
        }
        Intent intent = new Intent();
        intent.setClassName(ctx, className);
        intent.setData(Uri.parse(url));
        List<String> patternSegments = UriUtils.parsePathSegments(route);
        List<String> urlSegments = UriUtils.parsePathSegments(url);
        for (int i = 0; i < patternSegments.size(); i++) {
            String segment = patternSegments.get(i);
            if (segment.startsWith(":")) {
                intent.putExtra(segment.substring(1), urlSegments.get(i));
            }
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        // These are added last, so builder extras overwrite query parameters, which in turn
        // overwrite path placeholders of the same name.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
        return true;
    }
}
