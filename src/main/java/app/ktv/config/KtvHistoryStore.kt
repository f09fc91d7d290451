/*
 * Keeps two per-user string lists, one for anchors and one for rooms, as JSON text in shared
 * preferences. Each key is a fixed prefix plus the current user id, so every account has its own
 * entries. Reads parse the text with Gson into ArrayList<String> and fall back to an empty list on
 * any exception, while saveAnchorHistory writes the whole anchor list back under its key. The get
 * methods wrap a freshly loaded list with its key in a PluginProperty. The keys are rebuilt on
 * every access, so after a user switch the store reads and writes that user's entries.
 */
package app.ktv.config

import app.common.util.ResUtil
import app.core.ServiceManager
import app.live.prefs.SharedPrefHelper
import app.prefs.PluginProperty
import com.bytedance.android.live.user.IUserService
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import appnav.GsonHelper

/**
 * KTV 歌曲历史主播/房间仓库。
 */
object KtvHistoryStore {
  /**
   * The preferences helper is created once from the app context when the object first loads, and
   * every read and write shares it.
   */
  private var sharedPrefs = ResUtil.context
    .let(SharedPrefHelper::from)

  /**
   * 获取当前主播的点歌记录。
   */
  fun getAnchorHistory(): PluginProperty<List<String>> {
    val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false,
            74488)
    if (result.isSupported) {
      return result.result as PluginProperty<List<String>>
    }
    // The list is loaded from storage on each call rather than cached, so it reflects the latest
    // save.
    return PluginProperty(anchorKey, loadAnchorHistory())
  }

  /**
   * 获取当前主播的房间记录。
   */
  fun getRoomHistory(): PluginProperty<List<String>> {
    val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false,
            74487)
    if (result.isSupported) {
      return result.result as PluginProperty<List<String>>
    }
    return PluginProperty(roomKey, loadRoomHistory())
  }

  /**
   * 保存当前主播的点歌记录。
   */
  fun saveAnchorHistory(histories: List<String>) {
    if (PatchProxy.proxy(arrayOf(histories), this, changeQuickRedirect, false,
            74485).isSupported) {
      return
    }
    // The whole stored list is overwritten, so the caller must pass the complete list. For
    // example, ["a","b"] is stored as the JSON text ["a","b"].
    sharedPrefs.putString(
        anchorKey, GsonHelper.gson.toJson(histories)
    )
  }

  /**
   * 当前用户房间历史存储 key。
   */
  val roomKey: String
    get() {
      val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false,
              74486)
      if (result.isSupported) {
        return result.result as String
      }
      // For example, user id 42 gives the key KtvRoom42. The different prefixes keep a user's room
      // and anchor entries apart.
      return "KtvRoom" + ServiceManager.getService(IUserService::class.java)
        .user()
        .currentUserId
    }

  /**
   * 当前用户点歌历史存储 key。
   */
  val anchorKey: String
    get() {
      val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false,
              74490)
      if (result.isSupported) {
        return result.result as String
      }
      return "KtvAnchor" + ServiceManager.getService(IUserService::class.java)
        .user()
        .currentUserId
    }

  /**
   * 读取房间历史列表。
   */
  private fun loadRoomHistory(): ArrayList<String> {
    val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false,
            74489)
    if (result.isSupported) {
      return result.result as ArrayList<String>
    }
    // Any parse failure, such as stored text that is not a JSON string array, is printed and
    // returns an empty list instead of throwing.
    return try {
      GsonHelper.gson
        .fromJson(
            sharedPrefs.getString(roomKey, ""),
            RoomHistoryType().type
        )
    } catch (e: Exception) {
      e.printStackTrace()
      arrayListOf()
    }
  }

  /**
   * 读取主播历史列表。
   */
  fun loadAnchorHistory(): ArrayList<String> {
    val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false,
            74493)
    if (result.isSupported) {
      return result.result as ArrayList<String>
    }
    return try {
      GsonHelper.gson
        .fromJson(
            sharedPrefs.getString(anchorKey, ""),
            AnchorHistoryType().type
        )
    } catch (e: Exception) {
      e.printStackTrace()
      arrayListOf()
    }
  }

  /**
   * Gson needs a TypeToken subclass to keep the ArrayList<String> element type at runtime. Rooms
   * use the top-level RoomHistoryType for the same purpose.
   */
  private class AnchorHistoryType : TypeToken<ArrayList<String>>()

  private var changeQuickRedirect: ChangeQuickRedirect? = null
}
