package com.lanredor.ParasnathCommodity.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.Symbol
import com.lanredor.ParasnathCommodity.data.repository.SymbolsRepository
import java.util.Observable
import java.util.Observer

/**
 * The quotes list: the checked symbols in the user's order, all of them while editing, and only the
 * watchlist's while the favourites filter is on. JedisClient ticks rebuild it.
 */
class QuotesViewModel : ViewModel(), Observer {
    val symbolsList = MutableLiveData<List<Symbol>>(emptyList())
    private var editing = false
    private var favList = false

    fun initSymbolsList() {
        if (editing) {
            symbolsList.value = ArrayList(SymbolsRepository.symbolsList)
            return
        }
        val favIds = ATraderApp.prefs.pull(AppManager.sharedInstance().loggedInUserId, "").split(Constants.STRING_SEPARATOR)
        symbolsList.value = SymbolsRepository.symbolsList.filter {
            it.isChecked && (!favList || favIds.contains(it.id.toString()))
        }
    }

    fun setEditing(editing: Boolean) {
        this.editing = editing
        initSymbolsList()
    }

    fun setFavList(favList: Boolean) {
        this.favList = favList
    }

    override fun update(o: Observable?, arg: Any?) = initSymbolsList()
}
