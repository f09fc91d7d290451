// Stands in for the effect SDK's downloadable model support (an engine no registry serves): no effect model engine runs here, so it never becomes ready and every model request fails.
package app.effect.callback;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.List;
import java.util.Map;

public final class DownloadableModelSupport {
    private static final DownloadableModelSupport INSTANCE = new DownloadableModelSupport();

    private DownloadableModelSupport() {
    }

    /** Whether the model engine has been set up; it never is here. */
    public static boolean isReady() {
        return false;
    }

    /** Sets the model engine up; there is none to set up. */
    public static void initialize() {
    }

    public static DownloadableModelSupport getInstance() {
        return INSTANCE;
    }

    /** The finder the effect engine reads its model files through; none, as no engine runs. */
    public com.bef.effectsdk.ResourceFinder getResourceFinder() {
        return null;
    }

    /** Fetches the named models of the given requirements; fails, as no engine runs. */
    public void download(String[] requirements, Map<String, List<String>> modelNames, LongCallback callback) {
        if (callback != null) {
            callback.onFailure(new IllegalStateException("effect model engine unavailable"));
        }
    }

    /** Fetches the models of the given requirements; fails, as no engine runs. */
    public void downloadRequirement(String[] requirements, FetchCallback callback) {
        if (callback != null) {
            callback.onError(new IllegalStateException("effect model engine unavailable"));
        }
    }

    /** Whether an effect's models are on the device; never, as no engine fetched any. */
    public boolean isModelReady(EffectRequester effectManager, Effect effect) {
        return false;
    }
}
