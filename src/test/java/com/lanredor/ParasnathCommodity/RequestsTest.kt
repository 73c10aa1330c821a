/*
 * Tests the cash request and credit loan screens, which both build on RequestFragment, against the
 * test server. The helpers follow one order: open a screen, create through its dialog, tap a row
 * to get the row dialog, then update or delete from there. Each change is confirmed by an alert
 * message and by the list fetched again from the server. The final test stops the server and
 * checks that failed fetches keep the lists already held.
 */
package com.lanredor.ParasnathCommodity

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.repository.CashRequestRepository
import com.lanredor.ParasnathCommodity.data.repository.CreditLoanRepository
import com.lanredor.ParasnathCommodity.view.MainActivity
import com.lanredor.ParasnathCommodity.view.fragment.CashRequestFragment
import com.lanredor.ParasnathCommodity.view.fragment.CreditLoanFragment
import com.lanredor.ParasnathCommodity.view.fragment.RequestFragment
import com.lanredor.ParasnathCommodity.view.viewmodel.CreditLoanViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class RequestsTest : AppTestBase() {

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()
    /**
     * Null both when no alert dialog exists and when the latest one has no message.
     */
    private fun message() = dialog()?.let { shadowOf(it).message?.toString() }

    /**
     * Selects the drawer item again on every check until the container shows the wanted fragment,
     * then returns it; the `!!` and the cast throw if the fragment changes again before the
     * return.
     */
    private fun <T : Fragment> open(main: MainActivity, id: Long, cls: Class<T>): T {
        waitFor {
            val shown = main.supportFragmentManager.findFragmentById(R.id.container)
            if (!cls.isInstance(shown)) main.binding.slider.setSelection(id, true)
            cls.isInstance(shown)
        }
        return cls.cast(main.supportFragmentManager.findFragmentById(R.id.container))!!
    }

    /**
     * Fills whichever alert dialog is newest, the form opened by btnNew or by ll_update, and
     * presses its positive button.
     */
    private fun submit(amount: String, comment: String) {
        dialog().requireViewById<EditText>(R.id.et_amount).setText(amount)
        dialog().requireViewById<EditText>(R.id.et_comment).setText(comment)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun create(screen: RequestFragment, amount: String, comment: String) {
        screen.binding.btnNew.performClick()
        submit(amount, comment)
    }

    /**
     * Waits until the row with this id is both in the adapter and bound to a view, then clicks it;
     * the dialog that opens must be titled with the id.
     */
    private fun tap(screen: RequestFragment, id: Long) {
        var row: View? = null
        waitFor {
            val position = screen.adapter.rows.indexOfFirst { it.requestId == id }
            row = screen.binding.rvRequests.findViewHolderForAdapterPosition(position)?.itemView
            row != null
        }
        row!!.performClick()
        assertEquals("$id", dialog().requireViewById<TextView>(R.id.tv_title).text.toString())
    }

    /** New, update and delete through the screen; the list is read again from the server after each. */
    private fun newUpdateDelete(screen: RequestFragment, kind: String, id: Long) {
        fun row() = screen.adapter.rows.find { it.requestId == id }
        create(screen, "500", "first")
        // The message ends in a newline, and a new request starts as Pending.
        waitFor { message() == "$kind Request Added Successfully.\n" && row()?.amount == 500.0 }
        assertEquals("Pending", row()!!.status)

        tap(screen, id)
        dialog().requireViewById<View>(R.id.ll_update).performClick()
        // The update form is pre-filled from the row, with the amount as a Double's text.
        assertEquals("500.0", dialog().requireViewById<EditText>(R.id.et_amount).text.toString())
        assertEquals("first", dialog().requireViewById<EditText>(R.id.et_comment).text.toString())
        submit("750", "changed")
        waitFor { message() == "$kind Request Updated Successfully.\n" && row()?.comment == "changed" }
        assertEquals(750.0, row()!!.amount, 0.0)

        tap(screen, id)
        dialog().requireViewById<View>(R.id.ll_delete).performClick()
        waitFor { message() == "Ticket $id : Deleted\n" && row() == null }
        // A second delete of the same id, made directly, is expected to fail with Not found.
        assertEquals("failed Ticket $id : Not found", request { screen.deleteRequest(id, it) })
    }

    @Test
    fun cashRequestsAreAddedUpdatedAndDeleted() {
        val main = login()
        val screen = open(main, 15L, CashRequestFragment::class.java)
        // Opening the screen sets the shared toolbar text to its title.
        assertEquals(main.getString(R.string.cash_request), AppManager.sharedInstance().toolBarText?.text.toString())
        newUpdateDelete(screen, "Cash", 301L)

        create(screen, "0", "")
        waitFor { message() == "Invalid amount\n" }
        // The zero-amount request is refused, and the earlier one was deleted, so the list is
        // empty.
        assertEquals(emptyList<Any>(), screen.adapter.rows)
    }

    @Test
    fun creditLoansAreAddedUpdatedAndDeletedWithinTheLimit() {
        val main = login()
        val screen = open(main, 14L, CreditLoanFragment::class.java)
        assertEquals(main.getString(R.string.credit_loan), AppManager.sharedInstance().toolBarText?.text.toString())
        newUpdateDelete(screen, "Loan", 701L)

        // 6000 is over half of account 1001's 10000 balance, and the server refuses it.
        create(screen, "6000", "over half the balance")
        waitFor { message() == "Amount exceeds the loan limit\n" }
        create(screen, "100", "second")
        // The next loan gets id 702, so ids are not reused after 701 was deleted.
        waitFor { screen.adapter.rows.map { it.requestId } == listOf(702L) }

        var text: String? = null
        CreditLoanRepository.deleteLoanRequests(arrayListOf(702L, 701L), object : RequestCallBack {
            override fun onSuccess(message: String) { text = message }
            override fun onFailure(t: Throwable) {}
        })
        waitFor { text != null }
        // A batch delete answers one line per id in the order given and reports success overall,
        // even though 701 was already deleted.
        assertEquals("Ticket 702 : Deleted\nTicket 701 : Not found\n", text)

        // the model of a screen that has gone no longer follows the loans
        var posts = 0
        // Counts the posts of the first loan screen's model.
        ViewModelProvider(screen).get(CreditLoanViewModel::class.java).requestList().observeForever { posts++ }
        open(main, 15L, CashRequestFragment::class.java)
        settle()
        // The counter is reset after switching away, so only posts caused by the fetch below
        // count.
        posts = 0
        CreditLoanRepository.getCreditLoans()
        settle()
        assertEquals(0, posts)
    }

    @Test
    fun aFailedFetchKeepsTheCachedList() {
        val main = login()
        create(open(main, 15L, CashRequestFragment::class.java), "300", "kept")
        waitFor { CashRequestRepository.mCashRequests.map { it.requestId } == listOf(301L) }
        val loans = open(main, 14L, CreditLoanFragment::class.java)
        create(loans, "200", "kept")
        waitFor { loans.adapter.rows.map { it.requestId } == listOf(701L) }
        server.stop()

        // load shows the progress bar at once and hides it when the fetch fails. The rows from
        // before the failure must stay.
        loans.load()
        assertEquals(View.VISIBLE, loans.binding.progressBar.visibility)
        waitFor { loans.binding.progressBar.visibility == View.GONE }
        assertEquals(listOf(701L), loans.adapter.rows.map { it.requestId })

        var failed = false
        CashRequestRepository.getCashRequests(object : RequestCallBack {
            override fun onSuccess(message: String) {}
            override fun onFailure(t: Throwable) { failed = true }
        })
        waitFor { failed }
        // The failed fetch must leave the cached cash request list as it was.
        assertEquals(listOf(301L), CashRequestRepository.mCashRequests.map { it.requestId })
    }
}
