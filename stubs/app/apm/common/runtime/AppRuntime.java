// Replaces the performance-monitoring library's (app.apm) runtime info; used by
// app/service/factory/DelayedInitTask, which hands it to AppGlobals.init.
package app.apm.common.runtime;

import app.common.process.ProcessUtils;

/** The process the monitor runs in. */
public final class AppRuntime {
    private AppRuntime() {
    }

    public static Info getInfo() {
        return new Info(ProcessUtils.getProcessName(), android.os.Process.myPid(), ProcessUtils.isMainProcess());
    }

    public static final class Info {
        public final String processName;
        public final int pid;
        public final boolean mainProcess;

        public Info(String processName, int pid, boolean mainProcess) {
            this.processName = processName;
            this.pid = pid;
            this.mainProcess = mainProcess;
        }
    }
}
