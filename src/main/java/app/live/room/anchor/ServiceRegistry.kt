/*
 * Maps each BackgroundAbility class to one instance in a concurrent map, and clears the map and
 * its disposables once completion emits.
 */
package app.live.room.anchor

import app.event3.CompletableViewModel
import app.common.util.rx.addTo
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.ConcurrentHashMap
import room.userinfo.element.BackgroundAbility

class ServiceRegistry : CompletableViewModel() {

    private val services = ConcurrentHashMap<Class<out BackgroundAbility>, BackgroundAbility>()

    private val disposables = CompositeDisposable()

    init {
        completion.subscribe {
            services.clear()
            disposables.dispose()
        }.addTo(disposables)
    }

    /**
     * Returns null when nothing is registered under clazz or the stored value fails the cast to S.
     */
    fun <S : BackgroundAbility> getService(clazz: Class<S>): S? {
        return services[clazz] as? S
    }

    /**
     * Registering the same class again replaces the earlier instance.
     */
    fun <S : BackgroundAbility> registerService(clazz: Class<out S>, service: S) {
        services[clazz] = service
    }

}
