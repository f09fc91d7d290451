/*
 * Combines the f0 base type and the AudioPlayer contract in one abstract class.
 */
package app.live.audio

import k.o.f0

abstract class AudioPlayerViewModel : f0(), AudioPlayer
