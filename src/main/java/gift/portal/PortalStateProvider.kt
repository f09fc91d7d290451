/*
 * Exposes portal state as observable holders. Two direct states cover the entrance and item icons,
 * and a wrapped state holds the current invitation. An expiry check takes a portal id.
 */
package gift.portal

import app.event3.DirectObservableState
import app.event3.WrappedObservableState

interface PortalStateProvider {

    public abstract fun getEnterIconState(): DirectObservableState<out EnterIconState>

    public abstract fun getItemIconState(): DirectObservableState<out ItemIconState>

    public abstract fun getPortalInvitation(): WrappedObservableState<out PortalInvitation>

    public abstract fun isExpired(portalId: Long): Boolean

}
