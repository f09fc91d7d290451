// Stand-in for Lynx's Fresco image element (renamed g.r.f.v.a.i; Lynx is not served): an element whose view is a FrescoImageView loading through Fresco's drawee controller builder.
package g.r.f.v.a;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lynx.tasm.ui.image.FrescoImageView;

public abstract class i<T extends FrescoImageView> extends g.r.f.o.r.d<T> {

    protected i() {
        super((g.r.f.o.f) null);
    }

    /** A Fresco image view for the element; subclasses tune it (fade, corners) after this. */
    @Override
    @SuppressWarnings("unchecked")
    public T createView(Context context) {
        return (T) new FrescoImageView(context, Fresco.newDraweeControllerBuilder(), null, null);
    }
}
