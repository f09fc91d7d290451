/*
 * Declares the callbacks a panel invokes for user actions. Implementers must supply every abstract
 * member, while the default bodies either do nothing or forward to another callback.
 */
package app.interact.panel

import live.digitavatar.AvatarType

interface PanelActionListener {

    fun onOpen()
    fun onClose()

    fun onEnd()

    fun onLinkStop()

    /**
     * Empty by default, so implementers need not override it.
     */
    fun onStart2() {}

    fun onInteractClick() {}

    fun onHide()

    fun onRefresh()
    fun onReset()

    // ---------------------- Item Callbacks ----------------------

    fun onMute()
    fun onShowProfile()

    fun onSilence()
    fun onPair()
    fun onDisconnect()
    fun onSendGift()
    fun onFastMatch()
    fun onFollow()
    fun onToggleCamera()
    fun setCameraEnabled(enabled: Boolean)
    fun setInteractEnabled(enabled: Boolean)

    fun onDismiss()

    // KTV seat callbacks; no-op unless an implementation overrides them.
    fun onSetKtvHost() {}
    fun onUnsetKtvHost() {}
    fun onInviteToKtvGroup() {}
    /**
     * Unless overridden, unsilencing is handled exactly as onClose.
     */
    fun onUnsilence() { onClose() }
    fun unfollow() {}
    /**
     * By default this is handled exactly as onMute.
     */
    fun onSingModeClick() { onMute() }

    // No-op unless an implementation overrides it.
    fun onItemSelected(
        item: PanelItem,
        selectMode: AvatarType,
    ) {
    }
}
