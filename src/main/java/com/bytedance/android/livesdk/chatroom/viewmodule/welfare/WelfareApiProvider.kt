/*
 * Supplies the welfare API from the network manager and serves as the lazy initializer.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.welfare

import app.network.api.NetworkManager

object WelfareApiProvider : () -> IWelfareApi {
  override fun invoke(): IWelfareApi = NetworkManager.getInstance().getService(IWelfareApi::class.java)
}
