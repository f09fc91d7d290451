/*
 * Holds an unbound reference to EpisodeHighLightListener.onPlayResume, called with the listener
 * instance as its first argument.
 */
package app.live.fans.widget

import app.widget.host.EpisodeHighLightListener

val PlayResumeDelegate = EpisodeHighLightListener::onPlayResume
