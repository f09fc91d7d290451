/*
 * Fresco controller listener that, once the final image is set, stores its Animatable in the
 * LoadingAnimView's primary slot and then tells the view it has loaded.
 */
package app.live.interaction;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.bytedance.android.livesdk.chatroom.ui.LoadingAnimView;

import com.facebook.drawee.controller.BaseControllerListener;

public class LoadingAnimFinalImageListener extends BaseControllerListener {

    public final LoadingAnimView view;

    public LoadingAnimFinalImageListener(LoadingAnimView view) {
        this.view = view;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        this.view.primaryAnimatable = animatable;
        // Only an Animatable that is also a Drawable fills the drawable slot; otherwise
        // primaryDrawable keeps its earlier value.
        if (animatable instanceof Drawable) {
            this.view.primaryDrawable = (Drawable) animatable;
        }
        LoadingAnimView.onAnimatableLoaded(this.view);
    }

}
