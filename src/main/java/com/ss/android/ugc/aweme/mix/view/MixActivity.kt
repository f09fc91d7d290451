package com.ss.android.ugc.aweme.mix.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.challenge.ChallengeManager
import app.player.flow.PlayerController2
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

/**
 * The page of one mix (compilation): it shows the mix's feed fragment, whose arguments are the
 * intent's extras ("mix_intent_id", "mix_intent_uid", "mix_intent_updated", "mix_intent_current",
 * "enter_page", "page_type", "channel_mob_name", ...). As the host of that feed's panel it is the
 * panel's ChallengeManager, like the main activity.
 */
class MixActivity : AmeSSActivity(), ChallengeManager {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_container)
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        // A recreated activity keeps the fragment it had, with its arguments.
        if (fragment == null) {
            // The mix feed (app.feed.mixbar.MixFeedFragment) is created by its name.
            fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, MIX_FEED_FRAGMENT)
            fragment.arguments = intent?.extras ?: Bundle()
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_car_play_setting_container, fragment, FRAGMENT_TAG)
            .commit()
    }

    /** The feed page is shown again: what the shared player still plays is paused, without UI. */
    override fun update() {
        PlayerController2.instance.pause(false)
    }

    companion object {
        private const val FRAGMENT_TAG = "mix_fragment_tag"
        private const val MIX_FEED_FRAGMENT = "app.feed.mixbar.MixFeedFragment"
    }
}
