/*
 * Loads the currency policies for the current client and user type, caches them, and attaches each
 * policy to the symbol in SymbolsRepository.symbolsList whose id equals the policy's currencyId.
 * getCurrencyPolicy reads FSRepository.mFs and UserRepository.loginResponse before sending the
 * request, so both must already be loaded. On a successful response the symbols are updated at
 * once, and getCurrencyPolicyById answers later lookups from the same cached list.
 */
package com.lanredor.ParasnathCommodity.data.repository

import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.api.RetrofitClient
import com.lanredor.ParasnathCommodity.data.model.CurrencyPolicy
import com.lanredor.ParasnathCommodity.data.model.response.CurrencyPolicyResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CurrencyPolicyRepository {
    private lateinit var mCurPolicyCall: Call<CurrencyPolicyResponse>
    var mCurrencyPolicyList = mutableListOf<CurrencyPolicy>()

    fun getCurrencyPolicy(callback: RequestCallBack?) {
        // The privilege id sent to the server is the client's clientCurrencyPolicyId converted to
        // a string.
        val privilegeId = FSRepository.mFs.clientCurrencyPolicyId.toString()
        val userTypeId = UserRepository.loginResponse.value!!.data.userTypeId

        mCurPolicyCall = RetrofitClient.apiInterface.getCurrencyPolicy(privilegeId, userTypeId)
        mCurPolicyCall.enqueue(object : Callback<CurrencyPolicyResponse> {
            override fun onResponse(
                call: Call<CurrencyPolicyResponse>,
                response: Response<CurrencyPolicyResponse>
            ) {
                if(response.code() == 200 || response.code() == 201) {
                    mCurrencyPolicyList.clear()
                    response.body()?.data?.let { mCurrencyPolicyList.addAll(it) }
                    // Only symbols already in symbolsList at this point receive policies; symbols
                    // loaded later need setCurrencyPolicyToSymbols to be called again.
                    setCurrencyPolicyToSymbols()
                } else {
                    AppManager.sharedInstance().showError(response.errorBody()!!.string(),)
                }
            }

            override fun onFailure(call: Call<CurrencyPolicyResponse>, t: Throwable) {
                AppManager.sharedInstance().showError( t, null)
            }
        })
    }

    fun setCurrencyPolicyToSymbols(){
        for (sym in SymbolsRepository.symbolsList){
            // A symbol with no matching policy gets null, replacing any policy it held before.
            sym.currencyPolicy = mCurrencyPolicyList.find { sym.id == it.currencyId }
        }
    }

    fun getCurrencyPolicyById(symbolId: Int): CurrencyPolicy? {
        // Returns null when no policy matches or when the list has not been loaded yet.
        return mCurrencyPolicyList.find { it.currencyId == symbolId }
    }
}
