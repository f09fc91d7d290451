package app.client.core.car.main.profile.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.profile.tab.ProfileTab

/** The profile page's tab pages; tabTypes tells each page's tab type, index by index. */
class ProfilePagerAdapter(
    fm: FragmentManager,
    @JvmField val fragments: List<ProfileTab>,
    @JvmField val tabTypes: List<Int>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    fun getTabType(position: Int): Int = tabTypes.getOrElse(position) { -1 }
}
