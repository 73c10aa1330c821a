/*
 * Callbacks that receive a rating's star count, one for each outcome.
 */
package com.lanredor.ParasnathCommodity.utils.fivestarsdialog

interface ReviewListener {
    fun onReview(stars: Int)
}

interface NegativeReviewListener {
    fun onNegativeReview(stars: Int)
}
