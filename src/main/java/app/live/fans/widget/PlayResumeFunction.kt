/*
 * Holds an unbound reference to EpisodeHighLightListener.onPlayResume, taking the listener
 * instance as its first argument.
 */
package app.live.fans.widget

import app.widget.host.EpisodeHighLightListener

val PlayResumeFunction = EpisodeHighLightListener::onPlayResume
