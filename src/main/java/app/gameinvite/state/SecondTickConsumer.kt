/*
 * On each tick, asks the owner view model to fetch status.
 */
package app.gameinvite.state

import io.reactivex.functions.Consumer

internal class SecondTickConsumer(val owner: GameInviteViewModel) : Consumer<Long> {

    override fun accept(tick: Long) {
        owner.fetchStatus()
    }

}
