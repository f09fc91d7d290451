/*
 * Gives a message widget that adds nothing to the base widget's data center and context handling.
 */
package app.live.userinfo.follow

import com.bytedance.ies.sdk.widgets.DataCenter
import room.userinfo.element.BaseMessageWidget
import app.navi.userinfo.context.api.ContextProvider

class UserInfoDefaultPresenter(dataCenter: DataCenter, userInfoVM: ContextProvider) :
    BaseMessageWidget(
        dataCenter,
        userInfoVM
    )
