/*
 * Passes each follow-info update from the stream on to the widget. On error, it ends loading,
 * hides the progress bar and shows an error toast. It skips that when the view is no longer valid.
 */
package live.media.anchor.widget

import android.view.View
import app.common.util.ErrorToaster
import com.bytedance.android.live.media.impl.widget.MediaAnchorInfoWidget
import follow.state.FollowInfo2
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class MediaInfoObserver(
    private val widget: MediaAnchorInfoWidget
) : Observer<FollowInfo2> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(pair: FollowInfo2) {
        MediaAnchorInfoWidget.updateFollowInfo(widget, pair)
    }

    override fun onError(e: Throwable) {
        if (!widget.isViewValid) {
            return
        }
        widget.setLoading(0)
        widget.progressBar?.visibility = View.GONE
        ErrorToaster.showError(widget.context, e)
    }
}
