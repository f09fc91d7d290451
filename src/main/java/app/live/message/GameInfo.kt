/*
 * Holds game details such as name, image, download links, prices, tags and introduction timing,
 * and builds them either through Gson, using each field's serialized name, or by decoding a
 * protobuf stream. The stream constructor reads tags until the reader reports -1 and assigns each
 * known tag to its field. It skips unknown tags and closes the message, then replaces zero or null
 * results with the same defaults the fields start with. An object built by Gson through the
 * no-argument constructor skips that fallback step, and its gameTagNames stays null when the JSON
 * has no tag list.
 */
package app.live.message

import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder
import com.google.gson.annotations.SerializedName
import app.live.room.chat.RichText
import app.ui.api.ProtoMessage
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import java.io.IOException

class GameInfo() : ProtoMessage {
  /**
   * -1 marks an unset limit, and the stream constructor turns a decoded 0 into -1, so a real zero
   * limit cannot be kept.
   */
  @SerializedName("introduce_time_limit")
  var introduceTimeLimit = -1

  @SerializedName("introduce_start_time")
  var introduceStartTime: Long = -1L

  @SerializedName("introduce_stop_type")
  var introduceStopType = -1

  @SerializedName("download_count")
  var downloadCount: Long? = 0L

  /**
   * A stream that omits this field or sends 0 ends with 3; animateDuration below falls back to 2
   * the same way.
   */
  @SerializedName("animate_start_time")
  var animateStartTime = 3

  @SerializedName("animate_duration")
  var animateDuration = 2

  @SerializedName("market_price")
  var marketPrice: Long? = 0L

  @SerializedName("selling_price")
  var sellingPrice: Long? = 0L

  @SerializedName("game_tag_names")
  var gameTagNames: MutableList<String>? = null

  @SerializedName("game_id")
  var gameId: String? = null

  @SerializedName("introduce_stop_message")
  var introduceStopMessage: RichText? = null

  @SerializedName("game_background_color")
  var gameBackgroundColor: String? = null

  @SerializedName("game_trace_info")
  var gameTraceInfo: String? = null

  @SerializedName("game_download_url")
  var gameDownloadUrl: String? = null

  @SerializedName("game_name")
  var gameName: String? = null

  @SerializedName("game_image")
  var gameImage: String? = null

  @SerializedName("introduce_download_info")
  var introduceDownloadInfo: RichText? = null

  @SerializedName("type")
  var gameType: Int = 0

  @SerializedName("android_authorization_url")
  var androidAuthorizationUrl: String? = null

  @SerializedName("android_privacy_url")
  var androidPrivacyUrl: String? = null

  @SerializedName("download_extra")
  var downloadExtra: String? = null

  @SerializedName("company_name")
  var companyName: String? = null

  @SerializedName("anti_hijack_image")
  var antiHijackImage: String? = null

  @SerializedName("anti_hijack_content")
  var antiHijackContent: String? = null

  @SerializedName("is_show_animate")
  var isShowAnimate: Boolean = false

  @SerializedName("prop_id")
  var propId: String? = null

  @SerializedName("prop_name")
  var propName: String? = null

  @SerializedName("prop_icon")
  var propIcon: String? = null

  @SerializedName("has_platform_gift")
  var hasPlatformGift: Boolean = false

  @SerializedName("android_version")
  var androidVersion: String? = null

  /**
   * Decodes one message from the reader; an IOException from the reader passes to the caller, and
   * no object is produced.
   */
  @Throws(IOException::class)
  constructor(reader: ProtoReader2) : this() {
    // Starts an empty list so repeated tag 7 entries can be appended; only this constructor
    // creates the list.
    gameTagNames = ArrayList()
    // The token from beginMessage is handed back to endMessage after the loop so the reader can
    // close this message.
    val token = reader.beginMessage()
    while (true) {
      // A tag of -1 means the message has no more fields.
      val tag = reader.nextTag()
      if (tag == -1) {
        break
      }
      // Tags without a branch, such as 14, 15, 20 or 31, go to skipField so the reader stays
      // aligned with the next field.
      when (tag) {
        1 -> this.gameType = ProtoHelper.readInt32(reader)
        2 -> this.introduceDownloadInfo = _Text_ProtoDecoder.decodeStatic(reader)
        3 -> this.gameImage = ProtoHelper.readString(reader)
        4 -> this.gameName = ProtoHelper.readString(reader)
        5 -> this.gameDownloadUrl = ProtoHelper.readString(reader)
        6 -> this.gameTraceInfo = ProtoHelper.readString(reader)
        // Tag 7 repeats: each occurrence appends one name, so two tag 7 fields give a two-element
        // list in wire order.
        7 -> this.gameTagNames?.add(ProtoHelper.readString(reader))
        8 -> this.gameBackgroundColor = ProtoHelper.readString(reader)
        9 -> this.introduceTimeLimit = ProtoHelper.readInt32(reader)
        10 -> this.introduceStartTime = ProtoHelper.readInt64(reader)
        11 -> this.introduceStopType = ProtoHelper.readInt32(reader)
        12 -> this.introduceStopMessage = _Text_ProtoDecoder.decodeStatic(reader)
        13 -> this.gameId = ProtoHelper.readString(reader)
        16 -> this.companyName = ProtoHelper.readString(reader)
        17 -> this.downloadExtra = ProtoHelper.readString(reader)
        18 -> this.androidPrivacyUrl = ProtoHelper.readString(reader)
        19 -> this.androidAuthorizationUrl = ProtoHelper.readString(reader)
        22 -> this.androidVersion = ProtoHelper.readString(reader)
        25 -> this.downloadCount = ProtoHelper.readInt64(reader)
        26 -> this.isShowAnimate = ProtoHelper.readBool(reader)
        // The wire value is 64-bit, and toInt keeps only its low 32 bits, so values outside the
        // Int range wrap.
        27 -> this.animateStartTime = ProtoHelper.readInt64(reader).toInt()
        28 -> this.animateDuration = ProtoHelper.readInt64(reader).toInt()
        29 -> this.antiHijackContent = ProtoHelper.readString(reader)
        30 -> this.antiHijackImage = ProtoHelper.readString(reader)
        33 -> this.hasPlatformGift = ProtoHelper.readBool(reader)
        45 -> this.propIcon = ProtoHelper.readString(reader)
        46 -> this.propName = ProtoHelper.readString(reader)
        47 -> this.propId = ProtoHelper.readString(reader)
        48 -> this.marketPrice = ProtoHelper.readInt64(reader)
        49 -> this.sellingPrice = ProtoHelper.readInt64(reader)
        else -> ProtoHelper.skipField(reader)
      }
    }
    reader.endMessage(token)
    this.gameTagNames?.isEmpty()
    // Zero values from the wire fall back to the defaults
    if (this.introduceTimeLimit == 0) {
      this.introduceTimeLimit = -1
    }
    if (this.introduceStartTime == 0L) {
      this.introduceStartTime = -1
    }
    if (this.introduceStopType == 0) {
      this.introduceStopType = -1
    }
    // downloadCount, marketPrice and sellingPrice are nullable, so null rather than zero is reset
    // to 0 here, and a decoded zero stays zero.
    if (this.downloadCount == null) {
      this.downloadCount = 0
    }
    // Example: a stream with tag 27 absent or set to 0 leaves 3 here, while a decoded 5 is kept as
    // 5.
    if (this.animateStartTime == 0) {
      this.animateStartTime = 3
    }
    if (this.animateDuration == 0) {
      this.animateDuration = 2
    }
    if (this.marketPrice == null) {
      this.marketPrice = 0
    }
    if (this.sellingPrice == null) {
      this.sellingPrice = 0
    }
  }
}
