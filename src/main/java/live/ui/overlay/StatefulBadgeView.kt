package live.ui.overlay

import app.common.util.dpToPxInt
import app.feature.icon.presenter.BasePresenter2
import app.live.room.LiveRoomViewModel

/**
 * Adapts BasePresenter2 to a fixed initial state and type id, answering its getters from
 * constructor values and 36dp sizes.
 */
abstract class StatefulBadgeView<STATE : Any>(private val state: STATE, private val typeId: Int) :
    BasePresenter2<STATE>(state, typeId) {

    private val widthPx: Int = 36.dpToPxInt()
    private val heightPx: Int = 36.dpToPxInt()

    override fun getEnterDuration(): Int = heightPx
    override fun getExitDuration(): Int = typeId
    override fun getInitialState(): STATE = state
    override fun getPriority(): Int = widthPx
    /**
     * The cast throws if the inherited scope is not a LiveRoomViewModel.
     */
    override fun getScope() = super.getScope() as LiveRoomViewModel
}
