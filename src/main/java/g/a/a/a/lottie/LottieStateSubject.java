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

}
