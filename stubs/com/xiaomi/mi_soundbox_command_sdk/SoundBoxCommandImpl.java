// Replaces the sound box's command SDK (com.xiaomi.mi_soundbox_command_sdk.SoundBoxCommandImpl),
// a device stand-in: it keeps the context, handler and callback it is given; with no sound box
// service to bind, no command ever arrives.
package com.xiaomi.mi_soundbox_command_sdk;

import android.content.Context;
import android.os.Handler;

public class SoundBoxCommandImpl {
    private Context context;
    private Handler handler;
    private UserCommandCallback userCommandCallback;

    public SoundBoxCommandImpl() {
    }

    /** Keeps the application context and the handler that commands would be delivered on. */
    public void initialize(Context context, Handler handler) {
        this.context = context == null ? null : context.getApplicationContext();
        this.handler = handler;
        LogHelper.i("initialize: no sound box service on this device");
    }

    public void setUserCommandCallback(UserCommandCallback callback) {
        this.userCommandCallback = callback;
    }

    public UserCommandCallback getUserCommandCallback() {
        return userCommandCallback;
    }
}
