package com.lanredor.ParasnathCommodity

import android.widget.EditText
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.repository.UserRepository
import com.lanredor.ParasnathCommodity.view.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class LoginTest : AppTestBase() {

    @Test
    fun goodCredentialsOpenMainWithTheAccounts() {
        login()
        assertEquals(listOf("1001", "1002"), UserRepository.accounts.map { it.id })
        assertEquals("1001", AppManager.sharedInstance().loggedInUserId)
    }

    @Test
    fun wrongOrMissingCredentialsAreRefused() {
        val activity = start(LoginActivity::class.java)
        activity.requireViewById<android.view.View>(R.id.btn_login).performClick()
        assertEquals(activity.getString(R.string.login_fill_fields), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        activity.requireViewById<EditText>(R.id.et_username).setText("demo")
        activity.requireViewById<EditText>(R.id.et_password).setText("wrong")
        activity.requireViewById<android.view.View>(R.id.btn_login).performClick()
        waitFor { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString().contains("Invalid") }
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
