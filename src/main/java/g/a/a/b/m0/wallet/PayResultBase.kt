/*
 * Open class that combines the StateMarker and OrderPayCallback types without adding any members.
 */
package g.a.a.b.m0.wallet

import app.live.marker2.OrderPayCallback
import app.live.sdk.base.network.model.marker.StateMarker

public open class PayResultBase : StateMarker, OrderPayCallback {
}
