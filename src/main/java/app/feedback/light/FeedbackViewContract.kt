/*
 * Describes what a light-feedback view needs from its presenter. It supplies title and subtitle
 * strings, and a list of options, each pairing a string with a bridge handler factory. It also
 * exposes a configs holder and a DataCenter binding. Enabled, visible and layer states are exposed
 * as observable cells. Shown, dismiss and submit events are exposed as Rx Observables of Unit. The
 * remaining methods change state: showing, clearing and resetting the feedback, and reporting a
 * shown feed item.
 */
package app.feedback.light

import g.a.a.a.v1.l.feedbackconfig.FeedbackConfigs
import app.feedback.layer.FeedbackLayer
import jsbridge.permission.BaseHybridHandler
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.ies.sdk.widgets.DataCenter
import app.event3.DirectObservableState
import com.bytedance.live.datacontext.IConstantNonNull
import app.event3.ObservableValueCell
import app.event3.WrappedObservableState
import io.reactivex.Observable

interface FeedbackViewContract {

    /**
     * Nullable here, though the presenters in this package narrow it to a non-null String.
     */
    fun getFeedbackTitle(): String?;

    fun getFeedbackSubtitle(): String?;

    fun getFeedbackOptions(): List<Pair<String, BaseHybridHandler.BridgeHandlerFactory>>

    fun getFeedbackConfigs(): IConstantNonNull<FeedbackConfigs>;

    fun bindDataCenter(dataCenter: DataCenter?)

    fun clearFeedback()

    fun observeFeedbackEnabled(): DirectObservableState<out Boolean?>;

    fun observeFeedbackVisible(): DirectObservableState<out Boolean?>;

    //update state
    fun setFeedbackVisible(value: Boolean)

    fun showFeedback()

    fun getFeedbackState(): ObservableValueCell<FeedbackLayer?>;

    fun observeFeedbackShown(): Observable<Unit>;

    fun isFeedbackShowing(): Boolean;

    fun observeDismiss(): Observable<Unit>;

    fun observeFeedbackSubmit(): Observable<Unit>;

    fun resetFeedback()

    fun observeFeedItem(): WrappedObservableState<out FeedItem?>

    fun onFeedItemShown(feedItem: FeedItem)

}
