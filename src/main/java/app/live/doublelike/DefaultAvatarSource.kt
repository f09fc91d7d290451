/*
 * Emits exactly one pair of URIs, the begin icon and then the repeating icon for double-like, and
 * then completes.
 */
package app.live.doublelike

import android.net.Uri
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import live.offline.resource.OfflineFiles

object DefaultAvatarSource : ObservableOnSubscribe<Pair<Uri?, Uri?>> {
    override fun subscribe(emitter: ObservableEmitter<Pair<Uri?, Uri?>>) {
        val beginIconFile = OfflineFiles.getFile(DoubleLikeRes.DIGG_BEGIN_ICON_PATH)
        val iconFile = OfflineFiles.getFile(DoubleLikeRes.DIGG_ICON_PATH)
        // Local file URIs are used only when both offline files resolve. If either is missing,
        // both fall back to the parsed resource URLs, so the pair never mixes the two sources.
        if (beginIconFile != null && iconFile != null) {
            val beginIcon = Uri.fromFile(beginIconFile)
            val icon = Uri.fromFile(iconFile)
            emitter.onNext(Pair(beginIcon, icon))
        } else {
            val beginFgIcon = Uri.parse(DoubleLikeRes.DIGG_BEGIN_ICON_PATH)
            val fgIcon = Uri.parse(DoubleLikeRes.DIGG_ICON_PATH)
            emitter.onNext(Pair(beginFgIcon, fgIcon))
        }
        emitter.onComplete()
    }
}
