/*
 * Declares the trading server's HTTP endpoints for Retrofit. Each method returns an unexecuted
 * Call whose body the Gson converter decodes into the named response type. Paths have no leading
 * slash, so they resolve under the base URL's path. Request bodies are DataModel forms serialized
 * as JSON, and query parameters are appended URL-encoded. A Call runs once, through enqueue or
 * execute.
 */
package com.lanredor.ParasnathCommodity.data.api

import com.lanredor.ParasnathCommodity.data.model.DataModel
import com.lanredor.ParasnathCommodity.data.model.LoginResponse
import com.lanredor.ParasnathCommodity.data.model.response.ActionResponse
import com.lanredor.ParasnathCommodity.data.model.response.CurrencyPolicyResponse
import com.lanredor.ParasnathCommodity.data.model.response.DeleteCashResponse
import com.lanredor.ParasnathCommodity.data.model.response.DeleteLoanResponse
import com.lanredor.ParasnathCommodity.data.model.response.FinancialStandingResponse
import com.lanredor.ParasnathCommodity.data.model.response.GenericPolicyResponse
import com.lanredor.ParasnathCommodity.data.model.response.GetBranchesResponse
import com.lanredor.ParasnathCommodity.data.model.response.GetCashRequestsResponse
import com.lanredor.ParasnathCommodity.data.model.response.GetHistoryResponse
import com.lanredor.ParasnathCommodity.data.model.response.GetLoanResponse
import com.lanredor.ParasnathCommodity.data.model.response.GetMailsResponse
import com.lanredor.ParasnathCommodity.data.model.response.GetPriceAlertsResponse
import com.lanredor.ParasnathCommodity.data.model.response.GetSoukItemsResponse
import com.lanredor.ParasnathCommodity.data.model.response.GetSymbolsResponse
import com.lanredor.ParasnathCommodity.data.model.response.GetTradesResponse
import com.lanredor.ParasnathCommodity.data.model.response.GetUserResponse
import com.lanredor.ParasnathCommodity.data.model.response.NewCashRequestResponse
import com.lanredor.ParasnathCommodity.data.model.response.NewLoanResponse
import com.lanredor.ParasnathCommodity.data.model.response.UpdateCashResponse
import com.lanredor.ParasnathCommodity.data.model.response.UpdateLoanResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiInterface {
    /**
     * The credentials go in the JSON body rather than in the query string.
     */
    @POST("api/login")
    fun login(@Body form: DataModel.LoginForm): Call<LoginResponse>

    /**
     * Fetched per user id; most GET endpoints below take the same userId query parameter.
     */
    @GET("api/accounts")
    fun getAccounts(@Query("userId") userId: String): Call<GetUserResponse>

    @GET("api/symbols")
    fun getSymbols(@Query("userId") userId: String): Call<GetSymbolsResponse>

    @GET("api/financialStanding")
    fun getFinancialStanding(@Query("userId") userId: String): Call<FinancialStandingResponse>

    /**
     * Takes two query parameters, and the Int userTypeId is written as decimal text.
     */
    @GET("api/currencyPolicy")
    fun getCurrencyPolicy(@Query("privilegeId") privilegeId: String, @Query("userTypeId") userTypeId: Int): Call<CurrencyPolicyResponse>

    @GET("api/genericPolicy")
    fun getGenericPolicy(@Query("type") type: String, @Query("policyId") policyId: String): Call<GenericPolicyResponse>

    @GET("api/branches")
    fun getBranches(): Call<GetBranchesResponse>

    @GET("api/soukItems")
    fun getSoukItems(@Query("userId") userId: String): Call<GetSoukItemsResponse>

    /**
     * The whole cart goes in one body, and the answer is an ActionResponse like the one the trade
     * actions return.
     */
    @POST("api/checkout")
    fun checkout(@Body model: DataModel.CheckoutModel): Call<ActionResponse>

    /**
     * Positions and entry orders share GetTradesResponse, so the caller tells them apart by which
     * endpoint it called.
     */
    @GET("api/positions")
    fun getPositions(@Query("userId") userId: String): Call<GetTradesResponse>

    @GET("api/orders")
    fun getEntryOrders(@Query("userId") userId: String): Call<GetTradesResponse>

    /**
     * MarketOrderForm carries its own userId, so this call does not depend on the selected
     * account.
     */
    @POST("api/newMarket")
    fun newMarket(@Body form: DataModel.MarketOrderForm): Call<ActionResponse>

    @POST("api/closePosition")
    fun closePosition(@Body form: DataModel.ClosePositionForm): Call<ActionResponse>

    /**
     * Closes with only the user id in the body.
     */
    @POST("api/closeAll")
    fun closeAll(@Body form: DataModel.CloseAllForm): Call<ActionResponse>

    /**
     * Sends the two ticket ids of the pair to close.
     */
    @POST("api/closeByHedge")
    fun closeByHedge(@Body form: DataModel.CloseByHedgeForm): Call<ActionResponse>

    @POST("api/updatePosition")
    fun updatePosition(@Body form: DataModel.UpdatePositionForm): Call<ActionResponse>

    /**
     * The account ids travel as Long in this body, unlike the String userId of the other forms.
     */
    @POST("api/transferMoney")
    fun transferMoney(@Body form: DataModel.TransferMoneyForm): Call<ActionResponse>

    @POST("api/transferPosition")
    fun transferPosition(@Body model: DataModel.TransferPositionModel): Call<ActionResponse>

    /**
     * The dates are sent exactly as the caller formats them, and withMoney is written as true or
     * false.
     */
    @GET("api/histories")
    fun getHistories(
        @Query("userId") userId: String, @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String, @Query("withMoney") withMoney: Boolean
    ): Call<GetHistoryResponse>

    @GET("api/cashRequests")
    fun getCashRequests(@Query("userId") userId: String): Call<GetCashRequestsResponse>

    /**
     * Create, update and delete each send a list of requests and get back a list of ResultMessage,
     * one text per processed request.
     */
    @POST("api/cashRequests/new")
    fun newCashRequest(@Body model: DataModel.NewCashRequestModel): Call<NewCashRequestResponse>

    @POST("api/cashRequests/update")
    fun updateCashRequest(@Body model: DataModel.UpdateCashRequestModel): Call<UpdateCashResponse>

    @POST("api/cashRequests/delete")
    fun deleteCashRequest(@Body form: DataModel.DeleteCashRequestForm): Call<DeleteCashResponse>

    @GET("api/creditLoans")
    fun getCreditLoans(@Query("userId") userId: String): Call<GetLoanResponse>

    /**
     * Uses the same list-in, messages-out shape as the cash request endpoints.
     */
    @POST("api/creditLoans/new")
    fun newCreditLoan(@Body model: DataModel.NewCreditLoanModel): Call<NewLoanResponse>

    @POST("api/creditLoans/update")
    fun updateCreditLoan(@Body model: DataModel.UpdateLoanModel): Call<UpdateLoanResponse>

    @POST("api/creditLoans/delete")
    fun deleteCreditLoan(@Body model: DataModel.DeleteLoanModel): Call<DeleteLoanResponse>

    @GET("api/alerts")
    fun getPriceAlerts(@Query("userId") userId: String): Call<GetPriceAlertsResponse>

    @POST("api/alerts/new")
    fun addPriceAlert(@Body form: DataModel.AlertForm): Call<ActionResponse>

    /**
     * fromDate is a string query parameter, formatted by the caller.
     */
    @GET("api/mails")
    fun getMails(@Query("userId") userId: String, @Query("fromDate") fromDate: String): Call<GetMailsResponse>
}
