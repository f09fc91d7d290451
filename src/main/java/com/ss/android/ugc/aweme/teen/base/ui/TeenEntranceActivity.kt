package com.ss.android.ugc.aweme.teen.base.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.teen.mode.TeenModeHelper
import com.ss.android.ugc.aweme.R

/**
 * The daily teen-mode entrance that TeenModeHelper.showEntranceIfNeeded opens: it offers to turn
 * teen mode on ([TeenModeHelper.enableTeenMode], which reopens the main screen) or to leave it off.
 */
class TeenEntranceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teen_entrance)
        findViewById<View>(R.id.teen_entrance_enable)!!.setOnClickListener {
            TeenModeHelper.enableTeenMode(this)
            finish()
        }
        findViewById<View>(R.id.teen_entrance_close)!!.setOnClickListener { finish() }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, TeenEntranceActivity::class.java)
            // Started from the application context too, so it needs a task of its own then.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
