/*
 * Tracks whether the app is in the foreground and passes changes on to registered listeners.
 * ActivityStateCallbacks reacts to activity lifecycle events by queuing a check on a shared
 * executor; the check compares the recorded state with the process's real state, updates
 * DexoptRecord and, on a change, has StateReceiver send a package-scoped broadcast. StateReceiver
 * receives those broadcasts and calls every ForegroundListener under the listeners lock. Since
 * state travels by broadcast, listeners run on the receiver's thread, and every process of the
 * package with a registered receiver is told. AppEnv.context must be set before the singleton is
 * first built, since StateReceiver captures it then.
 */
package app.process;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.bytedance.sysoptimizer.ReceiverRegisterLancet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import hotupdate.report.ThanosReporter;
import ext.sdk.thanos.common.util.ApkLog;
import ext.sdk.thanos.common.util.DexoptRecord;
import app.process.restart.core.util.AppHelper;
import ext.sdk.thanos.common.util.ExecutorHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 监听前后台切换.
 */
public class ForegroundMonitor {

	/**
	 * Built lazily by getInstance with double-checked locking; volatile makes the fully
	 * constructed monitor visible to other threads once the null check passes.
	 */
	public volatile static ForegroundMonitor instance;
	public final StateReceiver stateReceiver = new StateReceiver();
	/**
	 * Guarded by synchronizing on the list itself in register and both call loops; register adds
	 * without a duplicate check, so a listener registered twice is called twice.
	 */
	public final List<ForegroundListener> listeners = new ArrayList<ForegroundListener>();
	public final ActivityStateCallbacks activityCallbacks = new ActivityStateCallbacks();
	public boolean foreground;
	/** Set once the receiver and the activity callbacks are registered (ThanosApplicationInjector). */
	public boolean initialized;

	public static ForegroundMonitor getInstance() {
		PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,118120);
		if (proxyResult.isSupported){
			return (ForegroundMonitor)proxyResult.result;
		}
		if (instance == null) {
			synchronized (ForegroundMonitor.class) {
				if (instance == null) {
					instance = new ForegroundMonitor();
				}
			}
		}
		return instance;
	}

	public void register(ForegroundListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	void callListeners() {
		PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,118124);
		if (proxyResult.isSupported){
			return;
		}
		// Listeners run while the lock is held, so a listener that blocks also blocks register on
		// other threads.
		synchronized (listeners) {
			for (ForegroundListener listener : listeners) {
				listener.onApplicationComeToForeground();
			}
		}
	}

	void callBackgroundListeners() {
		PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,118119);
		if (proxyResult.isSupported){
			return;
		}
		synchronized (listeners) {
			for (ForegroundListener listener : listeners) {
				listener.onApplicationComeToBackground();
			}
		}
	}

	// ======================================
	// = Inner Classes
	// ======================================

	public interface ForegroundListener {
		void onApplicationComeToForeground();

		void onApplicationComeToBackground();
	}

	/**
	 * Inner (non-static) class, so it can call callListeners and callBackgroundListeners of the
	 * enclosing monitor.
	 */
	public class StateReceiver extends BroadcastReceiver {

		/**
		 * Read from AppEnv.context when the monitor is constructed and never refreshed; a null
		 * here makes register and both send methods throw NullPointerException.
		 */
		public final Context context = AppEnv.context;
		public final String foregroundAction = "action_application_come_to_foreground";
		public final String backgroundAction = "action_application_come_to_background";

		StateReceiver() {
		}

		// 注册前后台切换广播接收器.
		public void register() {
			PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,118108);
			if (proxyResult.isSupported){
				return;
			}
			IntentFilter filter = new IntentFilter();
			filter.addAction(foregroundAction);
			filter.addAction(backgroundAction);
			// If a patch on ReceiverRegisterLancet handles this registration, nothing below runs.
			PatchProxyResult registerResult=PatchProxy.proxy(new Object[]{this, filter},context,ReceiverRegisterLancet.changeQuickRedirect,false,117998);
			if (!registerResult.isSupported) {
				if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
					ReceiverRegisterCrashOptimizer.doHWReceiverFix();
				}
				try {
					// With a registration handler, onReceive runs on the thread of
					// ReceiverRegisterLancet.sReceiverHandler rather than the main thread.
					if (ReceiverRegisterCrashOptimizer.doRegisterHandler()) {
						context.registerReceiver(this, filter, null, ReceiverRegisterLancet.sReceiverHandler);
					} else {
						context.registerReceiver(this, filter);
					}
				} catch (Exception e) {
					// 注册失败时交由 ReceiverRegisterCrashOptimizer 兜底
					if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
						throw e;
					}
					ReceiverRegisterCrashOptimizer.registerReceiver(this, filter);
				}
			}
		}

		void callComeToBackground() {
			PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,118106);
			if (proxyResult.isSupported){
				return;
			}
			Intent intent = new Intent(backgroundAction);
			// setPackage limits delivery to this app's own receivers, so receivers of other apps
			// do not get the broadcast.
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		}

		void callComeToForeground() {
			PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,118107);
			if (proxyResult.isSupported){
				return;
			}
			Intent intent = new Intent(foregroundAction);
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{context,intent},this,changeQuickRedirect,false,118105);
			if (proxyResult.isSupported){
				return;
			}
			if (intent == null) {
				return;
			}
			String intentAction = intent.getAction();

			// 切换到前台
			if (foregroundAction.equals(intentAction)) {
				// 调用监听
				callListeners();
			}
			// 切换到后台
			else if (backgroundAction.equals(intentAction)) {
				// 调用监听
				callBackgroundListeners();
			}
		}
		public static ChangeQuickRedirect changeQuickRedirect;
	}

	/**
	 * Lifecycle callbacks that re-check the ground state on start, resume, stop, save-state and
	 * destroy, and report a restart on create.
	 */
	public class ActivityStateCallbacks implements Application.ActivityLifecycleCallbacks {

		/**
		 * Keeps restart_success to one report per callbacks object, however many flagged
		 * activities are created.
		 */
		public boolean restartReported = false;

		ActivityStateCallbacks() {
		}

		public final void refreshGroundState() {
			PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,118113);
			if (proxyResult.isSupported){
				return;
			}
			// The check runs off the calling thread, so the broadcast may arrive after the
			// lifecycle method has returned.
			ExecutorHolder.getExecutor().execute(new Runnable() {
				@Override
				public void run() {
					PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,118109);
					if (proxyResult.isSupported){
						return;
					}
					// Locking the callbacks object serializes checks queued by several lifecycle
					// events, so two queued checks do not interleave their read and update.
					synchronized (ActivityStateCallbacks.this) {
						try {
							final Context context = AppEnv.context;
							boolean existVisibleActivity = AppHelper.isRecordedForeground(context);
							boolean processForeground = ext.sdk.thanos.common.util.AppHelper.isForeground(context);
							// Cases: recorded=true, actual=false sets DexoptRecord to background
							// and broadcasts if the re-check below reads background;
							// recorded=false, actual=true sets foreground and broadcasts;
							// recorded=true, actual=true repeats the update with no broadcast;
							// both false does nothing.
							if (existVisibleActivity && !processForeground) {
								// 切换到后台
								DexoptRecord.getInstance().setForeground(false);
								// Re-reads the recorded state after the DexoptRecord update; the
								// broadcast depends on this second read, not on
								// existVisibleActivity.
								if (!AppHelper.isRecordedForeground(context)) {
									stateReceiver.callComeToBackground();
								}
							} else if (processForeground) {
								// 切换到前台
								DexoptRecord.getInstance().setForeground(true);
								if (!existVisibleActivity) {
									stateReceiver.callComeToForeground();
								}
							}
						} catch (Throwable e) {
							e.printStackTrace();
							ApkLog.error("catch exception when refreshAppGroundStateIfNeed", e);
						}
					}
				}
				public static ChangeQuickRedirect changeQuickRedirect;
			});
		}

		@Override
		public void onActivityStarted(Activity activity) {
			PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{activity},this,changeQuickRedirect,false,118111);
			if (proxyResult.isSupported){
				return;
			}
			ApkLog.info("ThanosActivityManager", "onActivityStarted: " + activity);
			refreshGroundState();
		}

		@Override
		public void onActivityResumed(Activity activity) {
			PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{activity},this,changeQuickRedirect,false,118115);
			if (proxyResult.isSupported){
				return;
			}
			ApkLog.info("ThanosActivityManager", "onActivityResumed: " + activity);
			refreshGroundState();
		}

		/**
		 * Pause triggers no check; the stop or resume that follows does.
		 */
		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
			PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{activity},this,changeQuickRedirect,false,118114);
			if (proxyResult.isSupported){
				return;
			}
			ApkLog.info("ThanosActivityManager", "onActivityStopped: " + activity);
			refreshGroundState();
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{activity, outState},this,changeQuickRedirect,false,118116);
			if (proxyResult.isSupported){
				return;
			}
			ApkLog.info("ThanosActivityManager", "onActivitySaveInstanceState: " + activity);
			// Stores the installed APK path (sourceDir) in the activity's saved state under this
			// key before the state check.
			outState.putString("thanos.key_saved_instance_state_identity", activity.getApplicationInfo().sourceDir);
			refreshGroundState();
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{activity},this,changeQuickRedirect,false,118112);
			if (proxyResult.isSupported){
				return;
			}
			ApkLog.info("ThanosActivityManager", "onActivityDestroyed: " + activity);
			refreshGroundState();
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{activity, savedInstanceState},this,changeQuickRedirect,false,118110);
			if (proxyResult.isSupported){
				return;
			}
			ApkLog.info("ThanosActivityManager", "onActivityCreated: " + activity + ", intent: " + activity.getIntent() + ", hasRestartFlag: " + AppHelper.hasRestartFlag(activity.getIntent()));
			// Only activities whose intent carries the restart flag, as AppHelper.hasRestartFlag
			// judges it, lead to a report.
			if (AppHelper.hasRestartFlag(activity.getIntent())) {
				if (!restartReported) {
					ThanosReporter.reportRestartApp("restart_success", null);
					restartReported = true;
				}
			}
		}
		public static ChangeQuickRedirect changeQuickRedirect;
	}
	public static ChangeQuickRedirect changeQuickRedirect;
}
