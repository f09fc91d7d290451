/*
 * Wraps a deferred web load as a Kotlin Function0 so AppStartState can hold it until start
 * completes. invoke calls loadWebUrl on the captured dialog with the captured raw ad and item, and
 * returns its Unit result.
 */
package ad.player.dialog;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.feed.ready.AwemeRawAd;
import kotlin.jvm.functions.Function0;

public final class WebUrlLoadCallback implements Function0 {
    public final Aweme aweme;
    public final AwemeRawAd rawAd;
    public final AdCommentDialog dialog;

    public WebUrlLoadCallback(AdCommentDialog adCommentDialogFragment, AwemeRawAd awemeRawAd, Aweme aweme) {
        this.dialog = adCommentDialogFragment;
        this.rawAd = awemeRawAd;
        this.aweme = aweme;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.dialog.loadWebUrl(this.rawAd, this.aweme);
    }
}
