/*
 * Builds the single shared ApiInterface for the currently selected server.
 */
package com.lanredor.ParasnathCommodity.data.api

import android.os.Handler
import android.os.Looper
import com.lanredor.ParasnathCommodity.data.repository.ServersRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit client of the selected trading server; answers are delivered on the main thread.
 */
object RetrofitClient {
    /**
     * Created on first access of the object; switching servers needs a new value assigned from
     * create.
     */
    var apiInterface: ApiInterface = create(ServersRepository.currentServer.url)

    /**
     * An empty URL becomes localhost so that the builder does not reject it.
     */
    fun create(baseUrl: String): ApiInterface = Retrofit.Builder()
        .baseUrl(baseUrl.ifEmpty { "http://localhost/" })
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
        .create(ApiInterface::class.java)
}
