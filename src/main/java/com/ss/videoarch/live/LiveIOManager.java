/*
 * Process-wide singleton whose public methods forward to native methods, each call made while
 * holding the instance lock. Every wrapper skips the native call unless initialized is true. Some
 * wrappers also return early with -1, null or nothing unless state equals STATE_PREPARED.
 * Throwables from native calls are caught and printed, never rethrown. As a Handler callback it
 * routes messages by code and, for code 3002, passes the string payload on to LiveStrategyManager.
 */
package com.ss.videoarch.live;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ss.videoarch.strategy.LiveStrategyManager;

import liveio.base.io.callback.EventCallback;
import liveio.base.io.callback.LiveIOCallbacks;
import liveio.base.io.callback.TaskCallback;

public class LiveIOManager implements Handler.Callback {
    public static LiveIOManager instance;

    public TaskCallback taskCallback = null;
    public EventCallback eventCallback = null;

    public boolean initialized = false;


    private static final int STATE_INIT = 0;
    private static final int STATE_PREPARED = 1;
    /**
     * volatile so the state checks made before taking the lock see writes from other threads.
     */
    public volatile int state = STATE_INIT;

    /**
     * The outer null test avoids locking once an instance exists; the inner test stops two threads
     * that both saw null from each creating one.
     */
    public static LiveIOManager getInstance(){
        if(instance == null){
            synchronized (LiveIOManager.class){
                if(instance == null){
                    instance = new LiveIOManager();
                }
            }
        }

        return instance;
    }

    /**
     * Rejects an empty session id or config before locking; unlike the getters below, it does not
     * look at state.
     */
    public void prepare(String sessionId, String vpassConfig){
        if(TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(vpassConfig)) {
            Log.e("LiveIO", "should not prepare with empty session id or vpass config");
            return;
        }

        synchronized (this){
            try {
                if(initialized){
                    _prepare(sessionId, vpassConfig);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns -1 when not prepared, when sessionId is empty, when not initialized or when the
     * native call throws; a native result of -1 looks the same to callers.
     */
    public long getLongValueByStr(String sessionId, int key){
        if(state != STATE_PREPARED) return -1;

        if(TextUtils.isEmpty(sessionId)) return -1;

        long ret = -1L;
        synchronized (this){
            try {
                if(initialized){
                    ret = _getLongValueByStr(sessionId, key);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Does nothing, without logging, unless prepared and initialized; strKey is passed through
     * without an emptiness check.
     */
    public void setInt64ByStrKey(int key, String strKey, long value) {
        if(state != STATE_PREPARED) return;

        synchronized (this){
            try {
                if(initialized){
                    _setInt64ValueByStrKey(key, strKey, value);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Has no state check, so it reaches native code whenever initialized is true; the result, -1
     * on any skip or failure, is logged at debug level.
     */
    public long getLongValue(int key){
        long ret = -1L;
        synchronized (this){
            try {
                if(initialized){
                    ret = _getLongValue(key);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        Log.d("LiveIO", "getLongValue key: " + key + " result: " + ret);
        return ret;
    }

    /**
     * Returns null when not prepared, when not initialized or when the native call throws.
     */
    public String getStringValue(int key){
        if(state != STATE_PREPARED) return null;

        String ret = null;

        synchronized (this){
            try {
                if(initialized){
                    ret = _getStringValue(key);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Only sessionId is checked; reason is passed through even when null or empty.
     */
    public void notifyFinish(String sessionId, String reason){
        if(TextUtils.isEmpty(sessionId)) {
            Log.e("LiveIO", "should not notify task finish with empty sessionId");
            return;
        }

        synchronized (this){
            try {
                if(initialized){
                    _notifyFnish(sessionId, reason);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 3000:
                if(taskCallback != null){
                    String message = (String) msg.obj;
                    if ((LiveIOCallbacks.TaskListener) taskCallback == null) {
                        throw null;
                    }
                    if (message != null) {
                        throw null;
                    }
                }
                break;
            case 3001:
                if(eventCallback != null) {
                    if ((Placeholder) msg.obj == null) {
                        throw null;
                    }
                    if ((LiveIOCallbacks.EventListener) eventCallback == null) {
                        throw null;
                    }
                }
                break;
            case 3002:
                // msg.obj must be a String or null for this code, otherwise the cast throws
                // ClassCastException.
                String message = (String) msg.obj;
                // Forwards the text with the fixed arguments 2 and 0; this code needs neither
                // callback field to be set.
                LiveStrategyManager.inst().notifyInfo(2, 0, message);
                break;
        }

        // Returning true tells the Handler that every message, including unrecognised codes, is
        // handled, so its own handleMessage is not called.
        return true;
    }

    /**
     * Each public wrapper above invokes these only while holding the instance lock.
     */
    private native void _setInt64ValueByStrKey(int key, String strKey, long value);

    private native void _notifyFnish(String sessionId, String reason);

    private native String _getStringValue(int key);

    private native long _getLongValue(int key);

    private native long _getLongValueByStr(String sessionId, int key);

    private native String _getStringValueByStr(String sessionId, int key);

    private native void _setInt64Value(int key, long value);

    private native void _setIntValue(int key, int value);

    private native void _setStringValue(int key, String value);

    private native void _setConfig(int key,String value);

    private native int _create();

    private native int _start();

    private native void _preConnect(String sessionId, String vpassConfig);

    private native void _prepare(String sessionId, String vpassConfig);

    private native void _close();

    public final class Placeholder {}
}
