package com.lanredor.ParasnathCommodity.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.ParasnathCommodity.data.model.Symbol
import java.util.Observable
import java.util.Observer

// SKELETON: replaced under the quotes issue.
class QuotesViewModel : ViewModel(), Observer {
    val symbolsList = MutableLiveData<List<Symbol>>(emptyList())
    fun initSymbolsList() {}
    fun setEditing(editing: Boolean) {}
    fun setFavList(favList: Boolean) {}
    override fun update(o: Observable?, arg: Any?) {}
}
