/*
 * Manages catalogue and cart items and publishes them as one flat LiveData list. resetSouk marks
 * every repository item as a catalogue item with zero count and branch, then fills the catalogue.
 * setSoukList lays out a header, the catalogue, a header, the cart, an empty marker when the cart
 * is empty, and a summary row. addToCart and removeFromCart take a position in that flat list,
 * move the item between the two lists and rebuild it. The notification observer refills the
 * catalogue and leaves the cart alone.
 */
package com.lanredor.ParasnathCommodity.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.global.SoukItemType
import com.lanredor.ParasnathCommodity.data.model.SoukItem
import com.lanredor.ParasnathCommodity.data.repository.SoukItemRepository
import com.lanredor.ParasnathCommodity.utils.NotificationService
import java.util.Observer

class ESoukViewModel : ViewModel() {
    var soukList: MutableLiveData<List<SoukItem>> = MutableLiveData(emptyList())
        private set
    private var totalItems: ArrayList<SoukItem> = ArrayList()
    var cartItems: ArrayList<SoukItem> = ArrayList()
        private set
    private var catalogueItems: ArrayList<SoukItem> = ArrayList()
    /**
     * Starts as true, so the spinner shows until a getSoukItems call completes.
     */
    val mShowProgressBar = MutableLiveData(true)
    val mShowApiError = MutableLiveData<String>()

    /**
     * The catalogue is refilled from the repository with the items that are not in the cart, and
     * cartItems is left unchanged.
     */
    private val getSoukItemsObserver : Observer = Observer { o, arg ->
        catalogueItems.clear()
        // Matching is by id, so a repository item whose id is already in the cart stays out of the
        // catalogue even when it is a different object.
        catalogueItems.addAll(SoukItemRepository.soukList.filter { item -> cartItems.none { it.id == item.id } })
        setSoukList()
    }

    init {
        NotificationService.getInstance().addObserver(Constants.GETSOUKITEMS_NOTIFICATION, getSoukItemsObserver)
        resetSouk()
    }

    override fun onCleared() {
        NotificationService.getInstance().removeObserver(Constants.GETSOUKITEMS_NOTIFICATION, getSoukItemsObserver)
    }

    fun resetSouk() {
        catalogueItems.clear()
        cartItems.clear()
        for(item in SoukItemRepository.soukList){
            item.itemType = SoukItemType.TYPE_CATALOGUE
            item.selectedBranch = 0
            item.itemCount = 0
        }
        catalogueItems.addAll(SoukItemRepository.soukList)
        setSoukList()
    }

    fun getSoukItems() {
        mShowProgressBar.value = true
        SoukItemRepository.getSoukItems(object : RequestCallBack {
            override fun onSuccess(message: String) {
                mShowProgressBar.value = false
                // Only rebuilds from the current catalogue and cart; refilling the catalogue from
                // the repository is done by getSoukItemsObserver.
                setSoukList()
            }

            override fun onFailure(th: Throwable) {
                mShowProgressBar.value = false
                mShowApiError.value = th.message
            }

        })
    }

    fun setSoukList() {
        totalItems.clear()
        totalItems.add(SoukItem(itemType = SoukItemType.TYPE_HEADER))
        totalItems.addAll(catalogueItems)
        totalItems.add(SoukItem(itemType = SoukItemType.TYPE_HEADER))
        totalItems.addAll(cartItems)
        if(cartItems.size == 0)
            totalItems.add(SoukItem(itemType = SoukItemType.TYPE_EMPTY_ITEM))
        totalItems.add(SoukItem(itemType = SoukItemType.TYPE_SUMMARY))
        soukList.value = totalItems
    }

    fun addToCart(position: Int) {
        // position indexes totalItems, including header rows. With three catalogue items, index 4
        // is the cart header and the first cart item is at index 5.
        val item = totalItems[position]
        item.itemType = SoukItemType.TYPE_CART
        item.itemCount = 1
        catalogueItems.remove(item)
        cartItems.add(item)
        setSoukList()
    }

    fun removeFromCart(position: Int) {
        val item = totalItems[position]
        item.itemType = SoukItemType.TYPE_CATALOGUE
        // itemCount is not reset here, so a removed item keeps its count until resetSouk runs.
        cartItems.remove(item)
        catalogueItems.add(item)
        setSoukList()
    }

}
