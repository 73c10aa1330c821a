package com.lanredor.ParasnathCommodity.view.fragment

import android.appwidget.AppWidgetProvider

// SKELETON: replaced under the live-rates issue.
class SymbolWidgetProvider : AppWidgetProvider()
