/*
 * Response wrappers that Gson fills from server JSON. Every parameter has a default, so Kotlin
 * generates a no-argument constructor and a missing key keeps its default. For the nullable data
 * lists that default is null, so callers must check for null before use.
 */
package com.lanredor.ParasnathCommodity.data.model.response

import com.lanredor.ParasnathCommodity.data.model.Branch
import com.lanredor.ParasnathCommodity.data.model.CashRequest
import com.lanredor.ParasnathCommodity.data.model.CreditLoan
import com.lanredor.ParasnathCommodity.data.model.CurrencyPolicy
import com.lanredor.ParasnathCommodity.data.model.FinancialStanding
import com.lanredor.ParasnathCommodity.data.model.GenericPolicy
import com.lanredor.ParasnathCommodity.data.model.History
import com.lanredor.ParasnathCommodity.data.model.Mail
import com.lanredor.ParasnathCommodity.data.model.ResultMessage

class FinancialStandingResponse(val data: FinancialStanding? = null)
class GetBranchesResponse(val data: List<Branch>? = null)
class GetCashRequestsResponse(val data: List<CashRequest>? = null)
/**
 * Cash request writes are answered with one ResultMessage per processed request.
 */
class NewCashRequestResponse(val data: List<ResultMessage>? = null)
class UpdateCashResponse(val data: List<ResultMessage>? = null)
class DeleteCashResponse(val data: List<ResultMessage>? = null)
class GetLoanResponse(val data: List<CreditLoan>? = null)
class NewLoanResponse(val data: List<ResultMessage>? = null)
class UpdateLoanResponse(val data: List<ResultMessage>? = null)
class DeleteLoanResponse(val data: List<ResultMessage>? = null)
class CurrencyPolicyResponse(val data: List<CurrencyPolicy>? = null)
/**
 * Unlike the others, data defaults to an empty GenericPolicy, so enableESouq reads false when the
 * key is absent.
 */
class GenericPolicyResponse(val data: GenericPolicy = GenericPolicy())
class GetHistoryResponse(val data: List<History>? = null)
class GetMailsResponse(val data: List<Mail>? = null)

/** Answer to an action (order, close, transfer, checkout, alert): success flag and the server's words. */
class ActionResponse(val data: List<ResultMessage>? = null, val success: Boolean = false, val message: String = "")
