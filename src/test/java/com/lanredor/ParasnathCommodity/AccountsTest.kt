/*
 * Tests the accounts drawer screen: choosing an account makes it the logged-in one, plays a sound,
 * fetches its standing and updates the drawer, and the search box filters the list. openAccounts
 * opens the screen and waits for both demo accounts, and ids and checked read the rows as shown.
 */
package com.lanredor.ParasnathCommodity

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.repository.FSRepository
import com.lanredor.ParasnathCommodity.data.repository.GenericPolicyRepository
import com.lanredor.ParasnathCommodity.utils.SoundManager
import com.lanredor.ParasnathCommodity.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class AccountsTest : AppTestBase() {

    private fun openAccounts(main: MainActivity): RecyclerView {
        // Selects drawer item 8; true fires the item's click handling.
        main.binding.slider.setSelection(8L, true)
        waitFor { main.findViewById<RecyclerView>(R.id.rv_account)?.childCount == 2 }
        return main.requireViewById(R.id.rv_account)
    }

    private fun RecyclerView.ids() = (0 until childCount).map { getChildAt(it).requireViewById<TextView>(R.id.tv_id).text.toString() }
    private fun RecyclerView.checked(i: Int) = getChildAt(i).requireViewById<View>(R.id.tv_check).visibility == View.VISIBLE

    @Test
    fun choosingAnAccountSwitchesToItAndRefreshesTheStanding() {
        // A fresh SoundManager, so lastPlayed reflects only this test.
        SoundManager.instance = SoundManager()
        val main = login()
        waitFor { GenericPolicyRepository.isPolicyInitialized() && FSRepository.mFs.balance == 10000.0 }
        val rv = openAccounts(main)
        assertEquals(listOf("1001", "1002"), rv.ids())
        // The logged-in 1001 carries the check mark.
        assertEquals(listOf(true, false), listOf(rv.checked(0), rv.checked(1)))

        rv.getChildAt(1).performClick()
        assertEquals("1002", AppManager.sharedInstance().loggedInUserId)
        assertEquals("selectaccount", SoundManager.instance!!.lastPlayed)
        // The standing must now equal the server's 1002 balance, and the drawer's selection must
        // be back on item 1.
        waitFor { FSRepository.mFs.balance == server.balanceOf("1002") && main.selectedDrawerId == 1L }
        assertEquals(50000.0, FSRepository.mFs.balance, 0.0)
        // Lets pending requests end before the drawer is compared.
        settle()
        assertEquals(MainTest.demo1002, MainTest.drawer(main))

        openAccounts(main).getChildAt(0).performClick()
        settle()
        assertEquals(MainTest.demo1001, MainTest.drawer(main))

        // a standing that can't be fetched takes the progress away again
        server.stop()
        openAccounts(main).getChildAt(1).performClick()
        waitFor { main.requireViewById<View>(R.id.progress_bar).visibility == View.GONE }
    }

    @Test
    fun searchFiltersByNameOrIdIgnoringCase() {
        val main = login()
        val rv = openAccounts(main)
        val search = main.requireViewById<SearchView>(R.id.search_accounts)
        // "PHYS" matches 1002 despite case, "1001" matches by id, "demo" matches both and "x"
        // matches none.
        for ((query, expected) in listOf("PHYS" to listOf("1002"), "1001" to listOf("1001"), "demo" to listOf("1001", "1002"), "x" to emptyList())) {
            search.setQuery(query, false)
            // The item count is checked first and then the laid-out rows, since the rows can lag
            // behind the adapter.
            waitFor { rv.adapter!!.itemCount == expected.size }
            waitFor { rv.ids() == expected }
        }
    }
}
