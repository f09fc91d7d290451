package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card

import app.ktv.challenge.view.SingStateReducer.SingState
import app.ktv.challenge.view.SingStateReducer.SingStateSnapshot
import app.ktv.lyrics.LyricsLine
import app.ktv.sei.KtvSeiModelCompat
import com.bytedance.android.livesdk.ktvimpl.base.sei.KtvSei
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.State

/**
 * The KTV presenter's lyrics states as the sing states that [KtvVideoRoomControlView] shows, in
 * the control view's own pairing: Idle -> LoadingState, Preparing -> PlayingState,
 * Paused -> NextState, Singing -> PanelState, Closed -> IdleState. [lyrics] are the lines the
 * card loaded for the song (the snapshot's lyrics).
 */
fun State.toSingState(lyrics: List<LyricsLine>): SingState = when (this) {
    is State.Preparing -> toPlayingState()
    is State.Paused -> toNextState(lyrics)
    is State.Singing -> toPanelState(lyrics)
    is State.Closed -> SingState.IdleState
    else -> SingState.LoadingState
}

fun State.Preparing.toPlayingState(): SingState.PlayingState = SingState.PlayingState(currentMusic)

fun State.Paused.toNextState(lyrics: List<LyricsLine>): SingState.NextState =
    SingState.NextState(currentMusic, SingStateSnapshot(progress.position, currentMusic, lyrics))

fun State.Singing.toPanelState(lyrics: List<LyricsLine>): SingState.PanelState = SingState.PanelState(
    currentMusic,
    seiData?.toSeiModel(),
    SingStateSnapshot(progress.position, currentMusic, lyrics)
)

/** The room SEI as the card's SEI model: the SEI status is its cmd, the progress its play time. */
fun KtvSei.toSeiModel(): KtvSeiModelCompat =
    KtvSeiModelCompat(anchorId = userId, cmd = status, lyricsInfo = lyrics, playTime = progress.toFloat())
