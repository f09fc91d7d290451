package app.live.common2

import app.live.Marker

/**
 * Marker type with no members.
 */
interface SingExtra : Marker
