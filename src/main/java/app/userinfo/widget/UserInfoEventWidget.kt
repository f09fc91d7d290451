/*
 * Contract for a widget that exposes an RxJava stream of optional avatar positions.
 */
package app.userinfo.widget

import app.userinfo.model.UserInfoAvatarPos
import room.userinfo.element.BackgroundAbility
import io.reactivex.Observable

interface UserInfoEventWidget : BackgroundAbility {
    abstract fun observeEvents(): Observable<UserInfoAvatarPos?>?
}
