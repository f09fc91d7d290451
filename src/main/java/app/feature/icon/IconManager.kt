/*
 * Declares a store of ShortTermIcon values that can be listed, searched, added, removed and
 * hidden, and that streams the list and IconEvent values as RxJava Observables.
 */
package app.feature.icon

import app.live.model3.LuckyBoxConfig
import io.reactivex.Observable

interface IconManager {

    fun getIcons(): List<ShortTermIcon>

    fun indexOf(icon: ShortTermIcon): Int

    fun addIcon(icon: ShortTermIcon)

    fun removeIcon(icon: ShortTermIcon)

    fun hideIcon(icon: ShortTermIcon)

    fun observeIcons(): Observable<List<ShortTermIcon>>

    fun observeEvents(): Observable<IconEvent>

    fun refresh()

    fun bindView(config: LuckyBoxConfig)

}
