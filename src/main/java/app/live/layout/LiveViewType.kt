/*
 * Lists the views a live layout can place: four fragments and the toolbar buttons. tag names the
 * entry, type sorts it into fragment (0) or toolbar button (1), resId gives its layout resource,
 * and count yields 2 for a single entry and 1 for the rest. Toolbar entries take tag and resId
 * from the ToolbarButton constant with the same suffix, so those values follow ToolbarButton. Each
 * getter first asks PatchProxy.proxy and returns its result when isSupported.
 */
package app.live.layout

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Adding an entry means adding a branch to type and resId, whose when expressions list every entry
 * without else and so stop compiling otherwise; tag instead falls back to the enum name.
 */
enum class LiveViewType {
    /**
     * Fragment entries map to layouts in the imported R, not through ToolbarButton.
     */
    GARVINIA_FRAGMENT_LIVE_ROOM,
    GARVINIA_FRAGMENT_LIVE_PLAY,
    GARVINIA_FRAGMENT_PORTRAIT_INTERACTION,
    GARVINIA_FRAGMENT_LANDSCAPE_INTERACTION,

    // Toolbar
    GARVINIA_TOOLBARBUTTON_MORE,
    /**
     * Each toolbar entry mirrors a ToolbarButton constant, but the mapping is written out per
     * entry in tag and resId rather than derived from the name, so a renamed ToolbarButton needs
     * both branches edited.
     */
    GARVINIA_TOOLBARBUTTON_GAME_GUESS,
    GARVINIA_TOOLBARBUTTON_GAME_PROMOTE_AUDIENCE,
    GARVINIA_TOOLBARBUTTON_WELFARE,
    GARVINIA_TOOLBARBUTTON_INTERACTION_AUDIENCE,
    GARVINIA_TOOLBARBUTTON_INTERACTION,
    GARVINIA_TOOLBARBUTTON_AUDIO_TOGGLE,
    GARVINIA_TOOLBARBUTTON_TICKET_SALE,
    GARVINIA_TOOLBARBUTTON_OPEN_PLATFORM_LYNX_GAME,
    GARVINIA_TOOLBARBUTTON_OPEN_PLATFORM_GAME,
    GARVINIA_TOOLBARBUTTON_OPEN_PLATFORM_MINI_APP,
    GARVINIA_TOOLBARBUTTON_OPEN_PLATFORM_MINI_GAME,
    GARVINIA_TOOLBARBUTTON_COMMERCE,
    GARVINIA_TOOLBARBUTTON_MINI_APP,
    GARVINIA_TOOLBARBUTTON_COMMERCE_LIVE_AD,
    GARVINIA_TOOLBARBUTTON_EASTER_EGG,
    GARVINIA_TOOLBARBUTTON_USER_FIRST_RECHARGE,
    GARVINIA_TOOLBARBUTTON_GIFT,
    GARVINIA_TOOLBARBUTTON_SWITCH_SCREEN_ORIENTATION,
    GARVINIA_TOOLBARBUTTON_AIRDROP_GIFT;

    /**
     * For toolbar entries, the tag is the matching ToolbarButton name, for example GIFT for
     * GARVINIA_TOOLBARBUTTON_GIFT. Fragments fall through to else and use their own enum name.
     */
    val tag: String
        get() {
            // As in every getter here, PatchProxy.proxy gets this entry as receiver and an empty
            // argument array; when its result isSupported, that result is cast and returned and
            // the when below is skipped.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 83305)
            if (result.isSupported) {
                return result.result as String
            }
            // The result depends on ToolbarButton's own enum names; renaming a ToolbarButton
            // constant changes the tag with no edit here.
            return when (this) {
                GARVINIA_TOOLBARBUTTON_MORE -> ToolbarButton.MORE.name
                GARVINIA_TOOLBARBUTTON_GAME_GUESS -> ToolbarButton.GAME_GUESS.name
                GARVINIA_TOOLBARBUTTON_GAME_PROMOTE_AUDIENCE -> ToolbarButton.GAME_PROMOTE_AUDIENCE.name
                GARVINIA_TOOLBARBUTTON_WELFARE -> ToolbarButton.WELFARE.name
                GARVINIA_TOOLBARBUTTON_INTERACTION_AUDIENCE -> ToolbarButton.INTERACTION_AUDIENCE.name
                GARVINIA_TOOLBARBUTTON_INTERACTION -> ToolbarButton.INTERACTION.name
                GARVINIA_TOOLBARBUTTON_AUDIO_TOGGLE -> ToolbarButton.AUDIO_TOGGLE.name
                GARVINIA_TOOLBARBUTTON_TICKET_SALE -> ToolbarButton.TICKET_SALE.name
                GARVINIA_TOOLBARBUTTON_OPEN_PLATFORM_LYNX_GAME -> ToolbarButton.OPEN_PLATFORM_LYNX_GAME.name
                GARVINIA_TOOLBARBUTTON_OPEN_PLATFORM_GAME -> ToolbarButton.OPEN_PLATFORM_GAME.name
                GARVINIA_TOOLBARBUTTON_OPEN_PLATFORM_MINI_APP -> ToolbarButton.OPEN_PLATFORM_MINI_APP.name
                GARVINIA_TOOLBARBUTTON_OPEN_PLATFORM_MINI_GAME -> ToolbarButton.OPEN_PLATFORM_MINI_GAME.name
                GARVINIA_TOOLBARBUTTON_COMMERCE -> ToolbarButton.COMMERCE.name
                GARVINIA_TOOLBARBUTTON_MINI_APP -> ToolbarButton.MINI_APP.name
                GARVINIA_TOOLBARBUTTON_COMMERCE_LIVE_AD -> ToolbarButton.COMMERCE_LIVE_AD.name
                GARVINIA_TOOLBARBUTTON_EASTER_EGG -> ToolbarButton.EASTER_EGG.name
                GARVINIA_TOOLBARBUTTON_USER_FIRST_RECHARGE -> ToolbarButton.USER_FIRST_RECHARGE.name
                GARVINIA_TOOLBARBUTTON_GIFT -> ToolbarButton.GIFT.name
                GARVINIA_TOOLBARBUTTON_SWITCH_SCREEN_ORIENTATION -> ToolbarButton.SWITCH_SCREEN_ORIENTATION.name
                GARVINIA_TOOLBARBUTTON_AIRDROP_GIFT -> ToolbarButton.AIRDROP_GIFT.name
                else -> {
                    // A new toolbar entry without a branch above also lands here and silently gets
                    // its own enum name instead of a ToolbarButton name.
                    name
                }
            }

        }

    /**
     * Depends on declaration order. Ordinal 1 is GARVINIA_FRAGMENT_LIVE_PLAY, which yields 2; every
     * other entry yields 1. Inserting or reordering entries above it moves the 2 to another view.
     */
    val count: Int
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 83306)
            if (result.isSupported) {
                return result.result as Int
            }
            // Unlike type and resId, this checks a position rather than naming entries, so the
            // compiler gives no warning when the order changes.
            return if (ordinal == 1) 2 else 1
        }

    /**
     * Ranges over 0 and 1 only, since the when has just those two results.
     */
    val type: Int
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 83309)
            if (result.isSupported) {
                return result.result as Int
            }
            // Example: GARVINIA_TOOLBARBUTTON_GIFT falls in the second group and gives 1, while
            // GARVINIA_FRAGMENT_LIVE_PLAY gives 0.
            return when (this) {
                GARVINIA_FRAGMENT_LIVE_ROOM,
                GARVINIA_FRAGMENT_LIVE_PLAY,
                GARVINIA_FRAGMENT_PORTRAIT_INTERACTION,
                GARVINIA_FRAGMENT_LANDSCAPE_INTERACTION -> 0
                GARVINIA_TOOLBARBUTTON_MORE,
                GARVINIA_TOOLBARBUTTON_GAME_GUESS,
                GARVINIA_TOOLBARBUTTON_GAME_PROMOTE_AUDIENCE,
                GARVINIA_TOOLBARBUTTON_WELFARE,
                GARVINIA_TOOLBARBUTTON_INTERACTION_AUDIENCE,
                GARVINIA_TOOLBARBUTTON_INTERACTION,
                GARVINIA_TOOLBARBUTTON_AUDIO_TOGGLE,
                GARVINIA_TOOLBARBUTTON_TICKET_SALE,
                GARVINIA_TOOLBARBUTTON_OPEN_PLATFORM_LYNX_GAME,
                GARVINIA_TOOLBARBUTTON_OPEN_PLATFORM_GAME,
                GARVINIA_TOOLBARBUTTON_OPEN_PLATFORM_MINI_APP,
                GARVINIA_TOOLBARBUTTON_OPEN_PLATFORM_MINI_GAME,
                GARVINIA_TOOLBARBUTTON_COMMERCE,
                GARVINIA_TOOLBARBUTTON_MINI_APP,
                GARVINIA_TOOLBARBUTTON_COMMERCE_LIVE_AD,
                GARVINIA_TOOLBARBUTTON_EASTER_EGG,
                GARVINIA_TOOLBARBUTTON_USER_FIRST_RECHARGE,
                GARVINIA_TOOLBARBUTTON_GIFT,
                GARVINIA_TOOLBARBUTTON_SWITCH_SCREEN_ORIENTATION,
                GARVINIA_TOOLBARBUTTON_AIRDROP_GIFT -> 1
            }

        }

    /**
     * Gives a layout resource id for inflating the entry; unlike tag there is no fallback, so
     * every entry needs an explicit branch.
     */
    val resId: Int
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 83308)
            if (result.isSupported) {
                return result.result as Int
            }
            // Fragments return R.layout ids directly; toolbar entries return what
            // ToolbarButton.getLayoutId gives for the matching constant, evaluated on each read.
            return when (this) {
                GARVINIA_FRAGMENT_LIVE_ROOM -> {
                    R.layout.garvinia_fragment_live_room
                }
                // This is also the ordinal-1 entry that count treats specially.
                GARVINIA_FRAGMENT_LIVE_PLAY -> {
                    R.layout.garvinia_fragment_live_play
                }
                GARVINIA_FRAGMENT_PORTRAIT_INTERACTION -> {
                    R.layout.garvinia_fragment_portrait_interaction
                }
                GARVINIA_FRAGMENT_LANDSCAPE_INTERACTION -> {
                    R.layout.garvinia_fragment_landscape_interaction
                }
                GARVINIA_TOOLBARBUTTON_MORE -> {
                    // The ToolbarButton constant chosen here must match the one in tag, or the tag
                    // and layout of one entry would describe different buttons.
                    ToolbarButton.MORE.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_GAME_GUESS -> {
                    ToolbarButton.GAME_GUESS.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_GAME_PROMOTE_AUDIENCE -> {
                    ToolbarButton.GAME_PROMOTE_AUDIENCE.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_WELFARE -> {
                    ToolbarButton.WELFARE.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_INTERACTION_AUDIENCE -> {
                    ToolbarButton.INTERACTION_AUDIENCE.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_INTERACTION -> {
                    ToolbarButton.INTERACTION.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_AUDIO_TOGGLE -> {
                    ToolbarButton.AUDIO_TOGGLE.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_TICKET_SALE -> {
                    ToolbarButton.TICKET_SALE.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_OPEN_PLATFORM_LYNX_GAME -> {
                    ToolbarButton.OPEN_PLATFORM_LYNX_GAME.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_OPEN_PLATFORM_GAME -> {
                    ToolbarButton.OPEN_PLATFORM_GAME.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_OPEN_PLATFORM_MINI_APP -> {
                    ToolbarButton.OPEN_PLATFORM_MINI_APP.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_OPEN_PLATFORM_MINI_GAME -> {
                    ToolbarButton.OPEN_PLATFORM_MINI_GAME.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_COMMERCE -> {
                    ToolbarButton.COMMERCE.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_MINI_APP -> {
                    ToolbarButton.MINI_APP.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_COMMERCE_LIVE_AD -> {
                    ToolbarButton.COMMERCE_LIVE_AD.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_EASTER_EGG -> {
                    ToolbarButton.EASTER_EGG.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_USER_FIRST_RECHARGE -> {
                    ToolbarButton.USER_FIRST_RECHARGE.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_GIFT -> {
                    ToolbarButton.GIFT.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_SWITCH_SCREEN_ORIENTATION -> {
                    ToolbarButton.SWITCH_SCREEN_ORIENTATION.getLayoutId()
                }
                GARVINIA_TOOLBARBUTTON_AIRDROP_GIFT -> {
                    ToolbarButton.AIRDROP_GIFT.getLayoutId()
                }
            }

        }

    /**
     * Single redirect read by all four getters for every entry, because it lives in the companion
     * rather than on each constant.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
