package app.live.interact.pk.presenter

import com.bytedance.ies.sdk.widgets.DataCenter
import live.base.robust.link.LinkCrossRoomDataHolder

/**
 * The presenter of a cross-room PK panel. Written from its callers: the PK link's SEI consumer
 * (PkSeiConsumer) starts the PK flow once, when the rival's SEI shows the link is up, and marks it
 * [started]; the panel widgets create it with their data center.
 */
class PkPresenter(val dataCenter: DataCenter?) {

    /** Set by the caller once [startPkFlow] ran, so the flow starts only once per link. */
    @JvmField
    var started = false

    /**
     * Starts the PK: the shared cross-room state moves to PK, which the PK link controller and the
     * panels observe ("data_pk_state").
     */
    fun startPkFlow() {
        LinkCrossRoomDataHolder.getInstance().put("data_pk_state", LinkCrossRoomDataHolder.PkState.PK)
    }
}
