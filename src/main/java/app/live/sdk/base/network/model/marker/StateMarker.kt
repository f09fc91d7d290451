package app.live.sdk.base.network.model.marker

/**
 * Marker type with no members; PayResultBase implements it.
 */
interface StateMarker
