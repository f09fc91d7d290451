/*
 * A song's remaining milliseconds, typed as paused or playing.
 */
package com.bytedance.android.livesdk.ktv.progress

import app.live.message.SongInfo

/**
 * Sealed: a when over both subclasses needs no else.
 */
sealed class LyricsProgressEvent(val songInfo: SongInfo, val remainingMs: Long)

class PausedProgressEvent(songInfo: SongInfo, remainingMs: Long) : LyricsProgressEvent(songInfo, remainingMs)

class PlayingProgressEvent(songInfo: SongInfo, remainingMs: Long) : LyricsProgressEvent(songInfo, remainingMs)
