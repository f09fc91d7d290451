package app.gift.bitmap

/**
 * No-op click listener to prevent click-through on the overlay.
 */
internal class NoOpClickListener : android.view.View.OnClickListener {
    /**
     * Empty on purpose: only consuming the click matters.
     */
    override fun onClick(v: android.view.View) {}
    companion object {
        /**
         * One stateless instance is shared by every view.
         */
        val instance = NoOpClickListener()
    }
}
