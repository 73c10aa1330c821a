/*
 * Gson turns each class's property names into JSON keys. Forms with a userId default read
 * AppManager's loggedInUserId when each form is built. They must therefore be created after the
 * account is chosen, because a form built earlier keeps the old id.
 */
package com.lanredor.ParasnathCommodity.data.model

import com.lanredor.ParasnathCommodity.data.AppManager

/**
 * Request bodies sent to the trading server.
 */
object DataModel {
    /**
     * The username and password are sent in the request body, not in the URL.
     */
    class LoginForm(val username: String, val password: String)

    class CashRequestForm(val amount: Double, val comment: String)
    /**
     * Requests travel in a list, so several can go in one call.
     */
    class NewCashRequestModel(val request: ArrayList<CashRequestForm>, val userId: String = AppManager.sharedInstance().loggedInUserId)
    class UpdateCashRequestForm(val requestId: Long, val amount: Double, val comment: String)
    class UpdateCashRequestModel(val request: ArrayList<UpdateCashRequestForm>, val userId: String = AppManager.sharedInstance().loggedInUserId)
    class DeleteCashRequestForm(val requestIds: ArrayList<Long>, val userId: String = AppManager.sharedInstance().loggedInUserId)

    class CreditLoanForm(val amount: Double, val comment: String)
    class NewCreditLoanModel(val request: ArrayList<CreditLoanForm>, val userId: String = AppManager.sharedInstance().loggedInUserId)
    class UpdateCreditLoanForm(val requestId: Long, val amount: Double, val comment: String)
    class UpdateLoanModel(val request: ArrayList<UpdateCreditLoanForm>, val userId: String = AppManager.sharedInstance().loggedInUserId)
    class DeleteLoanModel(val requestIds: ArrayList<Long>, val userId: String = AppManager.sharedInstance().loggedInUserId)

    class CheckoutForm(val branchId: Int, val itemCount: Int, val itemId: Int, val comment: String, val paymentType: Int)
    class CheckoutModel(val items: ArrayList<CheckoutForm?>, val userId: String = AppManager.sharedInstance().loggedInUserId)

    /**
     * Both account ids are Long here, not the String userId used by the other forms.
     */
    class TransferMoneyForm(
        val toUserId: Long, val fromUserId: Long, val password: String, val type: Int, val amount: Double, val message: String
    )
    class TransferPositionForm(val toUserId: Long, val password: String, val ticketId: Long, val amount: Double, val comment: String)
    class TransferPositionModel(val request: ArrayList<TransferPositionForm>, val userId: String = AppManager.sharedInstance().loggedInUserId)

    /**
     * There is no default userId here; the caller supplies it as an Int.
     */
    class MarketOrderForm(
        val price: Double, val time: String, val requestId: String, val volume: Double, val comment: String,
        val symbolId: Int, val posType: Int, val userId: Int
    )
    class ClosePositionForm(val ticketId: Long, val amount: Double, val userId: String = AppManager.sharedInstance().loggedInUserId)
    class CloseByHedgeForm(val ticketId1: Long, val ticketId2: Long, val userId: String = AppManager.sharedInstance().loggedInUserId)
    /**
     * The body holds only the user id, so the close applies to whichever account is selected when
     * the form is built.
     */
    class CloseAllForm(val userId: String = AppManager.sharedInstance().loggedInUserId)
    class UpdatePositionForm(val ticketId: Long, val stopLoss: Double, val takeProfit: Double, val userId: String = AppManager.sharedInstance().loggedInUserId)

    /**
     * condition uses the same numbering as Alert: 1 means above and 2 means below.
     */
    class AlertForm(val symbolId: Int, val price: Double, val condition: Int, val comment: String, val userId: String = AppManager.sharedInstance().loggedInUserId)
}
