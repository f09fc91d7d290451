package g.a.a.a.lottie;

import com.bytedance.android.livesdk.lottie.LottieService;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.ObservableEmitter;

public class LottieStateSubject implements LottieMarker {
    public final ObservableEmitter emitter;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only the emitter is kept; the service argument is not stored.
     */
    public LottieStateSubject(LottieService lottieService, ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    /** The animation has started. */
    public void start() {
        emitter.onNext(1);
    }

    /** The animation has played to its end. */
    public void playing() {
        emitter.onNext(2);
    }

    /** The animation could not be loaded. */
    public void fail() {
        emitter.onNext(0);
    }
}
