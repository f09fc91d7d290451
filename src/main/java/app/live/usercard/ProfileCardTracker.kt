/*
 * Keeps the profile card's position and the viewer-to-target relation type as mutable state, and
 * attaches them to click, show and profile-page-entry events sent through the EventTracker given
 * to the constructor. Call updatePosition and updateRelationType before the report methods, or the
 * events carry empty strings for both fields.
 */
package app.live.usercard

import android.text.TextUtils
import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdk.chatroom.event.VSUserProfileEvent
import com.meituan.robust.ChangeQuickRedirect
import live.search.params.EventParams
import live.search.params.SearchQuery

class ProfileCardTracker(flag: Boolean, vsLogger: EventTracker) {
  private var position = "" //资料卡位点，包括送礼、评论卡片位点
  private var relationType = "" //点击关系类型
  private var area = "others" //资料卡所在区域
  var requestPage: String? = "personal_profile"
  var enterFrom: String? = ""
  /**
   * A null or empty area keeps the earlier area, which starts as "others". An empty position is
   * derived from the area: for example, area "gift_area" with position "" gives
   * "sendgift_user_card", and an unlisted area gives "others".
   */
  fun updatePosition(area: String?, position: String) {
    if (area != null && area.isNotEmpty()) {
      this.area = area
    }
    this.position = if (TextUtils.isEmpty(position)) {
      when (this.area) {
        "bottom_right" -> "bottom_official_profile_card"
        "upper_left" -> "top_official_profile_card"
        "gift_area" -> "sendgift_user_card"
        "comment_area" -> "comment_user_card"
        else -> "others"
      }
    } else {
      position
    }
  }

  /**
   * The viewer's official status is checked first. Only the audience-to-audience case looks at
   * position, where "extending_area_profile_card" is tested before the positions returned by
   * VSUserProfileEvent.getClickPosJsb().
   */
  fun updateRelationType(
    isSelfOfficialAccount: Boolean,
    isTargetOfficialAccount: Boolean,
    position: String
  ) {
    relationType = if (isSelfOfficialAccount) {
      if (isTargetOfficialAccount) {
        "official_account_to_official_account"
      } else {
        "official_account_to_audience"
      }
    } else {
      if (isTargetOfficialAccount) {
        "audience_to_official_account"
      } else {
        if (position == "extending_area_profile_card") {
          "audience_to_creation_team"
        } else if (VSUserProfileEvent.getClickPosJsb().contains(position)) {
          "audience_to_single"
        } else {
          "audience_to_audience"
        }
      }
    }
  }

  /**
   * The !! relies on logger, which the init block sets from the non-null vsLogger.
   */
  fun reportClick(userId: Long) {
    val params = HashMap<String, String>()
    params["to_user_id"] = userId.toString()
    params["vs_click_relation_type"] = relationType
    params["vs_profile_card_position"] = position
    logger!!.sendLog("user_profile_card_at_click", params)
  }

  fun reportShow(userId: Long) {
    val params = HashMap<String, String>()
    params["to_user_id"] = userId.toString()
    params["vs_click_relation_type"] = relationType
    params["vs_profile_card_position"] = position
    logger!!.sendLog("user_profile_card_show", params)
  }

  /**
   * The caller's map is changed in place: its vs_profile_card_position entry is overwritten before
   * the map is sent.
   */
  fun reportEnterProfilePage(params: MutableMap<String, String>) {
    params["vs_profile_card_position"] = position
    logger!!.sendLog(
      "enter_user_profile_page_click",
      params,
      EventParams::class.java,
      SearchQuery::class.java,
      Room::class.java
    )
  }

  private var logger: EventTracker? = null

  companion object {
    @kotlin.jvm.JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  init {
    logger = vsLogger
  }
}
