/*
 * Pages over a replaceable list of VisibilityFragment and decides for each page whether ViewPager
 * keeps or recreates it. Two SparseIntArray indexes map getItemId values to positions.
 * updateFragments swaps the list, and markItemsInvalidated then refreshes one index before
 * notifyDataSetChanged and the other after it.
 */
package app.discovery.adapter

import android.util.SparseIntArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.discovery.ui.VisibilityFragment

/**
 * A [FragmentPagerAdapter] that represents each page
 * using the fragment object.
 */
open class StableFragmentPagerAdapter : FragmentPagerAdapter {
    val fragmentManager: FragmentManager
    var fragments: MutableList<VisibilityFragment>
    val lastPositions = SparseIntArray()
    val firstPositions = SparseIntArray()

    constructor(
        fm: FragmentManager,
        fragments: MutableList<VisibilityFragment>
    ) : super(fm) {
        this.fragmentManager = fm
        this.fragments = fragments
        rebuildIndex(firstPositions)
        rebuildIndex(lastPositions)
    }

    override fun getItem(position: Int): Fragment {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(position), this, changeQuickRedirect, false, 132594
        )
        if (result.isSupported) {
            return result.result as Fragment
        }
        return fragments[position]
    }

    override fun getCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132597)
        if (result.isSupported) {
            return result.result as Int
        }
        return fragments.size
    }

    /**
     * The object's hashCode is the lookup key, so a page is found only where getItemId(i) as an
     * Int equals that hashCode. A key at the same position in both indexes gets -1
     * (POSITION_UNCHANGED) and the page stays. Any other key gets -2 (POSITION_NONE) and the page
     * is destroyed and rebuilt, for example key 7 at position 1 before and 0 now, or a key missing
     * from lastPositions.
     */
    override fun getItemPosition(`object`: Any): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(`object`), this, changeQuickRedirect, false, 132603
        )
        if (result.isSupported) {
            return result.result as Int
        }
        val oHashCode = `object`.hashCode()
        val lastPosition = lastPositions[oHashCode, -1]
        if (lastPosition != -1 && firstPositions[oHashCode, -1] == lastPosition) {
            return -1
        }
        return -2
    }

    fun rebuildIndex(indexArray: SparseIntArray) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(indexArray), this, changeQuickRedirect,
                false, 132599
            ).isSupported
        ) {
            return
        }
        indexArray.clear()
        val count = fragments.size
        for (i in 0 until count) {
            // toInt keeps the low 32 bits of the Long id as the key, and a repeated key keeps the
            // later position.
            val itemId = getItemId(i).toInt()
            indexArray.put(itemId, i)
        }
    }

    protected fun updateFragments(newFragments: MutableList<VisibilityFragment>) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(newFragments), this,
                changeQuickRedirect, false, 132601
            ).isSupported
        ) {
            // Removes the old fragments before switching to the new list.
            val trxn: FragmentTransaction = fragmentManager.beginTransaction()
            for (fragment in fragments) {
                trxn.remove(fragment)
            }
            // The removal is committed even after state is saved and executed at once.
            // FragmentPagerAdapter reuses any fragment still in the manager under an item's tag,
            // so without this the old fragments would be reused instead of calling getItem.
            trxn.commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
            fragments = newFragments
            markItemsInvalidated()
        }
    }

    protected fun markItemsInvalidated() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132598)
                .isSupported
        ) {
            // notifyDataSetChanged makes the pager call getItemPosition for its pages, so
            // lastPositions must already describe the new list while firstPositions still
            // describes the old one. Rebuilding firstPositions afterwards makes both indexes equal
            // again.
            rebuildIndex(lastPositions)
            notifyDataSetChanged()
            rebuildIndex(firstPositions)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
