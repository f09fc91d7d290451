package app.draw.convert;

import app.media.image.animation.backend.AnimationBase;
import app.media.image.animation.backend.AnimationContext;

// Wraps an animation and reports a fixed loop count instead of its own.
public class LoopCountItem extends AnimationBase {
    /**
     * Public and mutable, so whatever value it holds when getLoopCount is called is what callers
     * see.
     */
    public int loopCount;

    public LoopCountItem(AnimationContext context, int count) {
        super(context);
        this.loopCount = count;
    }

    @Override
    public int getLoopCount() {
        return loopCount;
    }
}
