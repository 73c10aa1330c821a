/*
 * Base class for the app's activities. It starts other screens, shows and hides one blocking
 * progress dialog, and builds OK dialogs titled with the server name. Subclasses pair
 * showProgressHUD with hideProgressHUD in the callbacks of their requests.
 */
package com.lanredor.ParasnathCommodity.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.lanredor.ParasnathCommodity.data.AppManager

/**
 * What every screen of the app shares: switching screens, the progress HUD and the message dialogs.
 */
open class BaseActivity : AppCompatActivity() {
    /**
     * A single dialog per activity, so repeated show calls reuse it rather than stacking new ones.
     */
    private var progressDialog: Dialog? = null

    fun openActivityWithFinish(cls: Class<*>, finish: Boolean) {
        startActivity(Intent(this, cls))
        if (finish) finish()
    }

    fun showProgressHUD() {
        if (progressDialog == null)
            // Not cancelable, so the user cannot dismiss it with Back while a request is running.
            progressDialog = AlertDialog.Builder(this).setView(ProgressBar(this)).setCancelable(false).create()
        progressDialog?.show()
    }

    fun hideProgressHUD() {
        // Safe to call before any show: with no dialog yet, nothing happens.
        progressDialog?.dismiss()
    }

    fun showErrorDialog(message: String, listener: DialogInterface.OnClickListener? = null) {
        commonOkDialog(AppManager.sharedInstance().currentServerName, message, listener)?.show()
    }

    /**
     * Returns the dialog without showing it, so callers call show themselves. A null listener lets
     * OK simply close the dialog.
     */
    fun commonOkDialog(title: String, message: String, listener: DialogInterface.OnClickListener?): AlertDialog? =
        AlertDialog.Builder(this).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, listener).create()
}
