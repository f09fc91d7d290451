/*
 * Runs hot-update tasks on the IntentService worker thread, one intent at a time. Three static
 * starters each put a task and a lifecycle callbacks wrapper into an Intent. The action names the
 * task kind, and the service is started on AppEnv.context. onHandleIntent reads the extras back
 * using the same action and keys, signals start on the wrapper, then hands both to
 * ThanosTaskExecuteUtils. A single InteractiveController, created with the service instance, is
 * shared by all intents it handles.
 */
package com.bytedance.thanos.hunter;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import app.process.AppEnv;
import app.util2.HunterLogger;
import com.bytedance.thanos.v2.callback.ThanosTaskLifecycleCallbacksWrapper;
import com.bytedance.thanos.v2.controller.InteractiveController;
import com.bytedance.thanos.v2.task.HandleSingleUpgradeInfoTask;
import com.bytedance.thanos.v2.task.UpgradeHandleTask;
import com.bytedance.thanos.v2.task.UpgradeRequestAndHandleTask;
import com.bytedance.thanos.v2.util.ThanosTaskExecuteUtils;

public class HunterService extends IntentService {

    /**
     * Built once per service instance and given to each task through onTaskStartInHunter.
     */
    public final InteractiveController interactiveController;

    public HunterService() {
        super("HunterService");
        interactiveController = new InteractiveController();
        HunterLogger.info("HunterService constructor");
    }


    /**
     * Any throwable from startService is only printed; the task then does not run and no callback
     * on the wrapper is invoked from here.
     */
    public static void startHandleSingleUpgradeInfoTask( HandleSingleUpgradeInfoTask task , ThanosTaskLifecycleCallbacksWrapper callbacksWrapper ) {
        Context context = AppEnv.context;
        Intent intent = new Intent(context, HunterService.class);
        intent.setAction("v2_action_handle_single_upgrade_info_task");
        intent.putExtra("extra_handle_single_upgrade_task", task);
        // The cast needs the wrapper to be Parcelable at runtime. The action and extra keys must
        // match those read in onHandleIntent, or the intent is ignored there.
        intent.putExtra("extra_thanos_lifecycle_callbacks", (Parcelable) callbacksWrapper);
        try {
            context.startService(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Same flow as the single-info starter, with its own action and task extra key.
     */
    public static void startUpgradeHandleTask( UpgradeHandleTask task , ThanosTaskLifecycleCallbacksWrapper callbacksWrapper) {
        Context context = AppEnv.context;
        Intent intent = new Intent(context, HunterService.class);
        intent.setAction("v2_action_handle_upgrade_handle_task");
        intent.putExtra("extra_upgrade_handle_task", task);
        intent.putExtra("extra_thanos_lifecycle_callbacks", (Parcelable) callbacksWrapper);
        try {
            context.startService(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Same flow again, for a task that requests upgrade info and then handles it.
     */
    public static void startUpgradeRequestAndHandleTask(UpgradeRequestAndHandleTask task , ThanosTaskLifecycleCallbacksWrapper callbacksWrapper) {
        Context context = AppEnv.context;
        Intent intent = new Intent(context, HunterService.class);
        intent.setAction("v2_action_handle_upgrade_request_and_handle_task");
        intent.putExtra("extra_upgrade_request_and_handle_task",  task);
        intent.putExtra("extra_thanos_lifecycle_callbacks",  (Parcelable) callbacksWrapper);
        try {
            context.startService(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HunterLogger.info("HunterService onDestroy");
    }


    @Override
    public void onHandleIntent(Intent intent) {
        // A null or unrecognised action falls through and the intent is dropped.
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "v2_action_handle_upgrade_handle_task" : {
                    UpgradeHandleTask task = intent.getParcelableExtra("extra_upgrade_handle_task");
                    ThanosTaskLifecycleCallbacksWrapper callbacksWrapper = intent.getParcelableExtra("extra_thanos_lifecycle_callbacks");
                    // Both extras must unmarshal to non-null; otherwise the intent is dropped
                    // without any callback.
                    if (task != null && callbacksWrapper != null) {
                        // Start callbacks run on the worker thread before the task executes, with
                        // onTaskStart first and then onTaskStartInHunter receiving the shared
                        // controller.
                        callbacksWrapper.onTaskStart();
                        callbacksWrapper.onTaskStartInHunter(interactiveController);
                        ThanosTaskExecuteUtils.startUpgradeHandleTask(task, callbacksWrapper);
                    }
                    return;
                }
                case "v2_action_handle_upgrade_request_and_handle_task" : {
                    UpgradeRequestAndHandleTask task = intent.getParcelableExtra("extra_upgrade_request_and_handle_task");
                    ThanosTaskLifecycleCallbacksWrapper callbacksWrapper = intent.getParcelableExtra("extra_thanos_lifecycle_callbacks");
                    if (task != null && callbacksWrapper != null) {
                        callbacksWrapper.onTaskStart();
                        callbacksWrapper.onTaskStartInHunter(interactiveController);
                        // The task runs within this onHandleIntent call, so the next queued intent
                        // waits until it returns.
                        ThanosTaskExecuteUtils.startUpgradeRequestAndHandleTask(task, callbacksWrapper);
                    }
                    return;
                }
                case "v2_action_handle_single_upgrade_info_task" : {
                    HandleSingleUpgradeInfoTask task = intent.getParcelableExtra("extra_handle_single_upgrade_task");
                    ThanosTaskLifecycleCallbacksWrapper callbacksWrapper = intent.getParcelableExtra("extra_thanos_lifecycle_callbacks");
                    if (task != null && callbacksWrapper != null) {
                        callbacksWrapper.onTaskStart();
                        callbacksWrapper.onTaskStartInHunter(interactiveController);
                        // The single-info task follows the same callback order as the other two
                        // kinds.
                        ThanosTaskExecuteUtils.startHandleSingleUpgradeInfo(task, callbacksWrapper);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        HunterLogger.debug( "HunterService onStartCommand");
        // Delegating lets IntentService queue the intent for onHandleIntent on its worker thread.
        return super.onStartCommand(intent, flags, startId);
    }


}
