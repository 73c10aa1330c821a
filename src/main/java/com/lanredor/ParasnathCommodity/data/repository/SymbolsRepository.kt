/*
 * Loads the server's symbols, puts them in the user's saved order, and keeps that order and the
 * checked state in preferences. On a successful getSymbols, restoreOrder reorders the list and
 * each symbol's shown bid and ask are seeded from its fetched prices. The symbols then go to
 * JedisClient and get the currency policies, before the all-symbols notification and the callback.
 * setSymbolsToSharedPref writes the current order and checked ids back, and restoreOrder reads
 * them on the next fetch.
 */
package com.lanredor.ParasnathCommodity.data.repository

import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.JedisClient
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.api.RetrofitClient
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.Symbol
import com.lanredor.ParasnathCommodity.data.model.response.GetSymbolsResponse
import com.lanredor.ParasnathCommodity.utils.NotificationService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The symbols of the server, in the user's order, with the checked (shown) state kept in prefs.
 */
object SymbolsRepository {
    var symbolsList = ArrayList<Symbol>()

    fun getSymbols(callback: RequestCallBack? = null) {
        RetrofitClient.apiInterface.getSymbols(AppManager.sharedInstance().loggedInUserId)
            .enqueue(object : Callback<GetSymbolsResponse> {
                override fun onResponse(call: Call<GetSymbolsResponse>, response: Response<GetSymbolsResponse>) {
                    if (response.code() == 200 || response.code() == 201) {
                        symbolsList = restoreOrder(response.body()?.data ?: emptyList())
                        // Makes bidShown and askShown start equal to the fetched bid and ask.
                        symbolsList.forEach {
                            it.bidShown = it.bid
                            it.askShown = it.ask
                        }
                        // The reordered list must be built first, because the steps from here on
                        // work on it.
                        JedisClient.setMapData(symbolsList)
                        CurrencyPolicyRepository.setCurrencyPolicyToSymbols()
                        NotificationService.getInstance()
                            .postNotification(Constants.GETALLSYMBOLS_NOTIFICATION, "")
                        callback?.onSuccess()
                    } else {
                        AppManager.sharedInstance().showError(response.errorBody()?.string(), callback)
                    }
                }

                override fun onFailure(call: Call<GetSymbolsResponse>, t: Throwable) {
                    AppManager.sharedInstance().showError(t, callback)
                }
            })
    }

    /** Saved ids come first in their saved order, new symbols after them; only saved checked ids stay checked. */
    private fun restoreOrder(symbols: List<Symbol>): ArrayList<Symbol> {
        val order = ATraderApp.prefs.pull(Constants.SYMBOL_IDS, "")
        // With no saved order, the server's order is kept and isChecked stays as the server sent
        // it.
        if (order.isEmpty()) return ArrayList(symbols)
        val ids = order.split(Constants.STRING_SEPARATOR)
        val checked = ATraderApp.prefs.pull(Constants.SYMBOLS, "").split(Constants.STRING_SEPARATOR)
        // A symbol is checked when its id was saved as checked, or when its id is not in the saved
        // order at all. Example: saved order 3,1 with 3 checked, and the server sends 1,2,3; then
        // 1 is unchecked, and 2 and 3 are checked.
        symbols.forEach { it.isChecked = checked.contains(it.id.toString()) || !ids.contains(it.id.toString()) }
        // Ids not in the saved order sort to Int.MAX_VALUE, and sortedBy is stable, so several new
        // symbols keep the server's order; in the example the result is 3, 1, 2.
        return ArrayList(symbols.sortedBy { ids.indexOf(it.id.toString()).let { i -> if (i < 0) Int.MAX_VALUE else i } })
    }

    fun setSymbolsToSharedPref() {
        // Ids of all symbols in list order; the next write keeps only the checked ones.
        ATraderApp.prefs.push(Constants.SYMBOL_IDS, symbolsList.joinToString(Constants.STRING_SEPARATOR) { it.id.toString() })
        ATraderApp.prefs.push(
            Constants.SYMBOLS,
            symbolsList.filter { it.isChecked }.joinToString(Constants.STRING_SEPARATOR) { it.id.toString() })
    }
}
