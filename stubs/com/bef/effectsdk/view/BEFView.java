// Replaces the effect SDK's rendering view (the older one the gift and sticker effects play in).
// No effect engine runs here: this stand-in is a plain view that draws nothing, keeps its
// listeners, and takes the calls the app makes.
package com.bef.effectsdk.view;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BEFView extends View {

    /** Listens to the messages of the effect playing in the view. */
    public interface MessageListener {
    }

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
