package app.dexopt;

import app.info.DexoptRunner;
import app.process.AppEnv;
import app.dexopt.ThanosDexoptUtils.DexoptMarker;

/**
 * One forced dexopt pass over the running apk, run on the shared executor (Dex2OatInstallTask
 * queues it after the old optimized files are deleted). The marker names who asked for it.
 */
public class DexoptTask implements Runnable {
    public final DexoptMarker marker;

    public DexoptTask(DexoptMarker marker) {
        this.marker = marker;
    }

    @Override
    public void run() {
        // compileDex reports the result, time and output itself.
        DexoptRunner.compileDex(AppEnv.context, true);
    }
}
