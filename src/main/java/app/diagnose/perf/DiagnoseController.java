/*
 * Holds shared static switches for performance diagnosis and a lazily created singleton whose
 * reset marks work stopped, disposes the subscription and clears the engine and data manager.
 */
package app.diagnose.perf;

import app.live.config.DiagnosisConfig;

import io.reactivex.disposables.Disposable;

public class DiagnoseController {
    public static boolean stopped;
    public static DiagnosisConfig settings;
    public static Disposable subscription;
    public volatile static DiagnoseController instance = null;

    /**
     * Double-checked locking: the volatile field lets a thread that skips the lock see a fully
     * built instance.
     */
    public static DiagnoseController getInstance() {
        if (instance == null) {
            synchronized (DiagnoseController.class) {
                if (instance == null) {
                    instance = new DiagnoseController();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled(){
        return DiagnoseDataManager.getInstance().inited;
    }


    public void reset() {
        stopped = true;
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }

        DiagnoseEngine.getInstance().reset();
        DiagnoseDataManager.getInstance().reset();
    }
}
