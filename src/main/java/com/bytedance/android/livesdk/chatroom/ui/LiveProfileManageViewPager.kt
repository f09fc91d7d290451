package com.bytedance.android.livesdk.chatroom.ui

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.live.interaction.LiveProfileDialog
import app.live.roomadmin.banlist.ManageListLayout
import app.room.manage.RoomManageView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import javax.inject.Provider
import live.roommanage.ban.BanListView

class LiveProfileManageViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var resetToHome = false

    val manageAdapter: ManagePagerAdapter?
        get() = adapter as? ManagePagerAdapter

    fun showPage(page: View?) {
        val pages = manageAdapter?.pageProviders ?: return
        val index = pages.indexOfFirst { it.get() === page }
        if (index >= 0 && index != currentItem) {
            setCurrentItem(index, false)
        }
    }

    fun switchToSettingPage() {
        val pagerAdapter = manageAdapter ?: return
        setCurrentItem(ManagePagerAdapter.SETTING_PAGE, false)
        showPage(pagerAdapter.settingPage)
    }

    fun switchToManagePage() {
        val pagerAdapter = manageAdapter ?: return
        setCurrentItem(ManagePagerAdapter.MANAGE_PAGE, false)
        showPage(pagerAdapter.managePage)
    }

    fun showMutedListPage() {
        val pagerAdapter = manageAdapter ?: return
        val room = pagerAdapter.room ?: return
        showPage(pagerAdapter.pushPage(BanListView(context, room)))
    }

    fun showBlockedListPage() {
        val pagerAdapter = manageAdapter ?: return
        val room = pagerAdapter.room ?: return
        showPage(pagerAdapter.pushPage(ManageListLayout(context, room)))
    }

    class ManagePagerAdapter(
        val isLeftStyle: Boolean,
        val context: Context,
        val inflater: LayoutInflater,
        val listener: LiveProfileDialog.Callback2,
        val room: Room?,
        val user: User?,
        val anchorMode: Boolean,
        val showSettings: Boolean,
        val event: UserProfileEvent?,
        val extraBundle: Bundle
    ) : PagerAdapter() {

        val homePage: View = ManageHomePage(context, room, user)
        val settingPage: View = FrameLayout(context)
        val adminListPage = RoomManageView(context, room?.ownerUserId, room?.id).also { it.clickCallback = listener }
        val managePage: View = FrameLayout(context)

        val pageProviders: MutableList<Provider<View>> = mutableListOf(
            Provider { homePage },
            Provider { settingPage },
            Provider<View> { adminListPage },
            Provider { managePage }
        )

        fun pushPage(page: View): View {
            pageProviders.add(Provider { page })
            notifyDataSetChanged()
            return page
        }

        override fun getCount(): Int = pageProviders.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = pageProviders[position].get()
            (page.parent as? ViewGroup)?.removeView(page)
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getItemPosition(obj: Any): Int {
            val index = pageProviders.indexOfFirst { it.get() === obj }
            return if (index >= 0) index else POSITION_NONE
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            const val SETTING_PAGE = 1
            const val MANAGE_PAGE = 3
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
