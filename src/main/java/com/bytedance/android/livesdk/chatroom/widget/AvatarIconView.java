/*
 * Stacks three ImageViews in a FrameLayout, in child order: a centered avatar, a centered border
 * drawn over it, and a small badge icon in the bottom-end corner drawn on top. Sizes come from XML
 * attributes and are fixed at construction; the defaults are a 100dp avatar, a 42dp icon and a 0
 * border. The setters load ImageModels at those sizes and toggle each view's visibility.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.ui.R;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.image.ImageLoader;

public class AvatarIconView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int avatarSize;
    public int iconSize;
    public int avatarBorderSize;
    public ImageView avatarView;
    public ImageView avatarBorderView;
    public ImageView iconView;

    public AvatarIconView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Defaults are converted to pixels first so the attribute lookups below can fall back to
        // them; at density 2.0, 100dp becomes 200px and 42dp becomes 84px.
        this.avatarSize = (int) UIUtils.dip2Px(context, 100.0f);
        this.iconSize = (int) UIUtils.dip2Px(context, 42.0f);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AvatarIconView);
            this.avatarSize = array.getDimensionPixelSize(R.styleable.AvatarIconView_garvinia_avatar_size, this.avatarSize);
            // The border has no default, so without the attribute its view is laid out at 0x0 and
            // shows nothing even when made visible.
            this.avatarBorderSize = array.getDimensionPixelSize(R.styleable.AvatarIconView_garvinia_avatar_border_size, 0);
            this.iconSize = array.getDimensionPixelSize(R.styleable.AvatarIconView_garvinia_icon_size, this.iconSize);
            array.recycle();
        }
        this.avatarView = new ImageView(context);
        LayoutParams avatarParams = new LayoutParams(this.avatarSize, this.avatarSize);
        // 17 is Gravity.CENTER, so avatar and border share the same center point.
        avatarParams.gravity = 17;
        this.avatarView.setLayoutParams(avatarParams);
        addView(this.avatarView);
        this.avatarBorderView = new ImageView(context);
        LayoutParams avatarBorderParams = new LayoutParams(this.avatarBorderSize, this.avatarBorderSize);
        avatarBorderParams.gravity = 17;
        this.avatarBorderView.setLayoutParams(avatarBorderParams);
        addView(this.avatarBorderView);
        this.iconView = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(this.iconSize, this.iconSize);
        // The badge sits 3dp above the bottom edge and 2dp in from the right edge.
        iconParams.bottomMargin = (int) UIUtils.dip2Px(context, 3.0f);
        iconParams.rightMargin = (int) UIUtils.dip2Px(context, 2.0f);
        iconParams.gravity = GravityCompat.END | Gravity.BOTTOM;
        this.iconView.setLayoutParams(iconParams);
        addView(this.iconView);
        this.iconView.setVisibility(INVISIBLE);
    }

    public void setAvatar(ImageModel image) {
        if (!PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 55339).isSupported) {
            // A null model is ignored, leaving whatever avatar was shown before; otherwise the
            // image is requested as an avatarSize square with the empty-avatar drawable as
            // placeholder.
            if (image != null) {
                ImageLoader.showModelSizedWithPlaceholder(this.avatarView, image, this.avatarSize, this.avatarSize, R.drawable.garvinia_img_avatar_empty);
            }
        }
    }

    public void setAvatar(int resId) {
        if (!PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 55337).isSupported) {
            // Unlike the model overload, a resource is shown with no target size and no
            // placeholder.
            ImageLoader.showResource(this.avatarView, resId);
        }
    }

    public void setAvatarBorder(ImageModel image) {
        if (!PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 55338).isSupported) {
            // Null hides the border with GONE; a model makes it visible and loads it as an
            // avatarBorderSize square.
            if (image != null) {
                this.avatarBorderView.setVisibility(VISIBLE);
                ImageLoader.showModelSized(this.avatarBorderView, image, this.avatarBorderSize, this.avatarBorderSize);
                return;
            }
            this.avatarBorderView.setVisibility(GONE);
        }
    }

    public void setIcon(ImageModel image) {
        if (!PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 55340).isSupported) {
            // Null hides the badge with INVISIBLE rather than GONE, matching its state after
            // construction.
            if (image != null) {
                this.iconView.setVisibility(VISIBLE);
                ImageLoader.showModelSized(this.iconView, image, this.iconSize, this.iconSize);
                return;
            }
            this.iconView.setVisibility(INVISIBLE);
        }
    }
}
