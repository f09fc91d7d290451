/*
 * Single callback that reports a new RenderSize with a width, a height and a flag for a videoshop
 * VideoContext.
 */
package app.player.listener;

import com.ss.android.videoshop.context.VideoContext;

import app.player.render.RenderSize;

public interface RenderSizeListener {

    void onRenderSizeChanged(VideoContext ctx, RenderSize renderSize, int width, int height, boolean enabled);

}
