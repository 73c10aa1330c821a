package com.lanredor.ParasnathCommodity

import android.widget.TextView
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.view.fragment.MailsFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class MailsTest : AppTestBase() {

    @Test
    fun aNewMailFromAReflectionAppearsInTheList() {
        val main = login()
        main.binding.slider.setSelection(12L, true)
        waitFor { main.supportFragmentManager.findFragmentById(R.id.container) is MailsFragment }
        val mails = main.supportFragmentManager.findFragmentById(R.id.container) as MailsFragment
        assertEquals(main.getString(R.string.menu_mails), AppManager.sharedInstance().toolBarText?.text.toString())
        waitFor { mails.adapter.mails.map { it.subject } == listOf("Welcome") }

        waitFor { AppManager.sharedInstance().isJedisRunning }
        server.sendMail("1001", "Margin notice", "Please add funds.")
        waitFor { mails.adapter.mails.map { it.subject } == listOf("Margin notice", "Welcome") }
        val row = mails.binding.rvMails.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Margin notice", row.requireViewById<TextView>(R.id.tv_subject).text.toString())
        assertEquals("Please add funds.", row.requireViewById<TextView>(R.id.tv_body).text.toString())
        assertEquals(mails.adapter.mails[0].date, row.requireViewById<TextView>(R.id.tv_date).text.toString())
    }
}
