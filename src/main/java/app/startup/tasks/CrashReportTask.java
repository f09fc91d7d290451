/*
 * Sets up crash reporting at background startup. An empty ANR callback is registered with Npth,
 * and an IotCrashHandler is added to CrashLogger when CrashPerformanceHolder allows it. Npth is
 * then initialised with the inner CommonParams, which supplies the device, session and user
 * identifiers and the shared parameter map attached to reports.
 */
package app.startup.tasks;

import android.content.Context;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.ICommonParams;
import com.bytedance.crash.Npth;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.aweme.app.application.SessionUtil;

import app.common.CommonParamsProvider;
import app.crash.handler.CrashPerformanceHolder;
import app.crash.handler.IotCrashHandler;
import app.crashlog.CrashLogger;
import app.flavor.StartupTask;
import app.flavor.TaskType;
import app.base.common.util.DateUtils;
import app.util.build.BuildInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrashReportTask extends StartupTask {
    @Override
    public TaskType type() {
        return TaskType.BACKGROUND;
    }

    @Override
    public void run(Context context) {
        Npth.registerCrashCallback(NoopCrashCallback.INSTANCE, CrashType.ANR);
        if (CrashPerformanceHolder.isEnabled()) {
            CrashLogger.register(new IotCrashHandler(context));
        }
        // Init comes last, after the ANR callback and the optional handler have been registered.
        // The three true flags are passed through as given.
        Npth.init(context, new CommonParams(), true, true, true);
    }

    public class CommonParams implements ICommonParams {

        @Override
        public Map<String, Object> getCommonParams() {
            Map<String, Object> commonParams = new HashMap<>();
            CommonParamsProvider.fill(commonParams, true);
            // The release_build default is added to this copy rather than to the map
            // CommonParamsProvider filled.
            Map<String, Object> paramsCopy = new HashMap<>(commonParams);
            // A release_build already supplied by the provider is kept. Only a missing key falls
            // back to BuildInfo.releaseBuild.
            if (!paramsCopy.containsKey("release_build")) {
                paramsCopy.put("release_build", BuildInfo.releaseBuild);
            }
            return paramsCopy;
        }

        @Override
        public String getDeviceId() {
            return DateUtils.getDeviceId();
        }

        @Override
        public String getSessionId() {
            return SessionUtil.getSessionId();
        }

        @Override
        public long getUserId() {
            long userId = 0L;
            try {
                // If the string from AppLog.s() is not a decimal long, the stack trace is printed
                // and the user id stays 0.
                userId = Long.parseLong(AppLog.s());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return userId;
        }

        @Override
        public List<String> getPatchInfo() {
            return null;
        }

        @Override
        public Map<String, Integer> getPluginInfo() {
            return null;
        }
    }
}
