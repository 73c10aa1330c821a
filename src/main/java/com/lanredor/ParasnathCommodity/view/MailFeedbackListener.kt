/*
 * On a negative review, opens a chooser for a mailto email to the feedback address. The subject
 * carries the company name and star count, and the body starts a numbered list of notes for the
 * user to finish.
 */
package com.lanredor.ParasnathCommodity.view

import android.content.Intent
import android.net.Uri
import com.lanredor.ParasnathCommodity.utils.fivestarsdialog.NegativeReviewListener

class MailFeedbackListener(
        private val companyNameString: String,
        private val activity: MainActivity) : NegativeReviewListener {
    override
    fun onNegativeReview(stars: Int) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "feedback@vendor.example", null))
        // For 2 stars the subject reads "<company> Feedback - 2 star(s) review".
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, companyNameString + " Feedback - " + stars
                + " star(s) review")
        val emailText = "I gave " + stars + " star(s) review to the App because my notes " +
                "are: \n\n 1) "
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailText)
        activity.startActivity(Intent.createChooser(emailIntent,
                "Send your feedback..."))
    }
}
