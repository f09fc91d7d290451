/*
 * Base host contract shared by the comment callbacks, exposing only the room owner's id.
 */
package g.a.a.a.b1.v5.z0.e.o0.f.danmu

/**
 * 与直播间进行交互的接口定义
 */
interface DanmuBaseCallback {

    val roomOwnerId: Long
}
