/*
 * Models a song countdown as a sealed set of states, each reporting an optional song and duration
 * through getters that return null in the base class. Empty keeps both nulls. Started reports its
 * stored milliseconds. Playing derives a duration from the song, and Paused reports the time left.
 */
package app.live.ui

import app.live.message.SongInfo

sealed class CountdownState {
    object Empty : CountdownState()
    class Started(@JvmField var music: SongInfo, @JvmField var durationMillis: Long) : CountdownState() {
        override fun getDuration(): Long? = durationMillis
        override fun getMusic() = music
    }

    open fun getDuration(): Long? {
        return null
    }

    open fun getMusic(): SongInfo? {
        return null
    }

    class Playing(@JvmField val music: SongInfo) : CountdownState() {
        override fun getDuration(): Long? {
            // Converts the song's duration to milliseconds, so a duration of 90 gives 90000; the
            // Long literal keeps the product in Long arithmetic.
            return music.duration * 1000L
        }
        override fun getMusic() = this.music
        /**
         * Equality rests only on the song, so two Playing states for the same song compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Playing) return false

            if (music != other.music) return false

            return true
        }

        override fun hashCode(): Int {
            return music.hashCode()
        }

        override fun toString(): String {
            return "CountDown(music=$music)"
        }
    }

    class Paused(@JvmField val music: SongInfo, @JvmField val durationLeft: Long) : CountdownState() {
        override fun getDuration(): Long? {
            return durationLeft
        }

        override fun getMusic() = this.music

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Paused) return false

            if (music != other.music) return false
            // Paused also compares the remaining time, and hashCode below mixes in the same value
            // so equal states hash alike.
            if (this.getDuration() != other.getDuration()) return false

            return true
        }

        override fun hashCode(): Int {
            var result = music.hashCode()
            result = 31 * result + (this.getDuration()?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Paused(music=$music, durationLeft=${this.getDuration()})"
        }
    }
}
