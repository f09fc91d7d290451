/*
 * Gson type token for List<Object>; elements keep whatever types Gson picks by default.
 */
package com.bytedance.android.livesdk.config;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ObjectListToken extends TypeToken<List<Object>> {
}
