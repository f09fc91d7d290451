/*
 * Declares the event-reporting contract as a pluggable service. The onEvent overloads take a
 * context plus a growing set of fields: just an event name, or category and tag, then a label, two
 * long values, an optional boolean and an optional JSON extra. A separate method registers a
 * header customisation callback.
 */
package com.service.middleware.applog;

import android.content.Context;

import com.bytedance.news.common.service.manager.IService;

import lib.ext.applog.header.HeaderCustomCallback;

import org.json.JSONObject;

public interface ApplogService extends IService {

    void onEvent(Context context, String event);

    void onEvent(Context context, String category, String tag);

    void onEvent(Context context, String category, String tag, String label, long value, long extValue);

    void onEvent(Context context, String category, String tag, String label, long value, long extValue, JSONObject extra);

    void onEvent(Context context, String category, String tag, String label, long value, long extValue, boolean flag);

    void onEvent(Context context, String category, String tag, String label, long value, long extValue, boolean flag, JSONObject extra);

    void registerHeaderCustomCallback(HeaderCustomCallback callback);

}
