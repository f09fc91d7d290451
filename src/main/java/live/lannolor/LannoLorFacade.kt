/*
 * Top-level shortcuts, compiled into a class named LannoLorFacade, that forward to the
 * LannoLorService companion.
 */
@file:JvmName("LannoLorFacade")

package live.lannolor

import app.sytato.platform.model.LinkPlayerInfo

val service: LannoLorService?
    get() = LannoLorService.holder.getService()

fun canInteract(linkPlayerInfo: LinkPlayerInfo?): Boolean =
    LannoLorService.holder.canInteract(linkPlayerInfo)
