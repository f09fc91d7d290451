/*
 * Runs a one-time start-up pass that finishes setting up monitoring subsystems once their service
 * factories have been registered. Most steps pull configuration through ServiceLocator and guard
 * themselves with an initialized flag or an atomic, so a second run does nothing. Network setup
 * and the CPU queue run in every process, while disk config, activity-intent capture, global app
 * info and the releasable cache run only in the main process. Most steps first ask PatchProxy
 * whether a hot patch replaces them, and skip their own body when one does.
 */
package app.service.factory;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.bytedance.apm.core.ActivityLifeObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

import app.apm.common.AppGlobals;
import app.apm.common.ConfigManager;
import app.apm.common.fluency.ConfigProvider;
import app.common.params.PrefsFactory;
import app.apm.common.runtime.AppRuntime;
import app.tracking2.ActivityTracker;
import app.tracking2.IntentExtractor;
import app.tracking2.TrackingState;
import app.cpu.config.CpuConfigMarker;
import app.apm.core.cpu.sampling.CpuQueueManager;
import app.apm.core.cpu.sampling.CpuSampleTask;
import app.apm.core.cpu.sampling.ForegroundCallback;
import app.apm.core.disk.DiskConfigManager;
import disk.config.DiskConfigProvider;
import app.apm.core.dispatch.TaskDispatcher;
import delayed.task.ReleasableCache;
import delayed.task.ReleaseTask;
import fd.config.FdConfigProvider;
import app.apm.core.handler.base.TaskStage;
import app.common.process.ProcessUtils;
import app.apm.core.network.NetworkManager;
import app.apm.core.network.config.NetworkConfig;
import app.apm.core.service.ServiceLocator;
import app.foreground.ForegroundMonitor;
import app.util.AppContext2;
import app.util.DelayedTask;
import app.util.ThreadPools;
import app.util.ThreadType;
import app.apm.reflect.util.MessageUtil;
import app.apm.reflect.util.ReflectUtil;

public final class DelayedInitTask extends DelayedTask {
    /**
     * The Robust patch runtime sets this when a patch for the class is loaded, and every
     * PatchProxy.proxy call in this class passes it so the call can be routed to patched code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DelayedInitTask(long delayMillis) {
        super(delayMillis, 0L);
    }

    @Override
    public void run() {
        // When a patch handles run, isSupported is true and the whole original body is skipped;
        // the number identifies this method to the patch runtime.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95450).isSupported) {
            return;
        }
        // Signals the INIT stage before any of the subsystems below are set up.
        TaskDispatcher.dispatch(TaskStage.INIT);
        NetworkManager networkManager = NetworkManager.getInstance();
        // Holding the manager's lock makes the check and set of initialized a single step for
        // threads using the same lock, so the config is applied once.
        synchronized (networkManager) {
            if (!PatchProxy.proxy(new Object[0], networkManager, NetworkManager.changeQuickRedirect, false, 95518).isSupported && !networkManager.initialized) {
                // The flag is set before applyConfig runs, so if applying throws, later runs will
                // not retry it.
                networkManager.initialized = true;
                networkManager.applyConfig(ServiceLocator.get(NetworkConfig.class).getConfig());
            }
        }
        if (ProcessUtils.isMainProcess()) {
            DiskConfigManager diskConfigManager = DiskConfigManager.INSTANCE;
            if (!PatchProxy.proxy(new Object[0], diskConfigManager, DiskConfigManager.changeQuickRedirect, false, 95284).isSupported && !diskConfigManager.initialized) {
                diskConfigManager.initialized = true;
                DiskConfigProvider diskProvider = ServiceLocator.get(DiskConfigProvider.class);
                // With no provider registered, the flag still stays set and no disk config is
                // applied.
                if (diskProvider != null) {
                    diskConfigManager.applyConfig(diskProvider.getConfig());
                }
            }
        }
        CpuQueueManager cpuQueueManager = CpuQueueManager.getInstance();
        Intent intent = null;
        // compareAndSet lets only the first caller flip started from false to true, so any repeat
        // run skips all of the CPU setup.
        if (!PatchProxy.proxy(new Object[0], cpuQueueManager, CpuQueueManager.changeQuickRedirect, false, 95172).isSupported
                && cpuQueueManager.started.compareAndSet(false, true)) {
            // ForegroundMonitor must already be registered, since isForeground is called on this
            // value below.
            cpuQueueManager.foregroundMonitor = ServiceLocator.get(ForegroundMonitor.class);
            cpuQueueManager.prefs = PrefsFactory.getPrefs(AppContext2.context, "apm_cpu_front");
            if (ProcessUtils.isMainProcess()) {
                // Only the main process samples at once and schedules CpuSampleTask; other
                // processes only record themselves and add the callback below.
                cpuQueueManager.sampleNow();
                ThreadPools.getExecutor(ThreadType.LIGHT_WEIGHT).schedule(new CpuSampleTask(cpuQueueManager, 300000L, 300000L));
            }
            // Writes one entry per process, keyed by process name, holding the pid and the
            // foreground state; for example pid 4321 in the foreground gives "4321,true".
            cpuQueueManager.prefs.edit().putString(ProcessUtils.getProcessName(), android.os.Process.myPid() + "," + cpuQueueManager.foregroundMonitor.isForeground()).apply();
            cpuQueueManager.foregroundMonitor.addCallback(new ForegroundCallback(cpuQueueManager));
            ServiceLocator.get(CpuConfigMarker.class);
        }
        ConfigManager configManager = ConfigManager.getInstance();
        if (!PatchProxy.proxy(new Object[0], configManager, ConfigManager.changeQuickRedirect, false, 92928).isSupported) {
            ServiceLocator.get(ConfigProvider.class);
        }
        if (ProcessUtils.isMainProcess()) {
            // When TrackingState is patched, the whole intent scan and tracker registration are
            // skipped, but AppGlobals.init below still runs.
            if (!PatchProxy.proxy(new Object[0], null, TrackingState.changeQuickRedirect, true, 93995).isSupported) {
                // A patch on IntentExtractor can supply the intent directly through result.result
                // instead of the reflective scan.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null, IntentExtractor.changeQuickRedirect, true,
                        94002);
                // Scan the main looper's pending messages for an activity launch to capture its intent.
                search: {
                    if (result.isSupported) {
                        intent = (Intent) result.result;
                    } else {
                        try {
                            // The main looper's queue is not public, so it is read from the
                            // Looper's private field.
                            MessageQueue queue = (MessageQueue) ReflectUtil.getFieldValue(Looper.getMainLooper(), "mQueue");
                            // MessageQueue guards its message list with its own monitor, so
                            // holding it keeps the list from changing during the walk.
                            synchronized (queue) {
                                Message message = (Message) ReflectUtil.getFieldValue(queue, "mMessages");
                                // The head message is checked first; it counts only if it targets
                                // the main handler, passes isTargetMessage, and has what equal to
                                // 100 or 159.
                                if (message != null && message.getTarget() == MessageUtil.getMainHandler() && MessageUtil.isTargetMessage(message)) {
                                    int what = message.what;
                                    if (what == 100 || what == 159) {
                                        Intent found = IntentExtractor.extractIntent(message);
                                        if (found != null) {
                                            intent = found;
                                            // Leaving the labelled block skips the list walk; the
                                            // queue lock is released on the way out.
                                            break search;
                                        }
                                    }
                                }
                                // Message exposes no public accessor for its next link, so the
                                // private field is read reflectively to follow the list.
                                Field field = ReflectUtil.findField(Message.class, "next");
                                field.setAccessible(true);
                                while (message != null) {
                                    // The link is followed before the test, so the loop starts at
                                    // the second message, because the head was already checked
                                    // above.
                                    message = (Message) ReflectUtil.readField(field, message);
                                    if (message != null && message.getTarget() == MessageUtil.getMainHandler() && MessageUtil.isTargetMessage(message)) {
                                        int what = message.what;
                                        if (what != 100 && what != 159) {
                                            continue;
                                        }
                                        Intent found = IntentExtractor.extractIntent(message);
                                        if (found != null) {
                                            intent = found;
                                            // Stops at the first match whose extracted intent is
                                            // not null; if nothing matches, intent stays null.
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Throwable throwable) {
                            // Any reflection failure is only printed, which leaves intent null so
                            // that the tracker is still registered below.
                            throwable.printStackTrace();
                        }
                    }
                }
                // Stored even when it is null.
                TrackingState.pendingIntent = intent;
                ActivityLifeObserver.getInstance().register(new ActivityTracker());
            }
            // Runs in the main process whether or not the tracking block was patched.
            AppGlobals.init(AppRuntime.getInfo());
        }
        if (ProcessUtils.isMainProcess()) {
            ReleasableCache releasableCache = ReleasableCache.instance;
            if (!PatchProxy.proxy(new Object[0], releasableCache, ReleasableCache.changeQuickRedirect, false, 95328).isSupported
                    && !releasableCache.initialized) {
                // The flag is set before any config or scheduling, so a repeat run cannot schedule
                // a second ReleaseTask.
                releasableCache.initialized = true;
                FdConfigProvider fdProvider = ServiceLocator.get(FdConfigProvider.class);
                if (fdProvider != null) {
                    releasableCache.applyConfig(fdProvider.getConfig());
                }
                // The scheduled task is also kept on the cache, so the cache holds a reference to
                // it.
                releasableCache.releaseTask = new ReleaseTask(releasableCache, 1200000L);
                ThreadPools.getExecutor(ThreadType.LIGHT_WEIGHT).schedule(releasableCache.releaseTask);
            }
        }
    }
}
