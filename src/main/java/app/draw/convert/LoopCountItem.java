package app.draw.convert;

import com.facebook.fresco.animation.backend.AnimationBackendDelegate;
import com.facebook.fresco.animation.backend.AnimationBackend;

// Wraps an animation and reports a fixed loop count instead of its own.
public class LoopCountItem extends AnimationBackendDelegate<AnimationBackend> {
    /**
     * Public and mutable, so whatever value it holds when getLoopCount is called is what callers
     * see.
     */
    public int loopCount;

    public LoopCountItem(AnimationBackend context, int count) {
        super(context);
        this.loopCount = count;
    }

    @Override
    public int getLoopCount() {
        return loopCount;
    }
}
