/*
 * Send phases: Init at start, Combo after a send, DisMiss after dismissal.
 */
package gift.bigsend

enum class BigGiftState {
    Init, Combo, DisMiss
}
