/*
 * One-off UI events of the challenge flow; SongRemoved carries no data.
 */
package app.ktv.challenge3

sealed class ChallengeUiEvent {
    object SongRemoved : ChallengeUiEvent()
}
