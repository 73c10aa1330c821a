/*
 * Holds the account's mails in memory, newest first by id. getMailLastMonth asks for the logged-in
 * user's mails since the date one month back, sorts them by descending id, replaces the list and
 * posts the all-mails notification. Error codes and failures go to the app's error display.
 * addNewMail puts a pushed mail at the head of the same list and posts a separate new-mail
 * notification, so both paths share one list but signal differently.
 */
package com.lanredor.ParasnathCommodity.data.repository

import com.google.gson.Gson
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RetrofitClient
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.Mail
import com.lanredor.ParasnathCommodity.data.model.response.GetMailsResponse
import com.lanredor.ParasnathCommodity.utils.NotificationService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The mails of the logged-in account, newest first.
 */
object MailRepository {
    var mMails = ArrayList<Mail>()

    fun getMailLastMonth() {
        // Calendar moves the month back and clamps the day, so 31 March gives the last day of
        // February; the US locale keeps the yyyy-MM-dd digits ASCII whatever the device locale.
        val from = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.time
        RetrofitClient.apiInterface
            .getMails(AppManager.sharedInstance().loggedInUserId, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(from))
            .enqueue(object : Callback<GetMailsResponse> {
                override fun onResponse(call: Call<GetMailsResponse>, response: Response<GetMailsResponse>) {
                    if (response.code() == 200 || response.code() == 201) {
                        // Order comes from the id, not a date: ids 7, 12 and 9 come out as 12, 9
                        // and 7.
                        mMails = ArrayList((response.body()?.data ?: emptyList()).sortedByDescending { it.id })
                        NotificationService.getInstance()
                            .postNotification(Constants.GETALLMAILS_NOTIFICATION, "")
                    } else {
                        AppManager.sharedInstance().showError(response.errorBody()?.string())
                    }
                }

                override fun onFailure(call: Call<GetMailsResponse>, t: Throwable) {
                    AppManager.sharedInstance().showError(t, null)
                }
            })
    }

    /** Adds a mail pushed by the server (its JSON as sent). */
    fun addNewMail(json: String) {
        // Inserting at index 0 puts the pushed mail ahead of every held mail without sorting again
        // by id.
        mMails.add(0, Gson().fromJson(json, Mail::class.java))
        NotificationService.getInstance().postNotification(Constants.GETNEWMAILS_NOTIFICATION, "")
    }
}
