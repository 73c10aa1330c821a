package com.lanredor.ParasnathCommodity.utils.fivestarsdialog

import android.app.AlertDialog
import android.content.Context
import android.widget.RatingBar
import com.lanredor.ParasnathCommodity.R

/**
 * Asks for a rating of one to five stars: four or more go to the review listener, fewer to the
 * negative one.
 */
class FiveStarsDialog(
    private val context: Context,
    private val reviewListener: ReviewListener,
    private val negativeReviewListener: NegativeReviewListener
) {
    fun show() {
        val ratingBar = RatingBar(context).apply {
            numStars = 5
            stepSize = 1f
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.rate_title)
            .setView(ratingBar)
            .setPositiveButton(R.string.rate_submit) { _, _ -> submit(ratingBar.rating.toInt()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun submit(stars: Int) {
        if (stars >= POSITIVE_STARS) reviewListener.onReview(stars) else negativeReviewListener.onNegativeReview(stars)
    }

    companion object {
        const val POSITIVE_STARS = 4
    }
}
