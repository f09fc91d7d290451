/*
 * Abstract factory that builds an Action from either JSON or a URL, given a context and a
 * SettingItem2; ServiceLocator registers a provider returning null for it.
 */
package app.service;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import app.action.core.Action;
import app.action.core.SettingItem2;

import org.json.JSONObject;

public abstract class ActionRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract Action createFromJson(Context context, JSONObject json, SettingItem2 settingItem);

    public abstract Action createFromUrl(Context context, String url, SettingItem2 settingItem);
}
