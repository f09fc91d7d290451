package app.feed.types.ui.anim;

/** Told when an animated image stops playing. */
public interface AnimationListener {
    void onAnimationStop();
}
