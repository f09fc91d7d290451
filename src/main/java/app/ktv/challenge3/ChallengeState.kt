/*
 * States of the challenge state machine in KtvChallengeViewModel2. Each is a singleton whose
 * toString gives the short name that onTransition writes into its transition log.
 */
package app.ktv.challenge3

sealed class ChallengeState {
    object IdleState : ChallengeState() {
        override fun toString(): String = "Idle"
    }

    object PrepareState : ChallengeState() {
        override fun toString(): String = "Prepare"
    }

    object StartState : ChallengeState() {
        override fun toString(): String = "Start"
    }

    object SuccessState : ChallengeState() {
        override fun toString(): String = "Success"
    }

    object FailureState : ChallengeState() {
        override fun toString(): String = "Failure"
    }
}
