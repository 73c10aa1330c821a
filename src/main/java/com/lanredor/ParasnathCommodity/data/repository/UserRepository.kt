/*
 * Logs the client in and loads the accounts that belong to the login. On an accepted answer, login
 * stores it in loginResponse and copies two server settings into ServersRepository.currentServer.
 * It then chains into getUsers with the same callback, so the caller hears success only after the
 * accounts arrive. getUsers reads the user id from loginResponse, replaces accounts, mirrors them
 * into mUserList and posts the accounts notification. reset empties both.
 */
package com.lanredor.ParasnathCommodity.data.repository

import androidx.lifecycle.MutableLiveData
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.api.RetrofitClient
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.DataModel
import com.lanredor.ParasnathCommodity.data.model.LoginResponse
import com.lanredor.ParasnathCommodity.data.model.User
import com.lanredor.ParasnathCommodity.data.model.response.GetUserResponse
import com.lanredor.ParasnathCommodity.utils.NotificationService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The login answer and the accounts of the logged-in client.
 */
object UserRepository {
    /**
     * Set through value, which LiveData requires on the main thread; Retrofit on Android delivers
     * enqueue callbacks there.
     */
    val loginResponse = MutableLiveData<LoginResponse>()
    var accounts = ArrayList<User>()
    /**
     * After each fetch or reset, this holds the same list object as accounts.
     */
    val mUserList = MutableLiveData<MutableList<User>>(ArrayList())

    /** Logs in and loads the accounts; a refusal reaches the callback as a failure with the server's words. */
    fun login(username: String, password: String, callback: RequestCallBack) {
        RetrofitClient.apiInterface.login(DataModel.LoginForm(username, password))
            .enqueue(object : Callback<LoginResponse> {
                override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                    val body = response.body()
                    // All three must hold: a 2xx code, a body, and the body's success flag; a 200
                    // answer with success false counts as a refusal.
                    if (response.isSuccessful && body != null && body.success) {
                        loginResponse.value = body
                        ServersRepository.currentServer.onlineDepositURL = body.data.onlineDepositURL
                        ServersRepository.currentServer.creditTransferOnly = body.data.creditTransferOnly
                        getUsers(callback)
                    } else {
                        // The body's message comes first; the raw error body text is used when
                        // there is no body or no message.
                        callback.onFailure(Exception(body?.message ?: response.errorBody()?.string()))
                    }
                }

                override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                    callback.onFailure(t)
                }
            })
    }

    fun getUsers(callback: RequestCallBack? = null) {
        // Needs a prior successful login: loginResponse.value is read with !!, which throws
        // NullPointerException when no login answer is stored.
        RetrofitClient.apiInterface.getAccounts(loginResponse.value!!.data.userId)
            .enqueue(object : Callback<GetUserResponse> {
                override fun onResponse(call: Call<GetUserResponse>, response: Response<GetUserResponse>) {
                    // Only 200 and 201 count here; other 2xx codes go to the error display.
                    if (response.code() == 200 || response.code() == 201) {
                        accounts = ArrayList(response.body()?.data ?: emptyList())
                        mUserList.value = accounts
                        NotificationService.getInstance()
                            .postNotification(Constants.GET_ACCOUNTS_NOTIFICATION, "")
                        // The accounts notification goes out before the callback hears of success.
                        callback?.onSuccess()
                    } else {
                        AppManager.sharedInstance().showError(response.errorBody()?.string(), callback)
                    }
                }

                override fun onFailure(call: Call<GetUserResponse>, t: Throwable) {
                    AppManager.sharedInstance().showError(t, callback)
                }
            })
    }

    fun reset() {
        accounts = ArrayList()
        // Assigning the value tells observers the list is now empty.
        mUserList.value = accounts
    }
}
