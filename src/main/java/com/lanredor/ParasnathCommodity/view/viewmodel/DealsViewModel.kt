/*
 * Builds one flat list for a deals screen: a positions header, the sorted positions, an orders
 * header and then the sorted orders. An empty-item marker follows a section that has nothing in
 * it. setDealsList rebuilds the list when open-position or order notifications arrive. JedisClient
 * updates only republish the current list without reading the repository again. onCleared removes
 * all three observers registered in init.
 */
package com.lanredor.ParasnathCommodity.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.ParasnathCommodity.data.JedisClient
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.global.DealsItemType
import com.lanredor.ParasnathCommodity.data.model.Trade
import com.lanredor.ParasnathCommodity.data.repository.TradesRepository
import com.lanredor.ParasnathCommodity.utils.NotificationService
import java.util.Observable
import java.util.Observer

class DealsViewModel : ViewModel(), Observer {

    var tradesList: MutableLiveData<List<Trade>> = MutableLiveData(emptyList())
        private set
    private val trades = ArrayList<Trade>()

    private val getOpenPositionsObserver : Observer = Observer { o, arg -> setDealsList() }
    private val getOrdersObserver : Observer = object : Observer {
        override fun update(o: Observable?, arg: Any?) {
            setDealsList()
        }

    }

    init {
        setDealsList()
        JedisClient.addObserver(this)
        NotificationService.getInstance()
            .addObserver(Constants.GETOPENPOSITIONS_NOTIFICATION,getOpenPositionsObserver)
        NotificationService.getInstance()
            .addObserver(Constants.GETORDERS_NOTIFICATION, getOrdersObserver)
    }

    override fun onCleared() {
        JedisClient.deleteObserver(this)
        NotificationService.getInstance()
            .removeObserver(Constants.GETOPENPOSITIONS_NOTIFICATION, getOpenPositionsObserver)
        NotificationService.getInstance()
            .removeObserver(Constants.GETORDERS_NOTIFICATION, getOrdersObserver)
    }

    /**
     * For example, with two positions and no orders the list has five entries: the position
     * header, two positions, the order header and one empty item.
     */
    fun setDealsList() {
        trades.clear()
        trades.add(Trade(type = DealsItemType.TYPE_POSITION_HEADER))
        trades.addAll(TradesRepository.sortedPositions.toList())
        // Emptiness is tested on mPositions rather than on the sorted sequence that was just
        // added.
        if(TradesRepository.mPositions.isEmpty())
            trades.add(Trade(type = DealsItemType.TYPE_EMPTY_ITEM))

        trades.add(Trade(type = DealsItemType.TYPE_ORDER_HEADER))
        trades.addAll(TradesRepository.sortedOrders.toList())
        // The orders marker appears only when both mEntryOrders and mSltpOrders are empty.
        if(TradesRepository.mEntryOrders.isEmpty() && TradesRepository.mSltpOrders.isEmpty())
            trades.add(Trade(type = DealsItemType.TYPE_EMPTY_ITEM))

        tradesList.value = trades
    }

    /**
     * Reassigns the existing list so LiveData observers are notified again, while trades is left
     * unchanged.
     */
    override fun update(o: Observable?, arg: Any?) {
        tradesList.value = trades
    }
}
