package app.redpacket.model

import g.j.f.c.d

/**
 * Declares no members of its own; everything comes from the supertype.
 */
abstract class RedPacketBase : d<Any>() {


}
