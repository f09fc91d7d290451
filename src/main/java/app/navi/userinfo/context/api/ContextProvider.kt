/*
 * Declares the view-model contexts a user info area reads, each a read-only property typed to its
 * view model. ContextHolder implements it by creating each one lazily on first access.
 */
package app.navi.userinfo.context.api

import app.live.room.anchor.AnchorInfoViewModel
import app.live.room.anchor.AnchorInfoViewModel2
import app.live.room.anchor.AnchorViewModel
import app.live.room.anchor.BorderViewModel
import app.live.room.anchor.CertAnimViewModel
import app.live.room.anchor.FansIconViewModel
import app.live.room.anchor.FollowViewModel
import app.live.room.anchor.LabelViewModel
import app.live.room.anchor.LighteningViewModel
import app.live.room.anchor.ProfileAnimViewModel
import app.live.room.anchor.ServiceRegistry
import app.live.room.anchor.ShareNoticeViewModel

interface ContextProvider
{
    // Property names do not follow their types; for example giftContext yields a FollowViewModel,
    // so rely on the declared type.
    val giftContext : FollowViewModel
    val infoContext : AnchorInfoViewModel
    val areaContext : ServiceRegistry
    val roomContext : AnchorViewModel
    val widgetContext : AnchorInfoViewModel2
    val bannerContext : FansIconViewModel
    val elementContext : CertAnimViewModel
    val headerContext : LighteningViewModel
    val rankContext : LabelViewModel
    val menuContext : ShareNoticeViewModel
    val stateContext : BorderViewModel
    val profileContext : ProfileAnimViewModel
}
