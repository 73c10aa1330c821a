/*
 * Builds a price alert form for the symbol whose id arrives in the intent. The form starts from
 * that symbol's current bid and is sent through AlertRepository. The server's answer, or its
 * error, is then shown in a dialog.
 */
package com.lanredor.ParasnathCommodity.view

import android.os.Bundle
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.global.AppConfig
import com.lanredor.ParasnathCommodity.data.model.DataModel
import com.lanredor.ParasnathCommodity.data.repository.AlertRepository
import com.lanredor.ParasnathCommodity.data.repository.SymbolsRepository
import com.lanredor.ParasnathCommodity.databinding.ActivityAddAlertBinding

/** A price alert for the symbol in "SymbolId": fires when the price goes above (1) or below (2) the given price. */
class AddAlertActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppConfig.setActivityModes(this)
        val binding = ActivityAddAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives id 0. If no symbol has that id, the title and price stay empty,
        // but Save still sends the form with that id.
        val symbolId = intent.getIntExtra("SymbolId", 0)
        SymbolsRepository.symbolsList.find { it.id == symbolId }?.let {
            binding.tvTitle.text = it.name
            binding.etPrice.setText(it.formatPrice(it.bid))
        }
        binding.btnSave.setOnClickListener {
            // A price that does not parse, such as "12,5" or an empty field, is sent as 0.0. Above
            // is sent as direction 1 and below as 2.
            val form = DataModel.AlertForm(
                symbolId, binding.etPrice.text.toString().toDoubleOrNull() ?: 0.0,
                if (binding.rbAbove.isChecked) 1 else 2, binding.etComment.text.toString()
            )
            AlertRepository.addAlert(form, object : RequestCallBack {
                override fun onSuccess(message: String) {
                    // The success text goes through the shared message dialog, which is titled
                    // with the current server name.
                    showErrorDialog(message)
                }

                override fun onFailure(t: Throwable) {
                    AppManager.sharedInstance().showError(t, null)
                }
            })
        }
    }
}
