/*
 * Empty abstract base extending Fresco's BaseControllerListener, adding no members.
 */
package app.redpacket.model

import com.facebook.drawee.controller.BaseControllerListener

abstract class RedPacketBase : BaseControllerListener<Any>() {


}
