/*
 * Describes the selected trading server and makes the API client follow it. loadSelectedServer
 * rebuilds currentServer from the saved preferences, then recreates RetrofitClient.apiInterface on
 * the server URL, so every later request of the repositories goes there. onlineDepositURL and
 * creditTransferOnly are not read from prefs here. They start empty or false until
 * UserRepository.login fills them from the login answer.
 */
package com.lanredor.ParasnathCommodity.data.repository

import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.data.api.RetrofitClient
import com.lanredor.ParasnathCommodity.data.global.Constants

/**
 * The trading server the app talks to, as the server settings in prefs describe it.
 */
class Server(
    var name: String = "",
    var url: String = "",
    var redisUrl: String = "",
    var redisPW: String = "",
    var commissionAsPremium: Boolean = false,
    var hideTotalCommissions: Boolean = false,
    var onlineDepositURL: String = "",
    var creditTransferOnly: Boolean = false,
    private var chartUrl: String = "",
    var defaultFrequency: Long = 500
) {
    /**
     * chartUrl is private, so this getter is the only way to read it from outside.
     */
    fun getChartURL(): String = chartUrl
}

object ServersRepository {
    var currentServer = Server()

    /** Reads the selected server from prefs and points the API client at it. */
    fun loadSelectedServer() {
        val prefs = ATraderApp.prefs
        val url = prefs.pull(Constants.SELECTED_SERVER_URL, "")
        // A URL without a trailing slash gets one, so "host/api" becomes "host/api/", since
        // Retrofit needs its base URL to end in a slash; an empty URL stays empty.
        currentServer = Server(
            name = prefs.pull(Constants.SELECTED_SERVER_NAME, ""),
            url = if (url.isEmpty() || url.endsWith("/")) url else "$url/",
            redisUrl = prefs.pull(Constants.SELECTED_SERVER_REDIS_HOST, ""),
            redisPW = prefs.pull(Constants.SELECTED_SERVER_REDIS_PW, ""),
            commissionAsPremium = prefs.pull(Constants.SELECTED_SERVER_CommissionAsPremium, false),
            hideTotalCommissions = prefs.pull(Constants.SELECTED_SERVER_HideTotalCommissions, false),
            chartUrl = prefs.pull(Constants.SELECTED_SERVER_ChartUrl, ""),
            defaultFrequency = prefs.pull(Constants.SELECTED_SERVER_DefaultFrequency, 500L)
        )
        // Must follow the rebuild of currentServer so the new client uses the new URL.
        RetrofitClient.apiInterface = RetrofitClient.create(currentServer.url)
    }
}
