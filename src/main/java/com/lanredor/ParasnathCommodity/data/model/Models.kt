/*
 * Plain data classes decoded from server JSON, with defaults for any fields the server leaves out,
 * plus NetDeal, which AppManager builds by grouping positions.
 */
package com.lanredor.ParasnathCommodity.data.model

import com.lanredor.ParasnathCommodity.data.global.PosType

class Branch(var id: Int = 0, var name: String = "")

class CashRequest(
    var requestId: Long = 0,
    var amount: Double = 0.0,
    var comment: String = "",
    var status: String = "",
    var date: String = ""
)

class CreditLoan(
    var requestId: Long = 0,
    var amount: Double = 0.0,
    var comment: String = "",
    var status: String = "",
    var date: String = ""
)

/**
 * Symbol.refreshBidAskValues subtracts bidSpread from the bid and adds askSpread to the ask.
 */
class CurrencyPolicy(var currencyId: Int = 0, var bidSpread: Double = 0.0, var askSpread: Double = 0.0)

class FinancialStanding(
    var balance: Double = 0.0,
    var credit: Double = 0.0,
    var usedMargin: Double = 0.0,
    var margin: Double = 0.0,
    var clientCurrencyPolicyId: Int = 0,
    var clientGenericPolicyId: Int = 0
)

class GenericPolicy(var id: Int = 0, var enableESouq: Boolean = false)

class Mail(var id: Long = 0, var subject: String = "", var body: String = "", var date: String = "")

/** The text of one processed request, as the server words it. */
class ResultMessage(var requestId: Long = 0, var message: String = "")

/**
 * The positions of one symbol and side taken together.
 */
class NetDeal(
    var symbol: Symbol? = null,
    var posType: Int = PosType.BUY.value,
    var sourcePositions: MutableList<Trade> = ArrayList()
) {
    /**
     * The sum of the grouped trades' amounts, which is 0.0 for an empty group.
     */
    val amount: Double get() = sourcePositions.sumOf { it.amount }

    /**
     * A missing symbol prints as null. For example, symbol X on the sell side with amounts 1.0 and
     * 2.0 gives X Sell 3.0.
     */
    fun netDealDetail(): String? = "${symbol?.name} ${if (posType == PosType.BUY.value) "Buy" else "Sell"} $amount"
}

/**
 * Its defaults are the same fallbacks AppManager uses when no login data exists.
 */
class LoginData(
    var userId: String = "",
    var userTypeId: Int = 0,
    var name: String = "",
    var isMultiSession: Boolean = false,
    var redisKey: String = "",
    var onlineDepositURL: String = "",
    var creditTransferOnly: Boolean = false,
    var gmtOffset: Int = 0,
    var validLotsLocation: Int = 2
)

/**
 * success defaults to false, so a body without the flag reads as a failed login.
 */
class LoginResponse(val data: LoginData = LoginData(), val success: Boolean = false, val message: String = "")
