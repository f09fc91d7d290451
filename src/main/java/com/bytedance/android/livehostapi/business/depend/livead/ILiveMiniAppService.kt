package com.bytedance.android.livehostapi.business.depend.livead

import androidx.annotation.Keep
import app.live.Marker
import live.sdk.core.host.business.depend.livead.RequestCallback
import app.live.room.model.AuthListModel
import app.live.room.model.BaseModel
import app.live.room.model.ExtraRoomModel
import app.live.room.model.KeywordSearchParams
import app.live.room.model.RoomStampsModel
import app.live.room.model.RoomStampsPayload
import app.live.room.model.StampListModel
import app.live.room.model.StampOperationParams
import app.live.room.model.TabPageParams
import io.reactivex.disposables.Disposable

/**
 * 直播间内小程序及表情组件服务
 */
@Keep
interface ILiveMiniAppService : Marker {
  /**
   * 当前是否支持小程序
   */
  fun supportMiniApp(): Boolean

  /**
   * 更新小程序活动状态
   */
  fun setMiniAppActivityStatue(stamp: Boolean)

  /**
   * 获取小程序活动状态
   */
  fun getMiniAppActivityState(): Boolean

  /**
   * 获取当前房间信息
   */
  fun getCurrentRoomInfo(): Map<String, String>?

  /**
   * 表情组件的更新请求
   */
  fun updateStamp(params: StampOperationParams, callback: RequestCallback<BaseModel>):
      Disposable?

  /**
   * 表情组件的删除请求
   */
  fun deleteStamp(params: RoomStampsModel, callback: RequestCallback<BaseModel>):
      Disposable?

  /**
   * 查询房间封面图是否有修改权限
   */
  fun hasChangeCoverAuth(callback: RequestCallback<AuthListModel>):
      Disposable?

  /**
   * 搜索表情组件的请求
   */
  fun searchStamp(params: KeywordSearchParams, callback: RequestCallback<Any>):
      Disposable?

  /**
   * 表情组件-标签的请求
   */
  fun selectStamp(params: TabPageParams, callback: RequestCallback<Any>):
      Disposable?

  /**
   * 对房间标题的合规校验请求
   */
  fun checkSensitiveTitle(index: Int?, title: String?, callback: RequestCallback<Any>):
      Disposable?

  /**
   * 表情组件-保存的请求
   */
  fun saveStamp(params: RoomStampsPayload, callback: RequestCallback<StampListModel>):
      Disposable?

/**
 * 上传图片的请求
 */
fun uploadImage(params: String, callback: RequestCallback<ExtraRoomModel>):
    Disposable?

  /**
   * 修改直播流状态
   */
  fun changeLiveStreamStatus(status: Int)

  /**
   * 同步房间内商品数量
   */
  fun updateCommerceCount(count: Int)

  /**
   * 关闭悬浮窗
   */
  fun closeFloatWindow()
}
