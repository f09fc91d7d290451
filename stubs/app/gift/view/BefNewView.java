// Stands in for the effect SDK's newer rendering view (a SurfaceView the gift effects play in).
// No effect engine runs here: this stand-in is a plain surface that draws nothing, keeps its
// listeners, and takes the calls the app makes.
package app.gift.view;

import android.content.Context;
import android.view.SurfaceView;

import com.bef.effectsdk.view.BEFView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BefNewView extends SurfaceView {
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
