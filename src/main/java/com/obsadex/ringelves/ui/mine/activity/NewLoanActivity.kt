package com.obsadex.ringelves.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.xnxzm.xreeringtone.R

/** The loan skin's mortgage entry: a screen that shows only its layout. */
class NewLoanActivity : AppCompatActivity() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, NewLoanActivity::class.java))
        }
    }

    /**
     * This is a plain AppCompatActivity, outside BusinessBaseActivity. No title bar, status bar
     * view or view model are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loan_new)
    }
}
