package app.live.sdk.base.child

/**
 * A child page that is told when its parent page becomes visible to the user or stops being so.
 */
interface UserVisibleChild {
    fun setUserVisibleHint(isVisibleToUser: Boolean)
}
