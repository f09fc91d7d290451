/*
 * Keeps one shared display state so that a rapid award and an individual award are never both
 * marked as showing. Callers report show and hide events through dispatchAction, ask
 * canShowIndividualAward or isRapidAwardAllowed before showing, and watch the state through a
 * lifecycle-bound observer that they later remove with removeStateObserver. A show event always
 * takes the state over, while a hide event only clears the state its own award set.
 */
package app.award.task

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.common.util.viewmodel.BaseViewModel
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AwardStateViewModel : BaseViewModel() {

    enum class AwardState {
        SHOW_NOTHING, RAPID_AWARD_SHOWING, INDIVIDUAL_AWARD_SHOWING;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The subclass tells which award the event is about, and showing tells whether it is appearing
     * (true) or going away (false).
     */
    sealed class AwardAction(@JvmField val showing: Boolean) {
        class RapidAwardAction(showing: Boolean) : AwardAction(showing)
        class IndividualAwardAction(showing: Boolean) : AwardAction(showing)
    }

    // 使用LiveData管理奖励的展示状态
    @JvmField
    val state = NextLiveData<AwardState>()

    /**
     * Seeding SHOW_NOTHING means the hide checks and the two permission queries start from a real
     * state instead of no value.
     */
    init {
        // 初始化时设置默认状态
        state.value = AwardState.SHOW_NOTHING
    }

    fun dispatchAction(action: AwardAction) {
        // When PatchProxy reports the call as supported, the body below is skipped.
        if (PatchProxy.proxy(arrayOf<Any>(action), this, changeQuickRedirect, false, 67143).isSupported) {
            return
        }
        // 处理动作并更新状态
        when (action) {
            is AwardAction.RapidAwardAction -> {
                // 更新即时奖励状态
                if (action.showing) {
                    // Showing wins unconditionally, even over the other award; nothing here
                    // refuses it.
                    state.setValue(AwardState.RAPID_AWARD_SHOWING)
                } else {
                    // A hide only resets the state it owns: with INDIVIDUAL_AWARD_SHOWING set,
                    // RapidAwardAction(false) leaves it unchanged, so a late rapid hide cannot
                    // clear the individual award.
                    if (state.getValue() == AwardState.RAPID_AWARD_SHOWING) {
                        state.setValue(AwardState.SHOW_NOTHING)
                    }
                }
            }
            is AwardAction.IndividualAwardAction -> {
                // 更新个人奖励状态
                if (action.showing) {
                    state.setValue(AwardState.INDIVIDUAL_AWARD_SHOWING)
                } else {
                    if (state.getValue() == AwardState.INDIVIDUAL_AWARD_SHOWING) {
                        state.setValue(AwardState.SHOW_NOTHING)
                    }
                }
            }
        }
    }

    /** Watches the state while [owner] is alive; the caller removes [observer] once it has shown. */
    fun observeState(owner: LifecycleOwner, observer: Observer<AwardState>) {
        state.observe(owner, observer)
    }

    /** The individual award may show unless the rapid award holds the display. */
    fun canShowIndividualAward(): Boolean = state.getValue() != AwardState.RAPID_AWARD_SHOWING

    /** The rapid award may show unless the individual award holds the display. */
    fun isRapidAwardAllowed(): Boolean = state.getValue() != AwardState.INDIVIDUAL_AWARD_SHOWING

    fun removeStateObserver(observer: Observer<AwardState>) {
        if (PatchProxy.proxy(arrayOf<Any>(observer), this, changeQuickRedirect, false, 67145).isSupported) {
            return
        }
        state.removeObserver(observer)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
