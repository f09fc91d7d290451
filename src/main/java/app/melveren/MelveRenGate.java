/*
 * Decides whether the MelveRen network path may be used and supplies request clients for it.
 * isAvailable checks the health checker, the depend's enabled flag and the fallback state, and
 * records an error code on SelectedMusicHolder when it refuses. MelveRenFactory hands out a
 * singleton ErrorHandlingClient wrapping NetClient; a failed request is retried through the client
 * from BaseFactory. More than five counted failures during pre- or forced init set
 * fallbackEnabled, which turns isAvailable false until recovered is set.
 */
package app.melveren;

import android.content.Context;

import com.bytedance.ttnet.TTNetInit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.download.task.TaskSource;
import app.net.intercept.TncUtils;
import ext.sdk.thanos.common.util.AppHelper;
import app.net.timing.SelectedMusicHolder;
import app.startup.LaunchStats;
import app.startup.LaunchStats.InitType;
import app.startup.net.NetClient;
import net.elvilix.TncSource;

import java.net.MalformedURLException;

public class MelveRenGate {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to true only by ErrorHandlingClient; no code here sets it back to false.
     */
    public static boolean fallbackEnabled = false;
    /**
     * Must be assigned before isAvailable can return true; while null, isAvailable reports code 9.
     */
    public static volatile HealthCheck healthChecker = null;
    public static final BaseFactory defaultFactory = new BaseFactory();
    public static final MelveRenFactory melverenFactory = new MelveRenFactory();
    /**
     * When true, isAvailable ignores fallbackEnabled.
     */
    public static volatile boolean recovered = false;
    public static String lastError;

    public static boolean isAvailable() {
        // When PatchProxy reports a supported patch for this method, its result is returned
        // instead of running the body; getInstance, a and both createClient methods begin the same
        // way.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119846);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (healthChecker == null) {
            SelectedMusicHolder.errorCode = 9;
            return false;
        } else if (!healthChecker.isHealthy()) {
            // Returns false without setting errorCode, so any earlier code stays.
            return false;
        } else {
            if (!TTNetInit.getMelveRenDepend().isEnabled()) {
                SelectedMusicHolder.errorCode = 6;
                return false;
            } else if (!fallbackEnabled || recovered) {
                return true;
            } else {
                SelectedMusicHolder.errorCode = 7;
                SelectedMusicHolder.errorMessage = lastError;
                return false;
            }
        }
    }

    public interface HealthCheck {
        boolean isHealthy();
    }

    public static class ErrorHandlingClient implements TaskSource {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created once; later getInstance calls return it and ignore their NetClient argument.
         */
        public static volatile ErrorHandlingClient instance = null;
        public NetClient delegate;
        public volatile int errorCount;

        public ErrorHandlingClient(NetClient netClient) {
            this.delegate = netClient;
        }

        public static ErrorHandlingClient getInstance(NetClient netClient) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{netClient}, null, changeQuickRedirect, true, 119844);
            if (proxy.isSupported) {
                return (ErrorHandlingClient) proxy.result;
            }
            if (instance == null) {
                // The second null check inside the lock, with the volatile field, keeps two racing
                // callers from both constructing an instance.
                synchronized (ErrorHandlingClient.class) {
                    if (instance == null) {
                        instance = new ErrorHandlingClient(netClient);
                    }
                }
            }
            return instance;
        }

        @Override
        public g.a.f0.b0.e a(g.a.f0.b0.c request) throws java.io.IOException {
            g.a.f0.b0.e execute;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 119843);
            if (proxy.isSupported) {
                return (g.a.f0.b0.e) proxy.result;
            }
            try {
                // Any Throwable from the delegate, errors included, falls through to the default
                // client, so callers see only that client's result or exception.
                execute = this.delegate.a(request);
            } catch (Throwable e) {
                // If the error-handling patch is supported, counting is skipped but the retry
                // below still runs.
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 119842);
                if (!proxy2.isSupported) {
                    // Malformed URLs, detected by type or by message text, are never counted.
                    if (!(e instanceof MalformedURLException) && (e.getMessage() == null || !e.getMessage().contains("MalformedURLException"))) {
                        InitType initType = LaunchStats.getInstance().initType;
                        boolean z = initType == InitType.PRE_INIT || initType == InitType.FORCE_INIT;
                        // repeated failures during early init switch to the fallback client
                        if (z) {
                            this.errorCount++;
                            // The sixth counted failure is the first to trip the fallback (6 > 5);
                            // each later one overwrites lastError again.
                            if (this.errorCount > 5) {
                                MelveRenGate.fallbackEnabled = true;
                                MelveRenGate.lastError = TncUtils.getThrowable(e);
                                if (MelveRenGate.lastError.length() > 2048) {
                                    MelveRenGate.lastError = MelveRenGate.lastError.substring(0, 2048);
                                }
                            }
                        }
                    }
                }
                // Runs on every failure, counted or not, before the retry.
                TTNetInit.notifyColdStartFinish();
                execute = MelveRenGate.defaultFactory.createClient().a(request);
            }
            return execute;
        }
    }

    public static class BaseFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        private BaseFactory() {
        }

        /**
         * Returns the SelectedMusicHolder singleton for the depend's context, attaching TncSource
         * only in the main process.
         */
        public TaskSource createClient() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119841);
            if (proxy.isSupported) {
                return (TaskSource) proxy.result;
            }
            Context context = TTNetInit.getMelveRenDepend().getContext();
            SelectedMusicHolder singleton = SelectedMusicHolder.getInstance(context);
            if (AppHelper.isMainProcess(context)) {
                singleton.setTNCSource(TncSource.getInstance());
            }
            return singleton;
        }
    }

    public static class MelveRenFactory extends BaseFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        private MelveRenFactory() {
            super();
        }

        @Override
        public TaskSource createClient() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119840);
            // Wraps the NetClient singleton in the ErrorHandlingClient singleton, so failures fall
            // back to BaseFactory's client.
            return proxy.isSupported ? (TaskSource) proxy.result : ErrorHandlingClient.getInstance(NetClient.getInstance(TTNetInit.getMelveRenDepend().getContext()));
        }
    }
}
