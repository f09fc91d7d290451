/*
 * Runnable that runs logcat to write the main, system, crash and events buffers to outputPath. It
 * waits a bounded or unbounded time, then destroys the process.
 */
package app.debuglog;

import android.os.Build;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crash.files.Logger2;

public final class LogcatDumper implements Runnable {

    public final String outputPath;
    public final AtomicBoolean waitForExit;

    public LogcatDumper(String outputPath, AtomicBoolean waitForExit) {
        this.outputPath = outputPath;
        this.waitForExit = waitForExit;
    }

    @Override
    public void run() {
        Process process = null;
        Logger2.log("dumpLogcat use java");
        String[] cmd=new String[]{"logcat","-b","main,system,crash,events","-f",outputPath};
        try {
            process=Runtime.getRuntime().exec(cmd);
            // Timed waitFor exists only from API 26, where the wait is capped at 3 seconds. Older
            // versions wait for exit when waitForExit is set, and otherwise sleep one second.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                process.waitFor(3000, TimeUnit.MILLISECONDS);
            }else{
                if(waitForExit.get()){
                    process.waitFor();
                }else{
                    SystemClock.sleep(1000);
                }
            }
        } catch (Throwable e) {

        }
        // The process is null only if exec failed. Otherwise it is destroyed so logcat stops
        // writing after the wait.
        if(process==null)return;
        process.destroy();
    }

}
