// Stands in for the effect SDK's newer rendering view (a SurfaceView the gift effects play in).
// No effect engine runs here: this stand-in is a plain surface that draws nothing, keeps its
// listeners, and takes the calls the app makes.
package app.gift.view;

import android.content.Context;
import android.view.SurfaceView;

import com.bef.effectsdk.ResourceFinder;
import com.bef.effectsdk.view.BEFView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BefNewView extends SurfaceView {
    /**
     * Collects the render settings (render size, frame rate, fit mode, resource finder) and
     * builds the view; the stand-in surface keeps them but renders nothing.
     */
    public static class Builder {
        public int renderWidth;
        public int renderHeight;
        public double fps;
        public BEFView.FitMode fitMode = BEFView.FitMode.FIT_WIDTH;
        public ResourceFinder resourceFinder;

        public static Builder obtain() {
            return new Builder();
        }

        public Builder setRenderSize(int width, int height) {
            this.renderWidth = width;
            this.renderHeight = height;
            return this;
        }

        public Builder setFPS(double fps) {
            this.fps = fps;
            return this;
        }

        public Builder setFitMode(BEFView.FitMode fitMode) {
            this.fitMode = fitMode;
            return this;
        }

        public Builder setResourceFinder(ResourceFinder resourceFinder) {
            this.resourceFinder = resourceFinder;
            return this;
        }

        public BefNewView build(Context context) {
            BefNewView view = new BefNewView(context);
            view.builder = this;
            return view;
        }
    }

    /** The settings the view was built with (null for a view made directly). */
    public Builder builder;

    private final List<BEFView.MessageListener> messageListeners = new CopyOnWriteArrayList<>();

    public BefNewView(Context context) {
        super(context);
    }

    public void addMessageListener(BEFView.MessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(BEFView.MessageListener listener) {
        messageListeners.remove(listener);
    }

    public void setRenderCacheTextureWithBuffer(String key, byte[] buffer, int width, int height) {
    }

    public void setStickerPath(String path) {
    }

    public void onPause() {
    }

    public void onDestroy() {
        messageListeners.clear();
    }
}
