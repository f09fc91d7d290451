package com.ss.android.ugc.aweme.detail.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

/**
 * The video detail page opened by id (a link, a voice command, an ad): it shows a
 * [DetailFragment] whose arguments are the intent's extras ("id", "refer", "page", ...).
 */
class DetailActivity : AmeSSActivity() {

    /** The event type the page was opened with (the same extra DetailFragment reads). */
    val eventType: String?
        get() = intent?.getStringExtra("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_container)
        val tag = "detail_fragment_tag"
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(tag)
        // A recreated activity keeps the fragment it had, with its arguments.
        if (fragment == null) {
            fragment = DetailFragment()
            fragment.arguments = intent?.extras ?: Bundle()
        }
        fragment.userVisibleHint = true
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_car_play_setting_container, fragment, tag)
            .commit()
    }
}
