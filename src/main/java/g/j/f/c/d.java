package g.j.f.c;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

/**
 * The image controller listener under its short name: subclasses override {@code e} (the final
 * image is set) and {@code d} (the load failed), which Fresco's callbacks forward to.
 */
public class d<INFO> extends BaseControllerListener<INFO> {

    /** The final image of request {@code id} is set. */
    public void e(String id, INFO imageInfo, Animatable animatable) {
    }

    /** Request {@code id} failed. */
    public void d(String id, Throwable throwable) {
    }

    @Override
    public void onFinalImageSet(String id, INFO imageInfo, Animatable animatable) {
        e(id, imageInfo, animatable);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        d(id, throwable);
    }
}
