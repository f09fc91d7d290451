/*
 * Fresco controller listener that, once the final image is set, stores its Animatable in the
 * LoadingAnimView's secondary slot and then tells the view it has loaded.
 */
package app.live.interaction;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.bytedance.android.livesdk.chatroom.ui.LoadingAnimView;

import com.facebook.drawee.controller.BaseControllerListener;

public class LoadingAnimFinalImageAltListener extends BaseControllerListener {

    public final LoadingAnimView view;

    public LoadingAnimFinalImageAltListener(LoadingAnimView view) {
        this.view = view;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        this.view.secondaryAnimatable = animatable;
        // Only an Animatable that is also a Drawable fills the drawable slot; otherwise
        // secondaryDrawable keeps its earlier value.
        if (animatable instanceof Drawable) {
            this.view.secondaryDrawable = (Drawable) animatable;
        }
        LoadingAnimView.onAnimatableLoaded(this.view);
    }

}
