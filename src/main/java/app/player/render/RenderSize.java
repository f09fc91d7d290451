package app.player.render;

/**
 * The render size a video surface reports through
 * {@link app.player.listener.RenderSizeListener#onRenderSizeChanged}; the listener receives the
 * width and height beside it, so no caller reads anything from it.
 */
public class RenderSize {
}
