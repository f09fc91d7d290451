/*
 * Tests RequireViewReadOnlyProperty as a delegate on a Fragment. The first read finds the view by
 * id in the fragment's view, and later reads return that same instance while the view lives. Once
 * the view is destroyed and the fragment is attached again, the next read looks the id up in the
 * new view instead of handing back the old one.
 */
package com.ss.android.ugc.aweme.carplay.account.common

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequireViewReadOnlyPropertyTest {

    /**
     * A minimal fragment whose view is a FrameLayout holding one TextView with LABEL_ID, the id
     * the delegated label property looks up.
     */
    class StepFragment : Fragment() {
        val label: TextView by RequireViewReadOnlyProperty(LABEL_ID)

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { addView(TextView(context).apply { id = LABEL_ID }) }
    }

    @Test
    fun keepsTheViewWhileTheFragmentViewLivesAndFindsTheNewOneAfterItIsRebuilt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = StepFragment()
        // commitNow runs the transaction at once, so the fragment has its view before the first
        // read of label.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val first = fragment.label
        assertSame(fragment.requireView().findViewById<View>(LABEL_ID), first)
        assertSame(first, fragment.label)

        // Detaching destroys the fragment's view; the cached view is dropped on the main looper.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()

        val second = fragment.label
        assertNotSame(first, second)
        assertSame(fragment.requireView().findViewById<View>(LABEL_ID), second)
    }

    companion object {
        const val LABEL_ID = 0x7f0a7777
    }
}
