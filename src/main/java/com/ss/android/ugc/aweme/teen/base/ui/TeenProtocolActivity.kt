package com.ss.android.ugc.aweme.teen.base.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.teen.protocol.ui.TeenProtocolFragment
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

/**
 * The teen protocol screen that the entrance's protocol link opens: it shows TeenProtocolFragment.
 */
class TeenProtocolActivity : AmeSSActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_container)
        // A recreated activity keeps the fragment it had.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_car_play_setting_container, TeenProtocolFragment(), FRAGMENT_TAG)
                .commit()
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "teen_protocol_fragment_tag"

        @JvmStatic
        fun jumpActivity(context: Context) {
            val intent = Intent(context, TeenProtocolActivity::class.java)
            // Started from a non-activity context too, so it needs a task of its own then.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
