/*
 * Gathers static helpers for live-room code; no fields are declared, so calls share no state here,
 * though many reach app singletons such as ActionHandlerHub, EventTracker and PlayStateHolder.
 * Most helpers finish a log line or event parameter: a caller begins a StringBuilder, a helper
 * appends to it in place and hands the text to one of several log sinks, or a helper fills a map,
 * JSONObject or Bundle with key/value pairs. A second group reads settings, plugin properties,
 * data-center entries and views through Kotlin's Intrinsics null checks, which throw
 * NullPointerException carrying the given message text. The rest do small float or int arithmetic
 * for pixel margins, set up views and animators, read protobuf int64 values, split web cookies and
 * report request results to a monitor.
 */
package live.util2;

import app.core.ServiceLocator;
import com.bytedance.android.livesdkapi.depend.live.ILiveRoomService;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.setting.SettingKey;
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEventDispatcher;
import com.bytedance.android.live.network.response.RequestError;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.config.PerformanceTestSettingKey;
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.view.PriviNixAudienceWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.xelement.picker.view.WheelView;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.stream.JsonToken;
import com.lynx.tasm.base.LLog;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;
import com.ss.ugc.effectplatform.model.Effect;

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.live.events.CodeDataHolder;
import app.live.events.RoomResult;
import app.live.linkmode.EnterRoomTracker;
import app.live.broadcast.toolbar.ToolbarManager3;
import app.live.broadcast.toolbar.ToolbarManager2;
import app.live.broadcast.toolbar.ToolbarPermissions;
import app.live.vs.layer.LayerContext;
import app.pk.model.dto.SytatoSetting;
import app.interact.model.GuestBattleInfo;
import app.live.listeners.HostService;
import app.live.listeners.ActionHandlerHub;
import app.prefs.PluginProperty;
import app.chat.panel.ChatViewFactoryKt;
import app.ktv.config.KtvConfigs;
import app.user.model.UserService2;
import app.user.model.BaseSubscriber;
import app.live.stats.EventTracker;
import app.live.stats.RoomParamsReporter;
import app.live.analytics2.DataFilter;
import app.live.crossroom.CrossRoomInfo;
import app.live.layer.LiveLayerContext;
import app.common.util.ScreenUtils2;
import app.common.util.ActivityUtils;
import app.common.util.LiveTypeHelper;
import app.common.util.LiveDataCenterKt;
import app.common.util.rx.AutoDisposeHelper;
import app.lifecycle.SmoothInterpolator;
import app.common.process.ProcessUtils;
import app.ui.constraint.ConstraintBuilder;
import app.live.seat.GiftEffectEvent;
import app.events.EventBus;
import app.logging.LogUtils;
import app.monitor.EventReporter;
import app.live.player.state2.PlayStateHolder;
import app.live.seat.animation.FollowHintAnimManager;
import app.live.list.model.TorlaRexStateChangeEvent;
import app.live.model.state.FlagState;
import app.live.monitor.ShortTouchTiming;
import app.user.model2.UserInfo;
import app.net.converter.ProtoConverterFactory;
import app.net.response.proto.ProtoHeader;
import app.effect.loader.ChannelLoader;
import commerce.filter.callback.EffectCenter;
import commerce.filter.callback.EffectFilterManager;
import app.ui.dialog.CommonAlertDialog;
import app.ads.flavor.PlatformFlavor;
import app.feed.util.AppUtilsKt;
import app.login.monitor.ScanLoginMonitor;
import live.base.robust.link.LinkCrossRoomDataHolder;
import com.bytedance.android.live.core.tetris.layer.core.event.CastStateObserver;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.common.util.CoroutineUtils;
import app.base.log.DrawerEventListener;
import app.base.alog.ALogReporter;
import app.network.NetworkResponse;
import app.lynx.bridge.BridgeCall;
import app.lynx.picker.RangeWheelAdapter;
import app.track.TrackParams;
import annie.settings.SettingValue;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;

public class LiveUtils {
    /**
     * Adds one occurrence of a repeated int64 field, whose tag the reader returned last, to
     * {@code out}: every value of a packed field, else the single value.
     */
    public static void readLongList(ProtoReader2 reader, List<Long> out) throws java.io.IOException {
        // One value is read before the wire type is checked, so each call adds at least one
        // element; reading then goes on for as long as the reader's peekWireType gives
        // WIRE_LENGTH_DELIMITED.
        do {
            out.add(ProtoHelper.readInt64(reader));
        } while (reader.peekWireType() == ProtoReader2.WIRE_LENGTH_DELIMITED);
    }

    /** Joins the parts as string concatenation does (a null part gives "null"). */
    public static String concat(Object... parts) {
        // With no parts the result is the empty string; a null element appends the text null, but
        // a null array itself throws NullPointerException in the for loop.
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** count * scale / divisor, e.g. 1500 with scale 1.0 and divisor 1000.0 gives 1.5. */
    public static double divideScaled(long count, double scale, double divisor) {
        // count is widened to double before the multiply, so precision can be lost above 2^53; a
        // divisor of 0.0 gives Infinity or NaN rather than throwing.
        return count * scale / divisor;
    }

    /** The network runtime's service for the given API interface. */
    public static <T> T createApi(Class<T> serviceClass) {
        // Each call asks the NetworkManager singleton again; nothing is cached here, so whether
        // the same instance comes back is up to getService.
        return app.network.api.NetworkManager.getInstance().getService(serviceClass);
    }

    /** The current user's id, as the user service reports it. */
    public static long getUserId(IUserService userService) {
        return userService.user().getCurrentUserId();
    }

    /** A new builder that starts with prefix; callers append the rest and call toString. */
    public static StringBuilder createBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder concat5(String prefix, String midA, String midB, String midC, String suffix) {
        // Parts are appended in argument order, and a null String appends the text null; the
        // builder is returned open, so callers can keep appending.
        return new StringBuilder().append(prefix).append(midA).append(midB).append(midC).append(suffix);
    }

    public static long getRoomId(PriviNixAudienceWidget widget, String nullMsg) {
        // The room is checked with Kotlin's Intrinsics before its id is read; a null room throws
        // NullPointerException with nullMsg as the expression text.
        Room it = widget.getRoom();
        Intrinsics.checkNotNullExpressionValue(it, nullMsg);
        return it.getId();
    }

    /** Logs prefix and value, joined, at info level under tag. */
    public static void logInfo(Object prefix, Object value, String tag) {
        // String.valueOf turns a null prefix into the text null; value follows prefix directly,
        // with no separator.
        LogUtils.info(tag, String.valueOf(prefix) + value);
    }

    public static void logValue(String prefix, Object value, String tag) {
        // The same join as logInfo, but at debug level; string concatenation also turns a null
        // prefix into the text null.
        LogUtils.debug(tag, prefix + value);
    }

    public static void appendAndDebug(StringBuilder key, String str, String tag) {
        // key is changed in place, so str stays appended after the call and carries into any later
        // message built on the same builder.
        key.append(str);
        LogUtils.debug(tag, key.toString());
    }

    public static Object getSettingKeyValue(SettingKey settingKey, String key, String returnMsg) {
        // The key is checked first, with key as the message text, then the value it holds, with
        // returnMsg; either null throws NullPointerException before anything is returned.
        Intrinsics.checkNotNullExpressionValue(settingKey, key);
        Object value = settingKey.getValue();
        Intrinsics.checkNotNullExpressionValue(value, returnMsg);
        return value;
    }

    public static String appendAndToString(StringBuilder key, Object value, String suffix) {
        key.append(value);
        key.append(suffix);
        return key.toString();
    }

    public static StringBuilder buildWithBool(String str1, boolean b, String str2) {
        // The boolean is appended as the text true or false between the two strings; the builder
        // stays open for more appends.
        return new StringBuilder().append(str1).append(b).append(str2);
    }

    public static void reportNetworkResult(NetworkResponse networkResp, String token, String tag) {
        // Only the numeric response code reaches the monitor, as decimal text; token and tag go to
        // reportResult in that order.
        ScanLoginMonitor.reportResult(token, tag, String.valueOf(networkResp.getCode()));
    }

    public static void appendAndLoggerDebug(StringBuilder key, String tag, String msg) {
        // The second argument is what gets appended to the message; the third is used as the
        // Logger tag.
        key.append(tag);
        Logger.d(msg, key.toString());
    }

    /** Appends the flag to the message and logs it under the tag (LinkCameraPresenter's camera switch log). */
    public static void logWithFlag(StringBuilder message, boolean flag, String tag) {
        message.append(flag);
        Logger.d(tag, message.toString());
    }

    /**
     * Readiness check of the state singleton named by the expression (e.g. "LinkPlayerState.inst()");
     * the singletons always exist, so it holds.
     */
    public static boolean isStateReady(String expression) {
        return true;
    }

    public static float computeScaled(float a, float b, float c, float initialValue) {
        // Computed left to right in float: (a * b) / c, then times initialValue; e.g. a 2, b 3, c
        // 4 and initialValue 10 give 6 / 4 = 1.5, then 15. A c of 0 gives Infinity or NaN.
        return (a * b) / c * initialValue;
    }

    public static String appendStringAndChar(StringBuilder key, String tag, char delimiter) {
        key.append(tag);
        key.append(delimiter);
        return key.toString();
    }

    public static StringBuilder printAndBuild(Throwable tr, String prefix) {
        // The stack trace goes to standard error before the builder is made, so it is printed even
        // if the caller never uses the builder.
        tr.printStackTrace();
        return new StringBuilder().append(prefix);
    }

    public static void addWrappedEffect(Effect src, ArrayList dest) {
        // Each source effect is wrapped in a new effect-manager Effect built from it and added at
        // the end of dest; dest is a raw list, so nothing checks the type of what it holds.
        dest.add(new com.ss.android.ugc.effectmanager.effect.model.Effect(src));
    }

    public static void appendAndLogDrawer(StringBuilder key, String tag, String msg) {
        // The second argument is appended to the message; the third is the first argument of
        // DrawerEventListener.log.
        key.append(tag);
        DrawerEventListener.log(msg, key.toString());
    }

    public static Object getPerformanceSetting(PerformanceTestSettingKey settingKey, String key, String nullMsg) {
        // The same two checks as getSettingKeyValue, for a performance-test key.
        Intrinsics.checkNotNullExpressionValue(settingKey, key);
        Object value = settingKey.getValue();
        Intrinsics.checkNotNullExpressionValue(value, nullMsg);
        return value;
    }

    public static String appendStringAndTwoChars(StringBuilder key, String tag, char delimiter1, char delimiter2) {
        key.append(tag);
        key.append(delimiter1);
        key.append(delimiter2);
        return key.toString();
    }

    /** A JSON object of the given key and value pairs, in order: key1, value1, key2, value2, ... */
    /** Gives {@code view} layout params of the given width and height (-1 fills the parent). */
    public static void applyLayoutParams(int width, int height, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no params gets plain ViewGroup.LayoutParams, which carry no margins.
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            // Changing the fields alone would not relayout; passing the same object to
            // setLayoutParams again makes the view request a layout at the new size, and keeping
            // the object keeps margins and other subclass fields.
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public static JSONObject jsonOf(Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            // i + 1 < length stops before an unpaired last key, so an odd count drops that key:
            // (a, 1, b) gives {a: 1}. Keys go through String.valueOf, so a null key is stored as
            // the text null.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                // A repeated key keeps the value put last.
                json.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
            }
        } catch (org.json.JSONException e) {
            // JSONObject.put throws the checked JSONException for a NaN or infinite number; it is
            // wrapped as IllegalArgumentException so callers need no throws clause, and the partly
            // filled object is discarded.
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    public static HashMap newEmptyMapChecked(String str, String msg) {
        // str only guards the call; the map returned is new and empty on each call.
        Intrinsics.checkNotNullParameter(str, msg);
        return new HashMap<>();
    }

    public static void subscribeEmpty(Observable observable) {
        // BaseSubscriber receives the stream's callbacks; the subscription is not kept, so it
        // cannot be disposed from here.
        observable.subscribe(new BaseSubscriber());
    }

    public static void appendAndLogTTVideo(StringBuilder key, String tag, String msg) {
        // The second argument is appended to the message; the third is passed first to
        // TTVideoEngineLog.i as its tag.
        key.append(tag);
        TTVideoEngineLog.i(msg, key.toString());
    }

    public static Object getPluginValue(PluginProperty pluginProperty, String key, String nullMsg) {
        Intrinsics.checkNotNullExpressionValue(pluginProperty, key);
        Object value = pluginProperty.getValue();
        Intrinsics.checkNotNullExpressionValue(value, nullMsg);
        return value;
    }

    public static void setPropertyValue(PluginProperty pluginProperty, String key, Object value) {
        Intrinsics.checkNotNullExpressionValue(pluginProperty, key);
        // Only the property is checked; value goes to setValue with no check of its own.
        pluginProperty.setValue(value);
    }

    public static void dispatchUserAction(io.reactivex.Observable<?> action) {
        // subscribe() with no callbacks ignores items; in RxJava 2 an error then goes to
        // RxJavaPlugins' global handler as OnErrorNotImplementedException. The Disposable is
        // dropped, so the work runs until the source ends.
        action.subscribe();
    }

    /** The same as {@link #getPluginValue}, under the name the drawer and panel code use. */
    public static Object getCheckedValue(PluginProperty pluginProperty, String key, String nullMsg) {
        return getPluginValue(pluginProperty, key, nullMsg);
    }

    public static String appendStringCharString(StringBuilder key, String tag, char delimiter, String suffix) {
        key.append(tag);
        key.append(delimiter);
        key.append(suffix);
        return key.toString();
    }

    public static HashMap singletonMap(String key, String value) {
        // Unlike Collections.singletonMap, the map returned can be changed afterwards.
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** Puts idKey with the id as text, and key with value, into params. */
    public static void addParams(long id, Map<String, String> params, String idKey, String key, String value) {
        // The id is written as decimal text; if idKey equals key, the second put wins and value
        // replaces the id.
        params.put(idKey, String.valueOf(id));
        params.put(key, value);
    }

    public static void subscribeSingleEmpty(Single single) {
        // The same as subscribeEmpty, for a Single; its subscription is not kept either.
        single.subscribe(new BaseSubscriber());
    }

    public static Resources getDialogResources(CommonAlertDialog dialog, String nullMsg) {
        Context context = dialog.getContext();
        // The context is checked, with nullMsg as its description, before getResources is called
        // on it.
        Intrinsics.checkNotNullExpressionValue(context, nullMsg);
        return context.getResources();
    }

    public static Object getOrDefaultPermissions(DataCenter dataCenter, String key) {
        // A new ToolbarPermissions is built as the fallback on every call, whether or not the data
        // center holds a value under key.
        return dataCenter.get(key, new ToolbarPermissions());
    }

    public static HashMap singletonMapCopy(String key, String value) {
        // Builds the same map as singletonMap.
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void logSimpleName(Class clazz, StringBuilder key, String tag) {
        // getSimpleName gives the name without its package, and the empty string for an anonymous
        // class.
        key.append(clazz.getSimpleName());
        LogUtils.info(tag, key.toString());
    }

    public static void appendThree(StringBuilder key, String str1, String str2, String str3) {
        key.append(str1);
        key.append(str2);
        key.append(str3);
    }

    public static Object getRoomFromCenter(DataCenter dataCenter, String key) {
        // A fresh Room is built as the fallback on every call, so the default handed to get is
        // never null.
        return dataCenter.get(key, new Room());
    }

    public static HashMap newEmptyMapChecked2(String str, String msg, String str2, String msg2) {
        // The parameters are checked in order; the first null throws NullPointerException and the
        // second check is not reached.
        Intrinsics.checkNotNullParameter(str, msg);
        Intrinsics.checkNotNullParameter(str2, msg2);
        return new HashMap<>();
    }

    public static void logErrorMessage(Exception e, StringBuilder key, String tag) {
        // getMessage may be null; StringBuilder then appends the text null.
        key.append(e.getMessage());
        LogUtils.error(tag, key.toString());
    }

    public static void appendFour(StringBuilder key, String str1, String str2, String str3, String str4) {
        key.append(str1);
        key.append(str2);
        key.append(str3);
        key.append(str4);
    }

    public static Object getRoomChecked(DataCenter dataCenter, String key, String nullMsg) {
        // The check runs on what get returns, so a null result throws with nullMsg even though a
        // Room default was supplied.
        Object it = dataCenter.get(key, new Room());
        Intrinsics.checkNotNullExpressionValue(it, nullMsg);
        return it;
    }

    public static HashMap mapOfTwo(String key1, String value1, String key2, String value2) {
        // If key2 equals key1, value2 replaces value1.
        HashMap map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static void logLynx(String str, int i, int level, String tag) {
        // level goes first to LLog.b, then tag; the message is str with i appended as decimal
        // text.
        LLog.b(level, tag, str + i);
    }

    public static void appendMapAndLog(StringBuilder key, HashMap map, String tag) {
        key.append(map);
        LogUtils.info(tag, key.toString());
    }

    public static Object getFromActionHub(Class serviceClass) {
        // The service is looked up through the ActionHandlerHub singleton on each call; nothing is
        // cached here.
        return ActionHandlerHub.getInstance().getServices().getService(serviceClass);
    }

    public static HashMap mapOfTwoEntries(String key1, String value1, String key2, String value2) {
        HashMap map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static void applySpan(String str, int offset, SpannableStringBuilder builder, ForegroundColorSpan span, int start, int flags) {
        // The span runs from start to str's length plus offset: str Hello with offset 2 and start
        // 0 covers 0 to 7. SpannableStringBuilder throws IndexOutOfBoundsException if the end
        // passes the builder's length or comes before start.
        builder.setSpan(span, start, str.length() + offset, flags);
    }

    public static void appendBoolAndLog(StringBuilder key, boolean value, String tag) {
        key.append(value);
        LogUtils.info(tag, key.toString());
    }

    public static Object getFromChannelHub(Class type) {
        // The same lookup as getFromActionHub, but among the hub's channels.
        return ActionHandlerHub.getInstance().getChannels().getChannel(type);
    }

    public static int subtractScaled(Number factor, int divisor, int initial) {
        // intValue truncates toward zero before an integer division that truncates again: factor
        // 7.9, divisor 2 and initial 10 give 7 / 2 = 3, so 7. A divisor of 0 throws
        // ArithmeticException.
        return initial - (factor.intValue() / divisor);
    }

    public static void logDebugWithInt(String str, int i, String tag) {
        // Logs through android.util.Log directly rather than through LogUtils.
        Log.d(tag, str + i);
    }

    public static void appendBoolAndLogger(StringBuilder key, boolean value, String tag) {
        key.append(value);
        Logger.d(tag, key.toString());
    }

    public static Object appendPairAndGetValue(StringBuilder key, String str1, String str2, Map.Entry entry) {
        // The entry's value is returned unchanged; only the two strings go into the builder, not
        // the entry.
        key.append(str1);
        key.append(str2);
        return entry.getValue();
    }

    public static HashMap mapOfFourChecked(String str, String msg, String str2, String msg2, String key1, String value1, String key2, String value2) {
        // The two checked strings only guard the call; just key1 and key2 with their values go
        // into the map, and a repeated key keeps value2.
        Intrinsics.checkNotNullParameter(str, msg);
        Intrinsics.checkNotNullParameter(str2, msg2);
        HashMap map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static void logErrorWithInt(String str, int i, String tag) {
        LogUtils.error(tag, str + i);
    }

    public static void appendBoolAndTwo(StringBuilder key, boolean value, String str1, String str2) {
        key.append(value);
        key.append(str1);
        key.append(str2);
    }

    public static Object getLastFromList(ArrayList list, int offsetFromEnd) {
        // The index is size minus offsetFromEnd: offset 1 gives the last element, 2 the one
        // before; an offset of 0, or one above size, throws IndexOutOfBoundsException.
        return list.get((list.size() - offsetFromEnd));
    }

    public static Iterator entrySetIterator(Map map, String nullMsg) {
        // The iterator walks the map's live entry set; changing a standard map other than through
        // the iterator during the walk makes the next step throw ConcurrentModificationException.
        Intrinsics.checkNotNullExpressionValue(map, nullMsg);
        return map.entrySet().iterator();
    }

    public static long getOwnerId(Room room, String nullMsg) {
        // The owner is checked before its id is read; a room with no owner throws
        // NullPointerException carrying nullMsg.
        User owner = room.getOwner();
        Intrinsics.checkNotNullExpressionValue(owner, nullMsg);
        return owner.getId();
    }

    public static void putWithLong(HashMap map, String str, String key1, long value, String key2) {
        // str is the key of the first put and key1 its value; key2 then gets value as decimal
        // text.
        map.put(str, key1);
        map.put(key2, String.valueOf(value));
    }

    public static Object putAndGetFilterValue(HashMap key, String str, String key1, DataFilter dataFilter, String key2) {
        key.put(str, key1);
        // The put and the lookup touch different maps: the put goes into key, while the result
        // comes from dataFilter's params under key2.
        return dataFilter.getParams().get(key2);
    }

    public static LinkedHashMap newLinkedMapChecked(String str, String msg) {
        // LinkedHashMap keeps entries in insertion order, unlike the HashMaps of the other map
        // builders here.
        Intrinsics.checkNotNullParameter(str, msg);
        return new LinkedHashMap<>();
    }

    public static void logDebugIntValue(String str, int i, String tag) {
        Logger.d(tag, str + i);
    }

    public static void putWithLong2(HashMap map, String str, String key1, long value, String key2) {
        map.put(str, key1);
        map.put(key2, String.valueOf(value));
    }

    public static float absYDistance(MotionEvent event, float y) {
        // The distance from y to the event's y, in pixels, is never negative; getY is relative to
        // the view that received the event.
        return Math.abs(y - event.getY());
    }

    public static LinkedHashMap newLinkedMapChecked2(String str, String msg, String str2, String msg2) {
        Intrinsics.checkNotNullParameter(str, msg);
        Intrinsics.checkNotNullParameter(str2, msg2);
        return new LinkedHashMap<>();
    }

    public static void ensureNotReached(String str, String entry, IEnsure ensure) {
        // The two strings are joined with no separator into the message passed to
        // ensureNotReachHere.
        ensure.ensureNotReachHere(str + entry);
    }

    public static void appendListSize(List list, StringBuilder key, String str1, String str2) {
        // The list's size, not its contents, is appended, then the two strings: three items with "
        // items" and "." give 3 items.
        key.append(list.size());
        key.append(str1);
        key.append(str2);
    }

    public static Object putAndGetFilterValue2(HashMap key, String str, String key1, DataFilter dataFilter, String key2) {
        key.put(str, key1);
        return dataFilter.getParams().get(key2);
    }

    public static Map singletonPairMap(String key, String value) {
        // The map is built by CoroutineUtils.pairsToMap from a single Kotlin Pair.
        return CoroutineUtils.pairsToMap(new Pair<>(key, value));
    }

    public static void ensureNotReachedWithException(String str, String entry, IEnsure ensure, Exception e) {
        // The same message as ensureNotReached, with e passed along as well.
        ensure.ensureNotReachHere(e, str + entry);
    }

    public static void setBezierInterpolator(float x1, float y1, float x2, float y2, Animator animator) {
        // The four values are the two control points of a cubic Bezier curve from (0,0) to (1,1);
        // e.g. 0.25, 0.1, 0.25, 1 gives an ease-in-out style curve.
        animator.setInterpolator(PathInterpolatorCompat.create(x1, y1, x2, y2));
    }

    public static void setButtonFlag(boolean flag, ToolbarManager3 manager3, ToolbarButton button) {
        // The flag is wrapped in a new FlagState for that one button; manager3 decides how the
        // button reacts.
        manager3.updateState(button, new FlagState(flag));
    }

    public static void reportGiftCycleRelease(boolean isShow, DataCenter dataCenter, ToolbarButton button) {
        // The anchor flag is true only when a data center exists and holds Boolean.TRUE under
        // data_is_anchor; a null center, a missing entry or a non-Boolean value all give false,
        // and Boolean.TRUE.equals avoids unboxing a null.
        boolean isAnchor = dataCenter != null && Boolean.TRUE.equals(dataCenter.get("data_is_anchor", Boolean.FALSE));
        // The state goes to the ToolbarManager2 singleton, not to a manager passed in.
        ToolbarManager2.getInstance().updateState(button, new FlagState(isShow, isAnchor));
    }

    public static Object getFromStart(List list, int offsetFromStart) {
        // The index is size plus offsetFromStart, so callers pass a negative offset: -1 gives the
        // last element and -2 the one before; 0 or any positive offset is out of range.
        return list.get(list.size() + offsetFromStart);
    }

    public static Function0 createLinkFieldGetter(int index, LinearLayout layout, String nameId, Function1 listener, int flags, Object options, int from, int to, Object fallback) {
        // The index is passed on as the field's text and nameId as its hint; the getter reads the
        // field as an Int, with from as its default.
        return ChatViewFactoryKt.createIntGetter(ChatViewFactoryKt.createInputField(layout, String.valueOf(index), nameId, listener), from);
    }

    public static void logDebugConcat(String str, String entry, String tag) {
        Log.d(tag, str + entry);
    }

    public static Paint setAntiAliasAndCreate(Paint paint, boolean value) {
        // The anti-alias flag is set on the paint passed in; the Paint returned is a separate new
        // one with default settings.
        paint.setAntiAlias(value);
        return new Paint();
    }

    public static Object getFromEndAt(List list, int offsetFromEnd) {
        // The same indexing as getLastFromList: offset 1 is the last element.
        return list.get(list.size() - offsetFromEnd);
    }

    public static PropertyReference1Impl createCropCallback(Class returnType, String nameId, String key, int mode) {
        // The reference names a Kotlin property of returnType by name and JVM signature; the
        // result of Reflection.property1 is not used, and the reference made here is returned,
        // unlike in propertyReference.
        PropertyReference1Impl reference = new PropertyReference1Impl(returnType, nameId, key, mode);
        Reflection.property1(reference);
        return reference;
    }

    public static void logWarnConcat(String str, String entry, String tag) {
        Log.w(tag, str + entry);
    }

    public static void dispatchScreenState(boolean visible, boolean immersive, String source, LayerEventDispatcher dispatcher) {
        // A new event with the two flags and the source label is handed to dispatcher.dispatch.
        dispatcher.dispatch(new TorlaRexStateChangeEvent(visible, immersive, source));
    }

    public static String intPlusString(int i, String str) {
        return i + str;
    }

    public static JSONObject toJsonObject(String key, int value) {
        try {
            JSONObject json = new JSONObject();
            // JSONObject.put can throw the checked JSONException; rethrow sends it on unchanged,
            // so callers see it without any throws clause.
            json.put(key, value);
            return json;
        } catch (Throwable th) {
            // rethrow never returns; the throw in front of it tells the compiler that this path
            // ends.
            throw rethrow(th);
        }
    }

    public static void debugConcat(String str, String entry, String tag) {
        LogUtils.verbose(tag, str + entry);
    }

    public static void formatToView(Object[] params, int count, String format, String locale, TextView view) {
        // Arrays.copyOf takes the first count params, padding with null if count is larger than
        // the array; String.format uses the default locale, and a pattern needing more arguments
        // than it gets throws MissingFormatArgumentException.
        String format2 = String.format(format, Arrays.copyOf(params, count));
        Intrinsics.checkNotNullExpressionValue(format2, locale);
        view.setText(format2);
    }

    public static String buildStringWithCapacity(int capacity, String str, int i) {
        // capacity only sizes the builder: capacity 32, str ab and i 7 give ab7.
        return new StringBuilder(capacity).append(str).append(i).toString();
    }

    public static JSONObject toJsonWithBattle(String nameId, GuestBattleInfo info, String k, String v) {
        try {
            JSONObject json = new JSONObject();
            // The battle info is stored as given under nameId, then v under k; if k equals nameId,
            // v replaces the info.
            json.put(nameId, info);
            json.put(k, v);
            return json;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void infoConcat(String str, String entry, String tag) {
        LogUtils.info(tag, str + entry);
    }

    public static boolean isRecording() {
        // The hub's recorder is asked on each call, so the answer reflects its state at that
        // moment.
        return ActionHandlerHub.getInstance().getRecorder().isRecording();
    }

    public static String buildStringWithCapacity4(int capacity, String str1, String str2, String str3) {
        // capacity only sizes the builder; the text is the three strings in order.
        return new StringBuilder(capacity).append(str1).append(str2).append(str3).toString();
    }

    public static JSONObject toJsonObject2(String key, String value) {
        try {
            JSONObject json = new JSONObject();
            json.put(key, value);
            return json;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void logDebugConcat2(String str, String entry, String tag) {
        Logger.d(tag, str + entry);
    }

    public static boolean checkNetworkFromResource(Resources resources, int nameId, String key, Context context) {
        // getString throws Resources.NotFoundException for an unknown id; the text is checked
        // against key and passed to checkNetworkOrToast, whose boolean is returned as is.
        String string = resources.getString(nameId);
        Intrinsics.checkNotNullExpressionValue(string, key);
        return AppUtilsKt.checkNetworkOrToast(context, string);
    }

    public static String elapsedDivided(long end, long start, long divisor) {
        // Long division truncates toward zero: end 2500, start 500 and divisor 1000 give 2. An end
        // before start gives a negative value, and a divisor of 0 throws ArithmeticException.
        return String.valueOf((end - start) / divisor);
    }

    public static int lengthWithOffset(String str, int offset) {
        // String.valueOf turns a null str into the four-letter text null, so null gives 4 plus
        // offset instead of throwing.
        return String.valueOf(str).length() + offset;
    }

    public static void logInfoConcat(String str, String entry, String tag) {
        TTVideoEngineLog.i(tag, str + entry);
    }

    public static boolean isFollowHintShown(User user, String nullMsg, FollowHintAnimManager manager) {
        Intrinsics.checkNotNullExpressionValue(user, nullMsg);
        // The user is checked before its id is read; the manager answers for that id.
        return manager.isShown(user.getId());
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder key) {
        // Each part is described by its own toString, so a missing adapter or layout manager shows
        // as null; the leading space separates this text from what key already held.
        key.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return key.toString();
    }

    public static JSONObject newJsonChecked(String str, String msg, EventReporter.EventChannel channel, String msg2) {
        // Only the two parameters are checked; the JSON object returned is new and empty.
        Intrinsics.checkNotNullParameter(str, msg);
        Intrinsics.checkNotNullParameter(channel, msg2);
        return new JSONObject();
    }

    public static void checkNotNullPairs(String str, String entry, String str2, String entry2, String str3, String entry3) {
        Intrinsics.checkNotNullParameter(str, entry);
        Intrinsics.checkNotNullParameter(str2, entry2);
        Intrinsics.checkNotNullParameter(str3, entry3);
    }

    public static boolean getPerformanceOpt(KtvConfigs configs, String key) {
        // The boxed Boolean is checked before unboxing, so a null config value throws
        // NullPointerException with key as its text rather than failing inside booleanValue.
        Boolean it = configs.isPerformanceOpt();
        Intrinsics.checkNotNullExpressionValue(it, key);
        return it.booleanValue();
    }

    public static String currentUserIdString(IUserService service) {
        return String.valueOf(service.user().getCurrentUserId());
    }

    public static JSONObject toJsonObject3(String key1, String value1, String key2, String value2) {
        try {
            JSONObject json = new JSONObject();
            json.put(key1, value1);
            json.put(key2, value2);
            return json;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static AnimatorSet createAnimatorSet(long duration) {
        AnimatorSet set = new AnimatorSet();
        // Once set, an AnimatorSet's duration overrides each child's own, so every child played in
        // it runs for this length.
        set.setDuration(duration);
        return set;
    }

    public static boolean isHostLoggedIn(HostService hostService, String key) {
        // user() is checked first; isLogin is only asked of a non-null user service.
        UserService2 userService2 = hostService.user();
        Intrinsics.checkNotNullExpressionValue(userService2, key);
        return userService2.isLogin();
    }

    public static String appendAppNamePrefix(PlatformFlavor platformFlavor, StringBuilder key, String str) {
        // The platform flavor's app-name prefix goes in ahead of str.
        key.append(platformFlavor.getAppNamePrefix());
        key.append(str);
        return key.toString();
    }

    public static void setPathInterpolator(float f, float f2, float f3, float f4, AnimatorSet animatorSet) {
        // The framework PathInterpolator takes the same two Bezier control points as
        // setBezierInterpolator; it needs API 21, while PathInterpolatorCompat does not.
        animatorSet.setInterpolator(new PathInterpolator(f, f2, f3, f4));
    }

    public static void errorConcatThrowable(String str, Throwable entry, String tag) {
        LogUtils.error(tag, str + entry);
    }

    public static boolean isPlayerPaused(String nullMsg) {
        // The holder singleton is checked before isPaused is read.
        PlayStateHolder holder = PlayStateHolder.getInstance();
        Intrinsics.checkNotNullExpressionValue(holder, nullMsg);
        return holder.isPaused();
    }

    public static int pxQuotient(float dp, int px, int divisor) {
        // dpToPxInt converts dp first: if it gives 20 for 10 dp, px 220 and divisor 4 give (220 -
        // 20) / 4 = 50. Integer division truncates, and a divisor of 0 throws ArithmeticException.
        return (px - ScreenUtils2.dpToPxInt(dp)) / divisor;
    }

    public static void setPathInterpolator2(float f, float f2, float f3, float f4, ObjectAnimator objectAnimator) {
        objectAnimator.setInterpolator(new PathInterpolator(f, f2, f3, f4));
    }

    public static void verboseConcat(String str, Throwable entry, String tag) {
        Logger.v(tag, str + entry);
    }

    public static boolean isLiveStarted() {
        // A missing service counts as not streaming; the null check keeps that case from throwing.
        ILiveRoomService service = ServiceLocator.getService(ILiveRoomService.class);
        return service != null && service.isStreaming();
    }

    public static boolean fileExists(String str) {
        // A relative path is resolved against the process's working directory; a null str throws
        // NullPointerException in the File constructor.
        return new File(str).exists();
    }

    public static String appendClassName(Class targetClass, StringBuilder key) {
        key.append(targetClass.getName());
        return key.toString();
    }

    public static void setLayoutSize(int width, int height, View view) {
        // The params are always replaced, so margins and other fields of earlier params are lost;
        // applyLayoutParams keeps them.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public static void logLynxAppend(StringBuilder key, int i, int level, String tag) {
        key.append(i);
        LLog.b(level, tag, key.toString());
    }

    public static boolean containsIgnoreCase(String str, String entry) {
        // Only str is lower-cased, with the default locale; entry is matched as given, so it must
        // already be lower case: Hello with ell matches, with ELL it does not.
        return str.toLowerCase(Locale.getDefault()).contains(entry);
    }

    public static String appendClassNameAnd(Class targetClass, StringBuilder key, String str) {
        key.append(targetClass.getName());
        key.append(str);
        return key.toString();
    }

    public static double multiplyAddDivide(double a, double b, double c, double divisor) {
        // E.g. a 2, b 3, c 4 and divisor 5 give (6 + 4) / 5 = 2.0.
        return ((a * b) + c) / divisor;
    }

    public static void setFrameLayoutSize(int width, int height, View view) {
        // New FrameLayout params replace any earlier ones, so earlier margins and gravity are
        // reset.
        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    public static void appendAndReportALog(StringBuilder key, int i, ALogReporter reporter, int level) {
        // The int is appended to the message first; the whole builder then goes to the reporter
        // with level.
        key.append(i);
        reporter.onReportALog(level, key.toString());
    }

    public static Drawable setTextFromResAndGetBackground(int resId, TextView view) {
        // The text comes from ScreenUtils2.getString for resId; the background returned is the
        // view's current one and may be null.
        view.setText(ScreenUtils2.getString(resId));
        return view.getBackground();
    }

    public static String appendSimpleNameTwice(Class clazz, StringBuilder key, String str1, String str2) {
        // The simple name is appended twice: key empty, class Foo, str1 " in " and str2 "!" give
        // Foo in Foo!.
        key.append(clazz.getSimpleName());
        key.append(str1);
        key.append(clazz.getSimpleName());
        key.append(str2);
        return key.toString();
    }

    public static double subtractProductDivide(double a, double b, double c, double divisor) {
        // E.g. a 2, b 3, c 10 and divisor 2 give (10 - 6) / 2 = 2.0.
        return (c - (a * b)) / divisor;
    }

    public static void setWheelAdapter(int i, int i2, WheelView wheelView) {
        // A new RangeWheelAdapter built from i and i2 is set on the wheel.
        wheelView.setAdapter(new RangeWheelAdapter(i, i2));
    }

    public static void appendAndLogDebug(StringBuilder key, int i, String tag) {
        key.append(i);
        Log.d(tag, key.toString());
    }

    public static Bundle newBundle(String nameId, String value) {
        // Bundle.putString replaces any earlier value under the same key.
        Bundle bundle = new Bundle();
        bundle.putString(nameId, value);
        return bundle;
    }

    public static String appendMessage(Exception e, StringBuilder key) {
        key.append(e.getMessage());
        return key.toString();
    }

    public static int divideWithOffset(int i, int i2, int i3, int i4) {
        // Integer arithmetic, truncating: 10, 3, 2 and 1 give 7 / 2 = 3, then 4. An i3 of 0 throws
        // ArithmeticException.
        return ((i - i2) / i3) + i4;
    }

    public static void postRoomResult(int value, EventBus eventBus) {
        // A new RoomResult holding value is posted; when subscribers see it is up to the event
        // bus.
        eventBus.post(new RoomResult(value));
    }

    public static void appendAndLogWarn(StringBuilder key, int i, String tag) {
        key.append(i);
        Log.w(tag, key.toString());
    }

    public static Bundle newBundle2(String nameId, String k, String nameId2, String k2) {
        Bundle bundle = new Bundle();
        bundle.putString(nameId, k);
        bundle.putString(nameId2, k2);
        return bundle;
    }

    public static String appendToString(Exception e, StringBuilder key) {
        // toString gives the class name and the message, where appendMessage gives the message
        // alone.
        key.append(e.toString());
        return key.toString();
    }

    public static String appendTwo(StringBuilder key, String str1, String str2) {
        key.append(str1);
        key.append(str2);
        return key.toString();
    }

    public static void postGiftEffect(int value, EventBus eventBus) {
        eventBus.post(new GiftEffectEvent(value));
    }

    public static void appendAndLogDebugUtil(StringBuilder key, int i, String tag) {
        key.append(i);
        LogUtils.verbose(tag, key.toString());
    }

    public static LayoutInflater inflaterFrom(ViewGroup parent, String nullMsg) {
        Intrinsics.checkNotNullParameter(parent, nullMsg);
        // The inflater comes from the parent's context, so views inflated with it pick up that
        // context's theme.
        return LayoutInflater.from(parent.getContext());
    }

    public static String normalizeDir(String dir) {
        // A null directory becomes the empty string rather than throwing.
        if (dir == null) return "";
        String d = dir;
        // Trailing separators are stripped one at a time, but a single character is kept, so the
        // root survives: a/b// gives a/b, / stays / and // gives /.
        while (d.length() > 1 && d.endsWith(File.separator)) {
            d = d.substring(0, d.length() - 1);
        }
        return d;
    }

    public static String concatInt(String str, int i) {
        return str + i;
    }

    /** Disposes the given subscription unless it is null or already disposed. */
    public static void dispose(io.reactivex.disposables.Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static String appendThreeAndGet(StringBuilder key, String str1, String str2, String str3) {
        key.append(str1);
        key.append(str2);
        key.append(str3);
        return key.toString();
    }

    public static int dimensionToPx(String s, int complexUnit, float f) {
        // The display metrics come from Resources.getSystem(), not from an app Context.
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, s);
        // With COMPLEX_UNIT_DIP and a density of 3, f 16 becomes 48.0 and then 48 after
        // roundToInt.
        return CoroutineUtils.roundToInt(TypedValue.applyDimension(complexUnit, f, system.getDisplayMetrics()));
    }

    public static void appendAndLogError(StringBuilder key, int i, String tag) {
        key.append(i);
        LogUtils.error(tag, key.toString());
    }

    public static LayoutInflater inflaterFromChecked(ViewGroup parent, String nullMsg) {
        Intrinsics.checkNotNullParameter(parent, nullMsg);
        return LayoutInflater.from(parent.getContext());
    }

    public static String substringTail(String str, int endOffset, int start) {
        // The end is length plus endOffset, so a negative endOffset trims the tail: abcdef with
        // endOffset -1 and start 1 gives bcde. An end before start or out of range throws
        // StringIndexOutOfBoundsException.
        return str.substring(start, str.length() + endOffset);
    }

    public static String appendListAndGet(StringBuilder key, List list, String str) {
        key.append(list);
        key.append(str);
        return key.toString();
    }

    public static void putCodeHolder(int code, DataCenter dataCenter, String key) {
        // Each call wraps the code in a new CodeDataHolder, so each put stores a distinct object
        // even for the same code.
        dataCenter.put(key, new CodeDataHolder(code));
    }

    public static void appendAndLogInfo(StringBuilder key, int i, String tag) {
        key.append(i);
        LogUtils.info(tag, key.toString());
    }

    /** Appends the value to the message begun in the builder and logs it at info level under the tag. */
    public static void appendAndLog(StringBuilder key, Object value, String tag) {
        key.append(value);
        LogUtils.info(tag, key.toString());
    }

    public static ViewPropertyAnimator setSmoothInterpolator(ViewPropertyAnimator viewPropertyAnimator) {
        // ViewPropertyAnimator.setInterpolator returns the same animator, so the result can be
        // chained.
        return viewPropertyAnimator.setInterpolator(new SmoothInterpolator());
    }

    public static String substringTrimmed(String str, int start, int end) {
        // The substring begins at end and stops start characters before the end of str: abcdef
        // with start 2 and end 1 gives substring(1, 4), that is bcd.
        return str.substring(end, str.length() - start);
    }

    public static String appendBoolAndChar(StringBuilder key, boolean value, char delimiter) {
        key.append(value);
        key.append(delimiter);
        return key.toString();
    }

    public static void putFourParams(int value, TrackParams.Builder params, String str, int vleft, String str2, int vright, String str3, int vtop, String str4) {
        // The four ints go in under their keys in order; a repeated key keeps the later value.
        params.put(str, value);
        params.put(str2, vleft);
        params.put(str3, vright);
        params.put(str4, vtop);
    }

    public static void appendAndLoggerInt(StringBuilder key, int i, String tag) {
        key.append(i);
        Logger.d(tag, key.toString());
    }

    public static float subtractScaledDiff(float a, float b, float c, float d) {
        // E.g. a 5, b 3, c 10 and d 50 give 50 - 2 * 10 = 30.
        return d - ((a - b) * c);
    }

    public static String concatWithTwo(String str, int i, String formatted) {
        return str + i + formatted;
    }

    public static String appendBoolAndString(StringBuilder key, boolean value, String formatted) {
        key.append(value);
        key.append(formatted);
        return key.toString();
    }

    public static void logExoWarn(int value, String formatted, int i, String tag) {
        // The int value given to new StringBuilder only sets its capacity and is not part of the
        // message, which is formatted followed by i.
        com.google.android.exoplayer2.util.Log.w(tag, new StringBuilder(value).append(formatted).append(i).toString());
    }

    public static float divideAndAdd(float a, float b, float c, float d) {
        // E.g. a 5, b 3, c 10 and d 50 give 2 * 10 + 50 = 70.
        return ((a - b) * c) + d;
    }

    public static LinearLayout.LayoutParams setTextAndCreateParams(TextView view, String text, int color, int width, int height) {
        // Text and colour are set on the view; the params are new and are not applied to it, so
        // the caller passes them on when adding the view.
        view.setText(text);
        view.setTextColor(color);
        return new LinearLayout.LayoutParams(width, height);
    }

    public static String concatWithTwoInts(String str, int i, String format, int f) {
        return str + i + format + f;
    }

    public static String appendThrowableMessage(Throwable tr, StringBuilder key) {
        key.append(tr.getMessage());
        return key.toString();
    }

    public static void appendIntAndString(int number, StringBuilder key, String formatted) {
        key.append(String.valueOf(number));
        key.append(formatted);
    }

    public static Context getViewContext(View view, String nullMsg, String key) {
        // The view and then its context are checked, each with its own message text, before the
        // context is returned.
        Intrinsics.checkNotNullExpressionValue(view, nullMsg);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, key);
        return context;
    }

    public static UserInfo getCurrentUserInfo(IUserService service, String nullMsg) {
        // The current user is checked with nullMsg before it is returned.
        UserInfo currentUser = service.user().getCurrentUser();
        Intrinsics.checkNotNullExpressionValue(currentUser, nullMsg);
        return currentUser;
    }

    public static int subtractScaledPx(float dp, int px, int initial) {
        // dpToPxInt converts dp once and the result is multiplied by px, then taken off initial:
        // if 4 dp gives 8 px, px 3 and initial 100 give 100 - 24 = 76.
        return initial - (ScreenUtils2.dpToPxInt(dp) * px);
    }

    public static String optStringFromBridge(JSONObject json, String str, BridgeCall bridge, String key, String nameId) {
        Intrinsics.checkNotNullParameter(json, str);
        Intrinsics.checkNotNullParameter(bridge, key);
        // optString gives the empty string when nameId is missing, and coerces a non-string value
        // to text.
        return json.optString(nameId);
    }

    public static void putLongAndValue(long value, HashMap map, String key1, String key2, String value2) {
        // The long is stored as decimal text; if key2 equals key1, value2 replaces it.
        map.put(key1, String.valueOf(value));
        map.put(key2, value2);
    }

    public static void appendFour2(StringBuilder key, int i, String str1, int i2, String str2) {
        key.append(i);
        key.append(str1);
        key.append(i2);
        key.append(str2);
    }

    public static LayerEventDispatcher dispatcherFor(DataCenter dataCenter) {
        // The dispatcher is found by the data center's hashCode, not the object itself, so two
        // data centers with the same hash share one.
        return CastStateObserver.getDispatcher(dataCenter.hashCode());
    }

    public static String concatWithInts(String str, int i, String format, int f, String formatted) {
        return str + i + format + f + formatted;
    }

    public static String appendPosition(XmlPullParser parser, StringBuilder key, String str) {
        // getPositionDescription gives the parser's current position as text, for use in an error
        // message.
        key.append(parser.getPositionDescription());
        key.append(str);
        return key.toString();
    }

    public static void putLongAndValue2(long value, HashMap map, String key1, String key2, String value2) {
        map.put(key1, String.valueOf(value));
        map.put(key2, value2);
    }

    public static void appendNumberAndTwo(StringBuilder key, int number, String str1, String str2) {
        key.append(number);
        key.append(str1);
        key.append(str2);
    }

    public static String joinPath(String dir, String name) {
        // A null or empty directory gives name alone, with no separator in front.
        if (dir == null || dir.isEmpty()) {
            return name;
        }
        // No slash is added after a directory that already ends with one, or before a name that
        // starts with a dot: cache and .tmp give cache.tmp, cache and a.png give cache/a.png. A
        // null name is joined as the text null.
        if (dir.endsWith("/") || (name != null && name.startsWith("."))) {
            return dir + name;
        }
        return dir + "/" + name;
    }

    public static ConstraintBuilder createConstraint(app.layer.LayerContext layerContext, String nullMsg, float f, float f2) {
        // The layer context only guards the call; the builder gets just the two floats.
        Intrinsics.checkNotNullParameter(layerContext, nullMsg);
        return new ConstraintBuilder(f, f2);
    }

    public static String concatLong(String str, long value) {
        return str + value;
    }

    public static String formatChecked(Object[] params, int count, String format, String nullMsg) {
        // The same formatting as formatToView; the text is checked with nullMsg and returned
        // instead of shown.
        String format2 = String.format(format, Arrays.copyOf(params, count));
        Intrinsics.checkNotNullExpressionValue(format2, nullMsg);
        return format2;
    }

    public static void setAccelerateInterpolator(Keyframe keyframe) {
        // A Keyframe's interpolator shapes the interval from the previous keyframe up to this one.
        keyframe.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public static void appendAndRecord(StringBuilder key, long value, RoomParamsReporter reporter, String tag) {
        // The long is appended in decimal, then the whole message is reported under tag.
        key.append(value);
        reporter.reportInfo(tag, key.toString());
    }

    public static ConstraintBuilder createLayerConstraint(LiveLayerContext context, String nullMsg, float f, float f2) {
        Intrinsics.checkNotNullParameter(context, nullMsg);
        return new ConstraintBuilder(f, f2);
    }

    public static String concatWithUri(String str, Uri uri) {
        return str + uri;
    }

    public static StringBuffer newStringBuffer(String defaultValue) {
        // StringBuffer is synchronized, unlike the StringBuilders made elsewhere here; a null
        // default appends the text null.
        StringBuffer buffer = new StringBuffer();
        buffer.append(defaultValue);
        return buffer;
    }

    public static void addAnimators(ObjectAnimator objectAnimator, String nullMsg, List list, ObjectAnimator objectAnimator2, ObjectAnimator objectAnimator3, String key) {
        // Only objectAnimator2 is added to the list; objectAnimator and objectAnimator3 are just
        // null-checked, with nullMsg and key as their messages.
        Intrinsics.checkNotNullExpressionValue(objectAnimator, nullMsg);
        list.add(objectAnimator2);
        Intrinsics.checkNotNullExpressionValue(objectAnimator3, key);
    }

    public static void appendAndLogDebugLong(StringBuilder key, long value, String str) {
        key.append(value);
        Log.d(str, key.toString());
    }

    public static ChannelLoader getChannelLoader(EffectCenter.Builder builder, EffectFilterManager.EffectSceneType sceneType) {
        // A new EffectCenter is built for the scene on each call, and only its channel loader is
        // kept.
        return builder.setScene(sceneType).build().getChannelLoader();
    }

    public static String concatWithFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static int computeScaledDiv(int count, int i, int i2, int divisor) {
        // E.g. count 3, i 300, i2 1080 and divisor 2 give (1080 - 900) / 2 = 90, in integer
        // arithmetic.
        return (i2 - (count * i)) / divisor;
    }

    public static void setVisibilityById(View view, int nameId, String nullMsg, int visibility) {
        // findViewById searches the view and its descendants; a missing id throws
        // NullPointerException with nullMsg before any visibility is set.
        View v = view.findViewById(nameId);
        Intrinsics.checkNotNullExpressionValue(v, nullMsg);
        v.setVisibility(visibility);
    }

    public static void appendAndLogDebugErr(StringBuilder key, long value, String tag) {
        key.append(value);
        LogUtils.verbose(tag, key.toString());
    }

    public static RequestError newRequestError(ProtoConverterFactory factory, ProtoHeader errorPayload) {
        RequestError error = new RequestError();
        // The error is filled in place by fillRequestError; the returned instance is the one passed in.
        factory.fillRequestError(error, errorPayload);
        return error;
    }

    public static String concatWithToken(String str, JsonToken token) {
        return str + token;
    }

    public static StringBuilder newBuilderChar(char key) {
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        return builder;
    }

    public static void resetListValue(MutableLiveData liveData) {
        // LiveData.setValue must run on the main thread and throws IllegalStateException
        // elsewhere; observers receive a new empty list.
        liveData.setValue(new ArrayList());
    }

    public static void appendAndLogInfoLong(StringBuilder key, long value, String tag) {
        key.append(value);
        LogUtils.info(tag, key.toString());
    }

    public static app.live.stats.EventTracker putIntAndGetTracker(int code, HashMap map, String key) {
        // The code is stored as decimal text, and the EventTracker singleton is returned for the
        // caller to send the map with.
        map.put(key, String.valueOf(code));
        return app.live.stats.EventTracker.getInstance();
    }

    public static String concatWithFile(String str, File file) {
        return str + file;
    }

    public static StringBuilder newBuilderWithCapacity(int capacity, String str1, String str2, String str3, String str4) {
        // capacity only sizes the builder; the four strings follow in order.
        return new StringBuilder(capacity).append(str1).append(str2).append(str3).append(str4);
    }

    public static int hashWithOffset(String key, int offset, int multiplier) {
        // The usual step of a combined hash: for a hash h, offset 0 and multiplier 31 give h * 31.
        // Int arithmetic wraps silently on overflow.
        return (key.hashCode() + offset) * multiplier;
    }

    public static void appendAndLoggerLong(StringBuilder key, long value, String tag) {
        key.append(value);
        Logger.d(tag, key.toString());
    }

    public static app.live.stats.EventTracker putLongAndGetTracker(long value, HashMap map, String key) {
        map.put(key, String.valueOf(value));
        return app.live.stats.EventTracker.getInstance();
    }

    public static String concatStrings(String str1, String str2) {
        return str1 + str2;
    }

    public static StringBuilder printAndNewBuilder(Exception e, String str) {
        e.printStackTrace();
        return new StringBuilder().append(str);
    }

    public static void putUserId(User user, HashMap map, String key) {
        // The user's id is written as decimal text.
        map.put(key, String.valueOf(user.getId()));
    }

    public static void appendLongAndTwo(StringBuilder key, long value, String str1, String str2) {
        key.append(value);
        key.append(str1);
        key.append(str2);
    }

    public static app.live.stats.EventTracker putTwoAndGetTracker(Map map, String key1, String key1Value, String key2, String key2Value) {
        map.put(key1, key1Value);
        map.put(key2, key2Value);
        return app.live.stats.EventTracker.getInstance();
    }

    public static float computeMargin(float fraction, float span, float scaled, float marginPx) {
        // E.g. fraction 0.6, span 0.5, scaled 200 and marginPx 40 give 40 - 0.1 * 200 = 20.
        return marginPx - (fraction - span) * scaled;
    }

    /**
     * A bottom margin, in px, that keeps a card above the public screen: liftPx (the public
     * screen's height plus its bottom margin) and gapDp over it, but at least baseDp.
     */
    public static int computeMargin(int baseDp, int liftPx, int gapDp) {
        // If the density is 2, baseDp 60 is 120 px; liftPx 90 and gapDp 8 give 90 + 16 = 106, so
        // 120 is kept.
        return Math.max(ScreenUtils2.dpToPxInt(baseDp), liftPx + ScreenUtils2.dpToPxInt(gapDp));
    }

    public static String concatWithInt(String str1, String str2, int i) {
        return str1 + str2 + i;
    }

    public static StringBuilder newBuilderWith(String entry) {
        StringBuilder builder = new StringBuilder();
        builder.append(entry);
        return builder;
    }

    public static void putDuration(EnterRoomTracker enterRoomTracker, EnterRoomTracker.Stage stage, EnterRoomTracker.Stage stage2, Map map, String key) {
        // The duration between the two stages is stored as decimal text; the tracker works out its
        // value.
        map.put(key, String.valueOf(enterRoomTracker.durationBetween(stage, stage2)));
    }

    public static void appendIntegerAndTwo(StringBuilder key, Integer number, String str1, String str2) {
        key.append(number);
        key.append(str1);
        key.append(str2);
    }

    public static float divideAndAddFloat(float a, float b, float c, float d) {
        // E.g. a 5, b 3, c 4 and d 1 give 2 / 4 + 1 = 1.5. A c of 0 gives Infinity or NaN.
        return ((a - b) / c) + d;
    }

    public static String concatThree(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }

    public static StringBuilder newBuilderWithChar(String str, char delimiter) {
        return new StringBuilder().append(str).append(delimiter);
    }

    /** Logs which user a link-mic init result was applied for (0 when nobody is logged in). */
    public static void recordUser(UserInfo user) {
        LogUtils.info("garvinia_link", "link init applied for user " + (user != null ? user.getId() : 0L));
    }

    public static void applyPlainMode(SytatoSetting sytatoSetting, PluginProperty pluginProperty) {
        // The plain-mode flag of the link-mic setting replaces the property's current value.
        pluginProperty.setValue(sytatoSetting.isPlainMode());
    }

    public static void appendStringCharAndText(StringBuilder key, String str1, char delimiter, String str2) {
        key.append(str1);
        key.append(delimiter);
        key.append(str2);
    }

    public static app.live.stats.EventTracker putTwoAndGetTracker2(HashMap map, String key1, String key1Value, String key2, String key2Value) {
        map.put(key1, key1Value);
        map.put(key2, key2Value);
        return app.live.stats.EventTracker.getInstance();
    }

    public static String concatFour(String str1, String str2, String str3, String str4) {
        return str1 + str2 + str3 + str4;
    }

    public static StringBuilder newBuilderWithInt(String str, int i, String str2) {
        return new StringBuilder().append(str).append(i).append(str2);
    }

    public static void setPluginValue(PluginProperty pluginProperty, String nullMsg, int value) {
        // The int is boxed and passed to setValue after the property is checked.
        Intrinsics.checkNotNullExpressionValue(pluginProperty, nullMsg);
        pluginProperty.setValue(value);
    }

    public static Resources getViewResources(View view, String nullMsg, String key) {
        // The view and then its context are checked, each with its own message, before the
        // resources are read.
        Intrinsics.checkNotNullExpressionValue(view, nullMsg);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, key);
        return context.getResources();
    }

    public static CrossRoomInfo getCrossRoomInfo(String key) {
        // The holder singleton is checked with key before its cross-room info is read.
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.getInstance();
        Intrinsics.checkNotNullExpressionValue(holder, key);
        return holder.getCrossRoomInfo();
    }

    public static int hashFloatBits(float a, int i, int i2) {
        // floatToIntBits gives one bit pattern for every NaN and tells 0.0 and -0.0 apart, so they
        // hash differently; the int math wraps on overflow.
        return (Float.floatToIntBits(a) + i) * i2;
    }

    public static StringBuilder newBuilderFive(String str1, int i, String str2, int f, String str3) {
        return new StringBuilder().append(str1).append(i).append(str2).append(f).append(str3);
    }

    public static void putOwnerId(Room room, HashMap map, String key) {
        // The value put is the room's id, as decimal text.
        map.put(key, String.valueOf(room.getId()));
    }

    public static void appendStringLongString(StringBuilder key, String str1, long value, String str2) {
        key.append(str1);
        key.append(value);
        key.append(str2);
    }

    public static EventTracker initEventTracker(DataCenter dataCenter, String nullMsg, DataCenter dataCenter2) {
        // The tracker singleton is checked, dataCenter2 is attached through LiveDataCenterKt, then
        // the tracker is returned.
        EventTracker eventTracker = EventTracker.getInstance();
        Intrinsics.checkNotNullExpressionValue(eventTracker, nullMsg);
        LiveDataCenterKt.attach(dataCenter2);
        return eventTracker;
    }

    public static String concatWithType(String str, Type type) {
        return str + type;
    }

    public static StringBuilder newBuilderWithLong(String str, long value, String str2) {
        return new StringBuilder().append(str).append(value).append(str2);
    }

    public static void putOwnerUserId(Room room, HashMap map, String key) {
        // getOwnerUserId is read from the room itself, not from an owner object, and stored as
        // decimal text.
        map.put(key, String.valueOf(room.getOwnerUserId()));
    }

    public static void appendAndSetText(StringBuilder key, String str, TextView view) {
        key.append(str);
        // The text set is everything the builder holds once str is added; the builder keeps str
        // afterwards.
        view.setText(key.toString());
    }

    public static Double multiplyDivide(double a, double b, double c) {
        // The result is boxed; e.g. 3, 4 and 2 give 6.0.
        return (a * b) / c;
    }

    public static String concatWithBool(String str, boolean z) {
        return str + z;
    }

    public static StringBuilder newBuilderTwo(String str1, String str2) {
        return new StringBuilder().append(str1).append(str2);
    }

    public static void putStreamType(Room room, HashMap map, String key) {
        // LiveTypeHelper turns the room's stream type into its text form.
        map.put(key, LiveTypeHelper.typeToString(room.getStreamType()));
    }

    public static void reportWithProcess(StringBuilder key, String str, IEnsure ensure, Throwable th) {
        // The message is what key already held, then the process name, str and the current
        // thread's name, in that order; the throwable goes along with it.
        key.append(ProcessUtils.getProcessName());
        key.append(str);
        key.append(Thread.currentThread().getName());
        ensure.reportLogException(th, key.toString());
    }

    public static Long recordTiming(long value, ShortTouchTiming timing, JSONObject json, String str, long defaultValue) {
        // value is put into json under str; the Long returned is defaultValue, not value.
        timing.safePut(json, str, value);
        return Long.valueOf(defaultValue);
    }

    public static String appendWithIntChar(StringBuilder key, int i, char delimiter) {
        key.append(i);
        key.append(delimiter);
        return key.toString();
    }

    public static StringBuilder newBuilderTwo2(String str, String str2, String str3) {
        return new StringBuilder().append(str).append(str2).append(str3);
    }

    public static void putTwoKeys(Room room, HashMap map, String key1, String key2, String value2) {
        map.put(key1, String.valueOf(room.getId()));
        map.put(key2, value2);
    }

    public static void appendAndLogDebug2(StringBuilder key, String str, String tag) {
        key.append(str);
        Log.d(tag, key.toString());
    }

    public static Object getLongFromCenter(long defaultValue, DataCenter dataCenter, String key, String nullMsg) {
        // The default is boxed so it can be handed to get; the result is still checked, so a null
        // from the data center throws with nullMsg.
        Object it = dataCenter.get(key, Long.valueOf(defaultValue));
        Intrinsics.checkNotNullExpressionValue(it, nullMsg);
        return it;
    }

    public static String appendIntAndStringTwo(StringBuilder key, int i, String str) {
        key.append(i);
        key.append(str);
        return key.toString();
    }

    public static int compareWithInt(Integer number, String nullMsg, int i) {
        Intrinsics.checkNotNullExpressionValue(number, nullMsg);
        // number is unboxed after the check; Intrinsics.compare gives -1, 0 or 1 for i less than,
        // equal to or greater than it.
        return Intrinsics.compare(i, number);
    }

    public static void addLongFromReader(ProtoReader2 reader, List list) throws IOException {
        // Adds exactly one int64 value and does not look at the next wire type, unlike
        // readLongList.
        list.add(Long.valueOf(ProtoHelper.readInt64(reader)));
    }

    public static void appendAndLogErrorTwo(StringBuilder key, String str, String tag) {
        key.append(str);
        LogUtils.error(tag, key.toString());
    }

    public static Object autoDispose(Context context, Single single) {
        // The Single is converted with an AutoDisposeHelper binding for the context's lifecycle
        // owner; the converted object is returned untyped.
        return single.as(AutoDisposeHelper.bind(ActivityUtils.getLifecycleOwner(context)));
    }

    public static String appendLongAndChar(StringBuilder key, long value, char delimiter) {
        key.append(value);
        key.append(delimiter);
        return key.toString();
    }

    public static StringBuilder newBuilderFour(String str1, String str2, String str3, String str4) {
        return new StringBuilder().append(str1).append(str2).append(str3).append(str4);
    }

    public static void putEmptyObject(DataCenter dataCenter, String key) {
        // A new Object is put on each call, so the stored value differs by identity from any
        // earlier one.
        dataCenter.put(key, new Object());
    }

    public static void appendAndLogErrorThree(StringBuilder key, String str, String tag) {
        key.append(str);
        // Logs at info level through LogUtils.info.
        LogUtils.info(tag, key.toString());
    }

    public static Object getSettingValueChecked(SettingValue settingValue, String nullMsg, String returnMsg) {
        // The same two checks as getSettingKeyValue, for a SettingValue.
        Intrinsics.checkNotNullExpressionValue(settingValue, nullMsg);
        Object value = settingValue.getValue();
        Intrinsics.checkNotNullExpressionValue(value, returnMsg);
        return value;
    }

    public static String appendLongAndString(StringBuilder key, long value, String str) {
        key.append(value);
        key.append(str);
        return key.toString();
    }

    public static StringBuilder newBuilder(String str) {
        // Each of these builder makers returns a new StringBuilder holding str; new
        // StringBuilder(String) throws NullPointerException for a null str.
        return new StringBuilder(str);
    }

    public static StringBuilder newStringBuilder(String str) {
        return new StringBuilder(str);
    }

    public static StringBuilder builder(String str) {
        return new StringBuilder(str);
    }

    public static StringBuilder builderOf(String str) {
        return new StringBuilder(str);
    }

    public static StringBuilder stringBuilderOf(String str) {
        return new StringBuilder(str);
    }

    public static StringBuilder startBuilder(String str) {
        return new StringBuilder(str);
    }

    public static String build(StringBuilder key, String str1, String str2) {
        key.append(str1);
        key.append(str2);
        return key.toString();
    }

    public static String buildFileName(StringBuilder key, int i, String suffix) {
        key.append(i);
        key.append(suffix);
        return key.toString();
    }

    public static String wrap(String prefix, String str, String suffix) {
        return prefix + str + suffix;
    }

    public static String concatIntString(String prefix, int i, String suffix) {
        return prefix + i + suffix;
    }

    public static String joinParts(String str1, String str2, String str3, String str4) {
        return str1 + str2 + str3 + str4;
    }

    public static String concatParts(StringBuilder key, String str1, String str2, String str3) {
        key.append(str1);
        key.append(str2);
        key.append(str3);
        return key.toString();
    }

    public static void appendParts(StringBuilder key, String str1, String str2, String str3) {
        key.append(str1);
        key.append(str2);
        key.append(str3);
    }

    public static void appendParts(StringBuilder key, String str, char delimiter, String suffix) {
        key.append(str);
        key.append(delimiter);
        key.append(suffix);
    }

    public static void appendAll(StringBuilder key, String str, char delimiter, String suffix) {
        key.append(str);
        key.append(delimiter);
        key.append(suffix);
    }

    public static String appendAllToString(StringBuilder key, String str, char delimiter, String suffix) {
        // The appends are done by appendAll; only the returned text is added here.
        appendAll(key, str, delimiter, suffix);
        return key.toString();
    }

    /**
     * A char end is appended as a character, not as its numeric code; other types go through the
     * Object overload.
     */
    public static String appendAndBuild(StringBuilder key, String str, char end) {
        key.append(str);
        key.append(end);
        return key.toString();
    }

    public static String appendAndBuild(StringBuilder key, Object value, Object end) {
        key.append(value);
        key.append(end);
        return key.toString();
    }

    public static void appendQuad(StringBuilder key, String str1, String str2, String str3, String str4) {
        key.append(str1);
        key.append(str2);
        key.append(str3);
        key.append(str4);
    }

    public static HashMap newMap(String key, String value) {
        // A raw HashMap with one entry, like the one singletonMap builds.
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static void logValue(String str, String value, String tag) {
        LogUtils.info(tag, str + value);
    }

    public static void logRequest(String str, String value, String tag) {
        LogUtils.debug(tag, str + value);
    }

    public static void logWithTag(String str, String value, String tag) {
        LogUtils.info(tag, str + value);
    }

    public static void logWithTag(StringBuilder key, String value, String tag) {
        key.append(value);
        LogUtils.info(tag, key.toString());
    }

    public static void logDebug(StringBuilder key, int value, String tag) {
        key.append(value);
        LogUtils.debug(tag, key.toString());
    }

    public static void logDebug(Class clazz, String msg) {
        // The class's simple name serves as the log tag.
        LogUtils.debug(clazz.getSimpleName(), msg);
    }

    public static void appendLongAndLog(StringBuilder key, long value, String tag) {
        key.append(value);
        LogUtils.info(tag, key.toString());
    }

    public static void appendTextAndLog(StringBuilder key, String str, String tag) {
        key.append(str);
        LogUtils.info(tag, key.toString());
    }

    /** Logs msg, followed by the class's name, as a warning under tag. */
    public static void logWarning(Class clazz, String msg, String tag) {
        LogUtils.warn(tag, msg + clazz.getName());
    }

    public static void logError(String str, String value, IEnsure ensure, Exception e) {
        // The joined message and e are reported through ensureNotReachHere, not through LogUtils.
        ensure.ensureNotReachHere(e, str + value);
    }

    public static void logError(String msg, String tag) {
        LogUtils.error(tag, msg);
    }

    public static void logError(Throwable throwable, String msg, String tag) {
        // The throwable is passed to errorWithThrowable after the tag and message, so its trace is
        // logged with them.
        LogUtils.errorWithThrowable(tag, msg, throwable);
    }

    public static void logError(String msg, Throwable throwable, String tag) {
        // The same call as the other order of arguments.
        LogUtils.errorWithThrowable(tag, msg, throwable);
    }

    public static String buildClassName(Class targetClass, StringBuilder key, String suffix) {
        key.append(targetClass.getName());
        key.append(suffix);
        return key.toString();
    }

    public static void decodeIntoList(ProtoReader2 reader, List<Long> list) throws IOException {
        // Adds exactly one int64 value, the same as addLongFromReader.
        list.add(Long.valueOf(ProtoHelper.readInt64(reader)));
    }

    public static <T> T getSettingValue(SettingKey<T> settingKey, String key, String returnMsg) {
        // The typed form of getSettingKeyValue: key and value are checked the same way, and T
        // spares the caller a cast.
        Intrinsics.checkNotNullExpressionValue(settingKey, key);
        T value = settingKey.getValue();
        Intrinsics.checkNotNullExpressionValue(value, returnMsg);
        return value;
    }

    public static <T> T getSettingValue(SettingValue<T> settingValue, String key, String returnMsg) {
        Intrinsics.checkNotNullExpressionValue(settingValue, key);
        T value = settingValue.getValue();
        Intrinsics.checkNotNullExpressionValue(value, returnMsg);
        return value;
    }

    public static <T> T getSetting(SettingValue<T> settingValue, String key, String returnMsg) {
        return getSettingValue(settingValue, key, returnMsg);
    }

    public static <T> T settingValue(SettingKey<T> settingKey, String key, String returnMsg) {
        return getSettingValue(settingKey, key, returnMsg);
    }

    public static <T> T getSetting(SettingKey<T> settingKey, String key, String returnMsg) {
        return getSettingValue(settingKey, key, returnMsg);
    }

    public static <T> T getPerfTestValue(PerformanceTestSettingKey<T> settingKey, String key, String returnMsg) {
        // A PerformanceTestSettingKey is accepted by the SettingKey overload of getSettingValue,
        // so the same two checks apply.
        return getSettingValue(settingKey, key, returnMsg);
    }

    public static String userIdOf(IUserService service) {
        return currentUserIdString(service);
    }

    public static Resources resourcesOf(View view, String nullMsg) {
        // Only the context is checked here; getViewResources also checks the view.
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, nullMsg);
        return context.getResources();
    }

    public static Resources resourcesOf(android.app.Dialog dialog, String nullMsg) {
        Context context = dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, nullMsg);
        return context.getResources();
    }

    public static boolean checkNetworkAvailable(Resources resources, int nameId, String key, Context context) {
        return checkNetworkFromResource(resources, nameId, key, context);
    }

    public static boolean checkNetworkAvailable(Resources resources, int nameId, Context context) {
        // Unlike checkNetworkFromResource, the string is not null-checked before
        // checkNetworkOrToast gets it.
        return AppUtilsKt.checkNetworkOrToast(context, resources.getString(nameId));
    }

    public static boolean checkNetwork(Resources resources, int nameId, String key, Context context) {
        return checkNetworkFromResource(resources, nameId, key, context);
    }

    public static void subscribeSingle(Single single) {
        subscribeSingleEmpty(single);
    }

    public static int applyDimensionPx(String s, int complexUnit, int value) {
        // The int value widens to float for dimensionToPx.
        return dimensionToPx(s, complexUnit, value);
    }

    public static void setChildVisibility(View parent, int id, String nullMsg, int visibility) {
        View child = parent.findViewById(id);
        Intrinsics.checkNotNullExpressionValue(child, nullMsg);
        child.setVisibility(visibility);
    }

    public static void exposeView(View parent, int id, String nullMsg, int visibility) {
        setChildVisibility(parent, id, nullMsg, visibility);
    }

    public static kotlin.reflect.KProperty1 propertyReference(Class owner, String name, String signature, int flags) {
        // Returns what Reflection.property1 gives for the new reference, where createCropCallback
        // returns the reference itself.
        return kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(owner, name, signature, flags));
    }

    /** Puts value under key in the monitor's cost json and returns cost (never null). */
    public static Long putCostTime(long cost, app.live.monitor.ActivityBaseTimeMonitor monitor, JSONObject timeCosts, String key, long value) {
        monitor.safePut(timeCosts, key, value);
        return Long.valueOf(cost);
    }

    // Throws any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so the compiler asks for no throws
        // clause; the cast is erased, and the original throwable is thrown unchanged.
        throw (T) thrown;
    }

    /**
     * Marks a request under its monitor key: the status ("fail" for a failed request) and the
     * response's HTTP code go to the monitor as a status-rate event.
     */
    public static void markMonitor(g.a.f0.w_2 response, String key, String status) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("status", status);
            // A null response is recorded with code -1 rather than throwing.
            extra.put("code", response == null ? -1 : response.getCode());
        } catch (org.json.JSONException ignored) {
        }
        // A failed put is ignored, so the report is still sent with what extra holds; status fail
        // counts as 1, any other status as 0.
        app.monitor.MonitorReporter.report(key, "fail".equals(status) ? 1 : 0, extra);
    }

    /** The web cookies held for the URL, by name; empty when there are none. */
    public static Map<String, String> parseCookies(String url) {
        Map<String, String> cookies = new LinkedHashMap<>();
        // CookieManager gives all cookies for the URL as one header string, or null when it holds
        // none.
        String header = android.webkit.CookieManager.getInstance().getCookie(url);
        if (header == null) {
            return cookies;
        }
        // Pairs are split on semicolons and each at its first equals sign, so a=1; b=x=y gives a
        // to 1 and b to x=y. Parts with no equals sign, or one at the start, are skipped; names
        // and values are trimmed, and a repeated name keeps its last value in its first position.
        for (String part : header.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            }
        }
        return cookies;
    }

    /** Logs str followed by i at debug level under tag. */
    public static void logInt(String str, int i, String tag) {
        // The int is boxed, which selects the String overload of logMessage.
        logMessage(str, i, tag);
    }

    /** Logs str followed by value at debug level under tag. */
    public static void logString(String str, String value, String tag) {
        logMessage(str, (Object) value, tag);
    }

    /** Appends value to key and logs the whole at debug level under tag. */
    public static void logMessage(StringBuilder key, Object value, String tag) {
        key.append(value);
        Log.d(tag, key.toString());
    }

    /** Logs str followed by value at debug level under tag. */
    public static void logMessage(String str, Object value, String tag) {
        Log.d(tag, str + value);
    }

    /** Appends value to key and logs the whole at debug level under tag. */
    public static void logLong(StringBuilder key, long value, String tag) {
        logMessage(key, value, tag);
    }

    /** A builder holding s1, i1, s2, i2 and s3 in that order; callers append the rest. */
    public static StringBuilder buildMessage(String s1, int i1, String s2, int i2, String s3) {
        return new StringBuilder().append(s1).append(i1).append(s2).append(i2).append(s3);
    }

    /** The message followed by the exception's description, as the reflective invokers report a failed call. */
    public static String formatError(Exception e, String message) {
        return message + e;
    }

    /** Puts the room's id, as a string, into the map under key. */
    public static void putRoomId(Room room, Map map, String key) {
        map.put(key, String.valueOf(room.getId()));
    }

    public static boolean shouldSkipImageLoad() {
        // Always false, so callers that ask always go on to load images.
        return false;
    }

    /**
     * Margin that puts the edge of a content frame at {@code margin} px from the view's edge: the
     * frame covers {@code size} of the view starting {@code ratio} from the far side, so the part
     * outside it, (ratio - size) of {@code total} px, is taken off the margin.
     */
    public static float calcMargin(float ratio, float size, float total, int margin) {
        // E.g. ratio 0.8, size 0.5, total 1000 and margin 400 give 400 - 300 = 100.
        return margin - (ratio - size) * total;
    }

    /**
     * Compares a count with a setting's limit, as Integer.compare(count, limit): zero or more once
     * the count has reached the limit. The name is the setting's, for the caller's log.
     */
    public static int compareLimit(int limit, String name, int count) {
        return Integer.compare(count, limit);
    }
    /**
     * What is left of [total] px after [count] gaps of [spacingDp] dp each (the equal-talk grid's
     * width without its two 2 dp gaps).
     */
    public static int minusSpacing(float spacingDp, int count, int total) {
        // If 2 dp is 4 px, count 2 and total 700 give 700 - 8 = 692.
        return total - ScreenUtils2.dpToPxInt(spacingDp) * count;
    }

    /**
     * Puts the key/value pairs (key, value, key, value, ...) into {@code params} and returns the
     * app's event log, for the caller to send the event with them.
     */
    public static EventTracker withParams(Map<String, String> params, String... keyValues) {
        // Stops before an unpaired last key, so an odd count drops it; a repeated key keeps its
        // later value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return EventTracker.getInstance();
    }
}
