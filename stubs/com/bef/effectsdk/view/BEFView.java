// Replaces the effect SDK's rendering view (the older one the gift and sticker effects play in).
// No effect engine runs here: this stand-in is a plain view that draws nothing, keeps its
// listeners, and takes the calls the app makes.
package com.bef.effectsdk.view;

import android.content.Context;
import android.view.View;

import com.bef.effectsdk.ResourceFinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BEFView extends View {

    /** Listens to the messages of the effect playing in the view. */
    public interface MessageListener {
    }

    /** How the effect is scaled into the view; the app picks one by its ordinal. */
    public enum FitMode {
        FIT_WIDTH, FIT_HEIGHT, FILL
    }

    /**
     * Collects the render settings (render size, frame rate, fit mode, resource finder) and
     * builds the view; the stand-in view keeps them but renders nothing.
     */
    public static class Builder {
        public int renderWidth;
        public int renderHeight;
        public double fps;
        public FitMode fitMode = FitMode.FIT_WIDTH;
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

        public Builder setFitMode(FitMode fitMode) {
            this.fitMode = fitMode;
            return this;
        }

        public Builder setResourceFinder(ResourceFinder resourceFinder) {
            this.resourceFinder = resourceFinder;
            return this;
        }

        public BEFView build(Context context) {
            BEFView view = new BEFView(context);
            view.builder = this;
            return view;
        }
    }

    /** The settings the view was built with (null for a view made directly). */
    public Builder builder;

    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();

    public BEFView(Context context) {
        super(context);
    }

    public void setOpaque(boolean opaque) {
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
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
