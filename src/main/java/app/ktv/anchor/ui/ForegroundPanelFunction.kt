package app.ktv.anchor.ui

/**
 * Function to handle foreground panel changes
 */
class ForegroundPanelFunction(
    private val owner: FriendsKtvRoomDialogFragment
) : (Int?) -> Unit {

    /**
     * A null panel state is passed on unchanged to the owner.
     */
    override fun invoke(panelState: Int?) {
        FriendsKtvRoomDialogFragment.switchTab(owner, panelState)
    }
}
