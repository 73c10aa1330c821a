/*
 * Home-screen widget whose list comes from a RemoteViewsService. onUpdate binds each widget's list
 * to SymbolWidgetService, and its factory copies SymbolsRepository's symbols on each data-set
 * change and builds one row per symbol with name, bid and ask.
 */
package com.lanredor.ParasnathCommodity.view.fragment

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.model.Symbol
import com.lanredor.ParasnathCommodity.data.repository.SymbolsRepository

/** Home-screen list of the symbols with bid and ask; JedisClient refreshes widget_list on each tick. */
class SymbolWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Each widget instance gets its own RemoteViews, and all of them are bound to the same
        // service.
        for (id in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_symbols)
            views.setRemoteAdapter(R.id.widget_list, Intent(context, SymbolWidgetService::class.java))
            appWidgetManager.updateAppWidget(id, views)
        }
    }
}

class SymbolWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = SymbolsFactory(packageName)

    class SymbolsFactory(private val packageName: String) : RemoteViewsFactory {
        private var symbols: List<Symbol> = emptyList()

        override fun onCreate() {}
        override fun onDataSetChanged() {
            // A copy, so getCount and getViewAt see the same list until the next change even if
            // the repository's list is altered meanwhile.
            symbols = ArrayList(SymbolsRepository.symbolsList)
        }

        override fun onDestroy() {}
        override fun getCount() = symbols.size
        override fun getViewAt(position: Int) = RemoteViews(packageName, R.layout.widget_symbol_item).apply {
            val symbol = symbols[position]
            setTextViewText(R.id.tv_widget_name, symbol.name)
            setTextViewText(R.id.tv_widget_bid, symbol.formatPrice(symbol.bidShown))
            setTextViewText(R.id.tv_widget_ask, symbol.formatPrice(symbol.askShown))
        }

        // Null lets the widget host use its default loading row.
        override fun getLoadingView(): RemoteViews? = null
        // One row layout, so one view type.
        override fun getViewTypeCount() = 1
        // Symbol ids serve as row ids, which matches hasStableIds.
        override fun getItemId(position: Int) = symbols[position].id.toLong()
        override fun hasStableIds() = true
    }
}
