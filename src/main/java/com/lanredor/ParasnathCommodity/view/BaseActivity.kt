package com.lanredor.ParasnathCommodity.view

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    fun openActivityWithFinish(cls: Class<*>, finish: Boolean) {
        startActivity(Intent(this, cls))
        if (finish) finish()
    }
}
