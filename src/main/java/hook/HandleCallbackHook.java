/*
 * Intercepts messages on the main thread's handler mH by installing a singleton Handler.Callback
 * in mH's mCallback field, keeping the previous callback so messages can be chained to it.
 * handleMessage branches on msg.what. Below SDK 28, it rewrites activity launch records that name
 * a stub back to the real target. It passes launch objects to ActivityClientHook, renames created
 * stub services to their target service, and reports released service tokens to a stub manager.
 * Every message except code 134 then goes to the original callback if one exists. Returning false
 * from there lets Handler run mH's own handleMessage.
 */
package hook;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.thanos.common.util.ThanosReflectUtils;
import com.bytedance.thanos.hotupdate.comp.server.CompManagerHelper;

import app.process.AppEnv;
import app.reflect2.FieldReader;
import core.runtime.hotupdate.component.framework.ActivityThreadCompat;
import hook.system.ActivityClientHook;
import activity.stub.IncrementComponentManager;
import activity.stub.ServiceStubCompat;
import app.hotupdate.util.IntentExtrasUtils;
import app.hotupdate.util.Logger2;
import app.hotupdate.util.PackageInfoUtils;

public class HandleCallbackHook implements Handler.Callback {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    public volatile static HandleCallbackHook instance = null;

    public static HandleCallbackHook getInstance() {

        if (instance == null) {
            synchronized (HandleCallbackHook.class) {
                if (instance == null) {
                    instance = new HandleCallbackHook();
                }
            }
        }
        return instance;
    }

    /**
     * The callback mH had before install. Messages are passed on to it so that earlier handling
     * keeps working.
     */
    public Object originalCallback;
    public boolean hooked = false;

    /**
     * Synchronized and guarded by hooked, because installing twice would store this object as its
     * own originalCallback and make handleMessage recurse. hooked stays false when reflection
     * fails, so a later call tries again.
     */
    public synchronized void install() {
        if (hooked) {
            return;
        }
        try {
            Handler mH = (Handler) FieldReader.getFieldValue(ActivityThreadCompat.currentActivityThread(), "mH");
            originalCallback = FieldReader.getFieldValue(mH, "mCallback");
            FieldReader.setFieldValue(mH, "mCallback", this);
            hooked = true;
        } catch (IllegalAccessException e) {
            Logger2.errorWithCause("hookHandleCallback failed", e);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {

        // Cases that break instead of returning reach the chaining at the end, so the original
        // callback sees the possibly rewritten message.
        switch (msg.what) {
            case 100: {
                // before Android P: swap the stub activity back to the real target before launch
                ActivityClientHook clientHook = ActivityClientHook.getInstance();
                // On SDK 28 and above, this case only breaks and passes the message on untouched.
                if (Build.VERSION.SDK_INT < 28) {
                    Logger2.debug("ApplicationThread restore stub Activity start");
                    try {
                        Object record = msg.obj;
                        if (record == null) {
                            Logger2.error("msg: [" + msg.what + "] has no 'obj' value.");
                        }
                        Intent intent = (Intent) ThanosReflectUtils.b(record, "intent").get(record);
                        if (intent != null) {
                            // Extras are unparcelled with the application's class loader before
                            // getParcelableExtra reads them.
                            IntentExtrasUtils.setClassLoader(intent, AppEnv.application.getClassLoader());
                            ActivityInfo stubInfo = (ActivityInfo) ThanosReflectUtils.b(record, "activityInfo").get(record);
                            // The stub's theme is replaced by the theme of the declared activity
                            // with the same name in the archive package info; the first match
                            // wins.
                            for (ActivityInfo declaredInfo : PackageInfoUtils.getArchivePackageInfo().activities) {
                                if (stubInfo != null && TextUtils.equals(stubInfo.name, declaredInfo.name)) {
                                    FieldReader.setFieldValue(stubInfo, "theme", declaredInfo.theme);
                                    break;
                                }
                            }
                            FieldReader.setFieldValue(stubInfo, "applicationInfo", AppEnv.application.getApplicationInfo());
                            // The real component travels in this extra. When the extra is absent,
                            // the intent launches its current component unchanged.
                            ComponentName oldComponent = (ComponentName) intent.getParcelableExtra("thanos_old_component");
                            if (oldComponent == null) {
                                Logger2.info("oldComponent was null, start " + intent.getComponent() + " next.");
                            } else if (stubInfo == null) {
                                Logger2.error("cannot fetch activityInfo from activityClientRecord");
                            } else {
                                ActivityInfo targetInfo = IncrementComponentManager.queryActivityInfo(oldComponent.getClassName());
                                if (targetInfo == null) {
                                    Logger2.error("Failed to query target activity's info, perhaps the target is not increment component. Target: "
                                            + oldComponent.getClassName());
                                } else {
                                    // Orientation and merged info come from the target's
                                    // ActivityInfo. The intent is then pointed back at the target,
                                    // and the marker extra is removed so the activity never sees
                                    // it.
                                    clientHook.applyScreenOrientation(record, targetInfo.screenOrientation);
                                    clientHook.mergeActivityInfo(stubInfo, targetInfo);
                                    intent.setComponent(oldComponent);
                                    intent.removeExtra("thanos_old_component");
                                    Logger2.debug("ApplicationThread restore stub Activity succeed. "
                                            + oldComponent.getClassName());
                                }
                            }
                        } else {
                            Logger2.error("cannot fetch intent from message received by mH.");
                        }
                    } catch (Throwable e) {
                        // Any failure is logged, and the message still continues to the original
                        // callback.
                        Logger2.errorWithCause("exception in handleMessage.", e);
                    }
                }
                break;
            }
            case 159: {
                try {
                    // msg.obj is handed to ActivityClientHook as a whole; a failure is logged and
                    // the message is still chained.
                    ActivityClientHook.getInstance().hookLaunchTransaction(msg.obj);
                } catch (Throwable e) {
                    Logger2.errorWithCause("HandleCallbackProxy.handleLaunchActivityForPHigher failed", e);
                }
                break;
            }
            case 114: {
                // point a created stub service at its real target service
                ActivityClientHook.getInstance();
                Object createData = msg.obj;
                if (createData != null) {
                    try {
                        ServiceInfo info = (ServiceInfo) FieldReader.getFieldValue(createData, "info");
                        // Only stub service names of the form
                        // BaseStubService$P<digit>$StubService<n>, with n from 1 to 19, are
                        // redirected; other services keep their names.
                        if (info != null
                                && info.name.matches("com.bytedance.thanos.hotupdate.comp.service.BaseStubService\\$P[0-9]\\$StubService([1-9]$|1[0-9]$)")) {
                            IBinder token = (IBinder) FieldReader.getFieldValue(createData, "token");
                            // The stub name and the service token together select the target
                            // class. Writing it into info.name changes the ServiceInfo inside the
                            // message that later handling reads.
                            String targetService = ServiceStubCompat.findTargetService(info.name, token);
                            if (!TextUtils.isEmpty(targetService)) {
                                info.name = targetService;
                            } else {
                                Logger2.warnTagged("HandleCallbackProxy", "can't find a targetService for " + info.name);
                            }
                        }
                    } catch (Exception e) {
                        Logger2.errorTagged("HandleCallbackProxy", "onCreateService failed.", e);
                    }
                }
                break;
            }
            case 116: {
                // release the stub slot held by the stopped service
                ActivityClientHook.getInstance();
                Object token = msg.obj;
                // instanceof alone already rejects null, and any object other than an IBinder is
                // ignored.
                if (token != null && token instanceof IBinder) {
                    IBinder binder = (IBinder) token;
                    try {
                        // The per-process stub manager is used when distributed stub management is
                        // supported, otherwise the main process's manager. Either one receives the
                        // released token.
                        if (CompManagerHelper.isSupportDistributedStubManager()) {
                            CompManagerHelper.getServiceStubManagerOfCurrentProcess().u1(binder);
                        } else {
                            CompManagerHelper.getServiceStubManagerOfMainProcess().u1(binder);
                        }
                    } catch (Throwable e) {
                        Logger2.errorTagged("ServiceSMC",
                                "ServiceStubManagerCompat.notifyReleaseUsingService(" + binder + ") failed!", e);
                    }
                }
                break;
            }
            case 134: {
                // consumed here, never forwarded to the original callback
                return true;
            }
        }

        if (originalCallback != null && originalCallback instanceof Handler.Callback) {
            return ((Handler.Callback) originalCallback).handleMessage(msg);
        }
        // With no original callback, false lets Handler fall back to mH's own handleMessage.
        return false;
    }
}
