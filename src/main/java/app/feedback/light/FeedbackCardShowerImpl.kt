/*
 * Reports that a feedback card was shown by calling the feedback API through RxJava, and keeps
 * each request's subscription so it can be dropped later. onCardAction builds the request from the
 * card and the room, putting fixed defaults in place of missing numbers. It runs the request
 * through the shared scheduler transformer and adds the subscription to one CompositeDisposable,
 * which release clears. Both the response and any error go to consumers that do nothing with them.
 */
package app.feedback.light

import app.common.util.LiveTypeHelper
import app.common.util.rx.RxTransformers
import app.common.util.rx.RxUtils
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.android.livesdk.feedback.api.IFeedbackApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class FeedbackCardShowerImpl : FeedbackCardListener {

    private val disposable = CompositeDisposable()

    override fun onCardAction(feedbackCard: FeedbackCard, room: Room, showEvent: Int) {
        // Each call adds one subscription to the shared container, and the container keeps it
        // until release runs; the last request argument is always false.
        RxUtils.addTo(
            NetworkManager.getInstance().getService(IFeedbackApi::class.java)
                .feedbackCardShow(
                    feedbackCard?.feedbackId.orDefault(),
                    room?.id.orDefault(),
                    showEvent,
                    feedbackCard?.feedbackType.orDefault(),
                    LiveTypeHelper.typeToString(room?.streamType),
                    feedbackCard?.index.orDefault(), false
                ).compose(RxTransformers.applySchedulers())
                .subscribe(
                    ShowSuccessConsumer, ShowErrorConsumer
                ),
            disposable
        )
    }

    /**
     * A null Int is sent as -1, so a card with no index reports index -1.
     */
    private fun Int?.orDefault(): Int {
        return this ?: -1
    }

    /**
     * A null Long is sent as 0, unlike the -1 used for Int values.
     */
    private fun Long?.orDefault(): Long {
        return this ?: 0L
    }

    /**
     * clear disposes pending subscriptions but leaves the container usable, so onCardAction still
     * works after release.
     */
    override fun release() {
        disposable.clear()
    }

    private object ShowSuccessConsumer : Consumer<ApiResponse<*>> {
        override fun accept(response: ApiResponse<*>) {
        }
    }

    private object ShowErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }
}
