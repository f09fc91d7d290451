/*
 * Keeps an ordered, mutable list of FeedbackConfig cards and applies lifecycle calls to each card
 * in list order. setCards replaces the whole list, and rotate moves the head card to the tail. The
 * observe methods start or reset each card's optional observer. Most methods first consult
 * PatchProxy and skip their body when it reports support.
 */
package g.a.a.a.v1.l.feedbackconfig

import app.feedback.condition.FeedbackConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FeedbackConfigStore : FeedbackConfigs {

    /**
     * This is the only backing list. getCards returns it directly, so callers see later changes.
     */
    private val _cards: MutableList<FeedbackConfig> = ArrayList()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getCards(): List<FeedbackConfig> {
        return _cards
    }

    override fun clearCards() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60126).isSupported) {
            return
        }
        this._cards.clear()
    }

    /**
     * Hides each card but leaves it in the list. Dropping the cards needs a separate clearCards.
     */
    override fun releaseCards() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60124).isSupported) {
            return
        }
        var releaseIterator = _cards.iterator()
        while (releaseIterator.hasNext()) {
            releaseIterator.next().hide()
        }
    }

    override fun setCards(configs: List<FeedbackConfig>) {
        if (PatchProxy.proxy(arrayOf<Any?>(configs), this, changeQuickRedirect, false, 60125).isSupported) {
            return
        }
        // The list is cleared before addAll runs. Passing in the list returned by getCards
        // therefore leaves the store empty.
        this._cards.clear()
        this._cards.addAll(configs)
    }

    override fun resetFeedbackObserve() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60123).isSupported) {
            return
        }
        var progressIterator = _cards.iterator()
        while (progressIterator.hasNext()) {
            // Cards whose getObserver returns null are skipped.
            progressIterator.next().getObserver()?.reset()
        }

    }

    override fun startFeedbackObserve() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60122).isSupported) {
            return
        }
        for (feedbackConfig in _cards) {
            // Each card's config is cleared before its observer starts. A card with no observer
            // only gets clearConfig.
            feedbackConfig.clearConfig()
            feedbackConfig.getObserver()?.startFeedbackObserve()
        }
    }

    override fun rotate() {
        // Example: [A, B, C] becomes [B, C, A]. Lists of zero or one card stay as they are.
        if (_cards.size > 1) {
            _cards.add(_cards.removeAt(0))
        }
    }
}
