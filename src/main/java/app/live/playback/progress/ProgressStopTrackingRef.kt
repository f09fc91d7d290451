/*
 * Unbound reference; call it with the listener as the first argument.
 */
package app.live.playback.progress

import app.widget.host.EpisodeHighLightListener

val ProgressStopTrackingRef = (EpisodeHighLightListener::onProgressBarStopTracking)
