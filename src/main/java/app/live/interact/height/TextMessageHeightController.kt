package app.live.interact.height

import android.view.ViewGroup
import app.live.layout.adjust.CommonAnchorWidthAdjust
import app.live.layout.adjust.CommonAudienceWidthAdjust
import app.live.layout.adjust.PadCommonAudienceHeightAdjust
import app.live.layout.adjust.PadOptCommonWidthAdjustStrategy
import app.live.layout.media.PadMediaAudienceRoomHeightStrategy
import app.live.torlarex.TorlaRexViewModelInterface
import app.ui.util.DeviceUtils
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.interact.torlarex.state.InteractState

/**
 * Sizes the public screen's container by the room's height and width rules. TorlaRexLayoutController
 * makes one per public screen: a height pass ([process]) when the screen hides or refreshes, a width
 * pass ([processWidth]) when it shows. Each pass hands the rule the container's current value as the
 * hint; a value a rule leaves at the HeightInfo/WidthInfo default (-10086) keeps the layout's own.
 *
 * The rule for the room: media rooms take PadMediaAudienceRoomHeightStrategy (the space below the
 * player), other audience rooms on a pad PadCommonAudienceHeightAdjust, and anchors and other phone
 * rooms keep the layout's height; anchors take CommonAnchorWidthAdjust, pads
 * PadOptCommonWidthAdjustStrategy and other audiences CommonAudienceWidthAdjust.
 */
class TextMessageHeightController(
    private val roomState: InteractState,
    private val uiContext: TorlaRexViewModelInterface,
    private val room: Room,
    private val container: ViewGroup
) {

    private fun heightRule(): HeightStateCreator? = when {
        roomState.isAnchor() -> null
        room.isMediaRoom -> PadMediaAudienceRoomHeightStrategy
        DeviceUtils.isPad() -> PadCommonAudienceHeightAdjust
        else -> null
    }

    private fun widthRule(): UniversalHeightCreator = when {
        roomState.isAnchor() -> CommonAnchorWidthAdjust
        DeviceUtils.isPad() -> PadOptCommonWidthAdjustStrategy
        else -> CommonAudienceWidthAdjust
    }

    /** The height pass: the container's height and bottom margin from the room's height rule. */
    fun process() {
        val rule = heightRule() ?: return
        val params = container.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val info = rule.createHeightCreator(params.height, params.bottomMargin, uiContext, room, roomState)
        if (info.expectedHeight != UNSET) params.height = info.expectedHeight
        if (info.bottomMargin != UNSET) params.bottomMargin = info.bottomMargin
        container.layoutParams = params
    }

    /** The width pass: the container's width and side margins from the room's width rule. */
    fun processWidth() {
        val params = container.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val info = widthRule().createHeightCreator(params.width, params.bottomMargin, uiContext, room, roomState)
        if (info.width != UNSET) params.width = info.width
        if (info.leftMargin != UNSET) params.leftMargin = info.leftMargin
        if (info.rightMargin != UNSET) params.rightMargin = info.rightMargin
        container.layoutParams = params
    }

    private companion object {
        /** The HeightInfo/WidthInfo default, which a rule leaves for a value it does not set. */
        const val UNSET = -10086
    }
}
