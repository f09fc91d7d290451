/*
 * Partial ControllerListener that writes debug logs under the tag Lighten: for start, release and
 * the two intermediate events. Being abstract, it leaves onFailure and onFinalImageSet to
 * subclasses.
 */
package image.listener;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.facebook.imagepipeline.image.ImageInfo;

public abstract class LoggingImageListener implements ControllerListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onStart(Uri uri, View view) {
        // Each handler here returns without logging when a Robust patch takes the call.
        if (PatchProxy.proxy(new Object[]{uri, view}, this, changeQuickRedirect, false, 112950).isSupported) {
            return;
        }
        // Only the uri is logged; the view argument is ignored.
        Log.d("Lighten:", "onStart: uri=" + uri);
    }

    @Override
    public void onRelease(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 112948).isSupported) {
            return;
        }
        Log.d("Lighten:", "onRelease: uri=" + uri);
    }

    @Override
    public void onIntermediateImageSet(Uri uri, ImageInfo abTestDialog) {
        if (PatchProxy.proxy(new Object[]{uri, abTestDialog}, this, changeQuickRedirect, false, 112947).isSupported) {
            return;
        }
        // Concatenation uses the string form of abTestDialog, so a null value is logged as null
        // rather than failing.
        Log.d("Lighten:", "onIntermediateImageSet: uri=" + uri + ", imageInfo=" + abTestDialog);
    }

    @Override
    public void onIntermediateImageFailed(Uri uri, Throwable th) {
        if (PatchProxy.proxy(new Object[]{uri, th}, this, changeQuickRedirect, false, 112949).isSupported) {
            return;
        }
        Log.d("Lighten:", "onIntermediateImageFailed: uri=" + uri + ", throwable=" + th);
    }
}
