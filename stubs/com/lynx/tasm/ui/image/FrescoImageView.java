// Stand-in for Lynx's Fresco image view (com.lynx.tasm.ui.image.FrescoImageView; Lynx is not
// served): a drawee view that shows the image at the url given to setSrc, loaded through the
// controller builder it was made with; a null or empty url clears it.
package com.lynx.tasm.ui.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.GenericDraweeView;

public class FrescoImageView extends GenericDraweeView {
    private final AbstractDraweeControllerBuilder<?, ?, ?, ?> builder;

    public FrescoImageView(Context context, AbstractDraweeControllerBuilder<?, ?, ?, ?> builder,
                           Object postprocessor, Object callerContext) {
        super(context);
        this.builder = builder;
    }

    /** How long a newly loaded image fades in, in milliseconds. */
    public void setFadeDuration(int durationMs) {
        getHierarchy().setFadeDuration(durationMs);
    }

    /** Shows the image at src, or nothing when src is null or empty. */
    public void setSrc(String src) {
        if (TextUtils.isEmpty(src) || builder == null) {
            setController(null);
            return;
        }
        setController(builder.setUri(Uri.parse(src)).setOldController(getController()).build());
    }
}
