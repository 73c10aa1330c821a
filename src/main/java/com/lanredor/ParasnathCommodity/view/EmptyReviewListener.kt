/*
 * Review listener that ignores every star rating it receives.
 */
package com.lanredor.ParasnathCommodity.view

import com.lanredor.ParasnathCommodity.utils.fivestarsdialog.ReviewListener

class EmptyReviewListener : ReviewListener {
    override fun onReview(stars: Int) {}
}
