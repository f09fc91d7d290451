package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.Random;

/**
 * The layer over a feed video where the like (digg) feedback is drawn; it lets touches through.
 * The feed panel draws a heart at each double tap: heart views that finished animating wait in
 * {@link #cachedViews} for reuse, all share {@link #likeDrawable}, and {@link #random} tilts and
 * scales each one.
 */
public class DiggLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The heart image, loaded once by the first heart drawn. */
    public static Drawable likeDrawable;

    public final Context context;
    public final Queue<ImageView> cachedViews = new ArrayDeque<>();
    public final Random random = new Random();

    /** The heart's size in px. */
    public int iconWidth;
    public int iconHeight;

    public DiggLayout(Context context) {
        this(context, null);
    }

    public DiggLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiggLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEART_SIZE_DP,
                context.getResources().getDisplayMetrics());
        iconWidth = size;
        iconHeight = size;
    }

    private static final int HEART_SIZE_DP = 80;
}
