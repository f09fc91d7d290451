/*
 * Converts a tab response into a ScreenChatTabList and pushes it to the repository's
 * resultSubject. It copies the items, finds the style-0 tab, and inserts a new style-20 tab just
 * before it. A response with no items publishes the barrage as available, keeping only its
 * shadowType.
 */
package live.privilege.chat

import app.screenchat.decoder.ScreenChatTabList
import com.bytedance.android.live.profit.privilege.model.ScreenChatTabResponse
import io.reactivex.functions.Consumer

class ChatTabResponseConsumer(
    private val handler: PrivilegeChatRepository
) : Consumer<Any> {

    override fun accept(o: Any) {

        val response = o as ScreenChatTabResponse?

        val result = if (response != null && response.item.isNotEmpty()) {

            val itemList = response.item
            val shadowType = response.shadowType

            var hasAdminTab = false

            var adminTabIndex = -1

            // Inserting into this copy leaves response.item itself unchanged.
            val arrayList = ArrayList<ScreenChatTabResponse.TabItem>()
            arrayList.addAll(itemList)

            // 默认弹幕索引
            for (tabItem in arrayList) {

                if (tabItem.style == 0) {

                    hasAdminTab = true

                    adminTabIndex = arrayList.indexOf(tabItem)
                }
            }

            if (hasAdminTab) {

                val insertedTab = ScreenChatTabResponse.TabItem().also {
                    it.status = 0
                    it.style = 20
                }

                // Example: styles [1,0,2] give index 1; the insert makes [1,20,0,2].
                arrayList.add(adminTabIndex, insertedTab)

                // The shift keeps adminTabIndex on the style-0 tab, which is 2 in the example
                // above.
                adminTabIndex++
            }

            ScreenChatTabList(
                list = arrayList,
                hasAdminTab = hasAdminTab,
                adminTabIndex = adminTabIndex,
                shadowType = shadowType
            )
        } else {
            // Reached when the item list is empty; shadowType still comes from the response.
            ScreenChatTabList(isPrivilegeBarrageAvailable = true, shadowType = response!!.shadowType)
        }

        handler.resultSubject.onNext(result)
    }
}
