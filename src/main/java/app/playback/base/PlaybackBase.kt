/*
 * Declares an interface that only extends Marker and adds no members.
 */
package app.playback.base

import app.live.Marker

interface PlaybackBase : Marker
