package com.lanredor.ParasnathCommodity.utils.fivestarsdialog

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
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
        // Wrapped, the bar keeps its own width: at the dialog's full width it would show more than five stars.
        val frame = FrameLayout(context).apply {
            addView(ratingBar, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.rate_title)
            .setView(frame)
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
