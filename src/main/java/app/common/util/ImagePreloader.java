/*
 * Preloads a list of image models and reports to a listener whether every image counted as
 * available or a 5-second timeout passed first. preloadImages resets the per-run state, schedules
 * the timeout message and walks the list. Images for which the image loader already returns a URL
 * are counted, and the others are requested by their first URL. When the count reaches the list
 * size, the timeout is removed and an all-loaded message is posted. handleMsg runs on the main
 * looper, maps message codes to listener callbacks and updates the notified flag that gates the
 * timeout callback.
 */
package app.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.core.ServiceLocator;
import app.live.image.ImageLoader;
import com.bytedance.common.utility.collection.WeakHandler;

import java.util.List;

public class ImagePreloader implements WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Number of images in the current run found already available; it is compared against the list
     * size to detect completion.
     */
    public int loadedCount;
    public Handler handler;
    public PreloadListener listener;
    /**
     * Set true after a timeout or cancel message and false after all-loaded; the timeout callback
     * is delivered only while it is false.
     */
    public boolean notified = false;

    public ImagePreloader() {
        // Messages sent through this handler are processed by handleMsg on the main thread.
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
    }

    public void preloadImages(List<ImageModel> images, PreloadListener preloadListener) {
        if (!PatchProxy.proxy(new Object[]{images, preloadListener}, this, changeQuickRedirect, false, 9231).isSupported) {
            // An empty list returns at once without storing the listener or scheduling a timeout,
            // so no callback ever arrives for it.
            if (!Lists.isEmpty(images)) {
                this.listener = preloadListener;
                this.loadedCount = 0;
                this.notified = false;
                // Message 1 is the timeout; it is removed only when every image in the list has
                // been counted.
                this.handler.sendEmptyMessageDelayed(1, 5000L);

                for (ImageModel image : images) {
                    // Already available locally: count it without loading
                    if (!TextUtils.isEmpty(ServiceLocator.getService(ImageLoader.class).getUrl(image))) {
                        ++this.loadedCount;
                        // For example, with three already-available images the third increment
                        // makes loadedCount 3, which equals the size, so the timeout is removed
                        // and message 2 is posted.
                        if (this.loadedCount == images.size()) {
                            this.handler.removeMessages(1);
                            this.handler.sendEmptyMessage(2);
                        }
                    } else if (image != null && !Lists.isEmpty(image.getUrls()) && !TextUtils.isEmpty((CharSequence)image.getUrls().get(0))) {
                        // Only the first URL of the model is requested.
                        ServiceLocator.getService(ImageLoader.class).loadImage((String)image.getUrls().get(0), new ImageLoader.Listener() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                        });
                    }
                }

            }
        }
    }

    @Override
    public void handleMsg(Message message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9232).isSupported) {
            // Message codes: 1 timeout, 2 all loaded, 3 cancelled.
            switch(message.what) {
                case 1:
                    if (this.listener != null && !this.notified) {
                        this.listener.onTimeout();
                    }

                    this.notified = true;
                    break;
                case 2:
                    if (this.listener != null) {
                        this.listener.onAllLoaded();
                    }

                    this.notified = false;
                    break;
                case 3:
                    if (this.listener != null) {
                        this.listener.onCancelled();
                    }

                    this.notified = true;
            }
        }
    }

    public interface PreloadListener {
        void onAllLoaded();

        void onTimeout();

        void onCancelled();
    }
}
