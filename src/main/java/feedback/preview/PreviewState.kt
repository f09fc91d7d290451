/*
 * Closed set of preview states: loading, playing and hidden.
 */
package feedback.preview

sealed class PreviewState {
    object LoadingState : PreviewState()
    object PlayingState : PreviewState()
    object HiddenState : PreviewState()
}
