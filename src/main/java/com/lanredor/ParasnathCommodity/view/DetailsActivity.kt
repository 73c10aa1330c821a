/*
 * Shows one symbol's quote fields as text lines. The symbol is looked up by the intent's id in
 * SymbolsRepository. Each line is built from a label resource and an already formatted value.
 */
package com.lanredor.ParasnathCommodity.view

import android.os.Bundle
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.global.AppConfig
import com.lanredor.ParasnathCommodity.data.repository.SymbolsRepository
import com.lanredor.ParasnathCommodity.databinding.ActivityDetailsBinding

/** The fields of the symbol in the intent's "SymbolId". */
class DetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppConfig.setActivityModes(this)
        val binding = ActivityDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If no loaded symbol has the id, the screen keeps its empty layout and nothing is filled
        // in.
        val s = SymbolsRepository.symbolsList.find { it.id == intent.getIntExtra("SymbolId", 0) } ?: return
        binding.tvTitle.text = s.name
        // Each pair is a label resource and its value. Prices use the symbol's own formatPrice,
        // bid and ask use the shown prices, and time and digits are plain text. Each line is
        // R.string.quote_field filled with the label and the value, and the lines are joined with
        // newlines.
        binding.tvDetails.text = listOf(
            R.string.bid to s.formatPrice(s.bidShown), R.string.ask to s.formatPrice(s.askShown),
            R.string.quote_high to s.formatPrice(s.high), R.string.quote_low to s.formatPrice(s.low),
            R.string.quote_open to s.formatPrice(s.open), R.string.close to s.formatPrice(s.close),
            R.string.quote_last to s.formatPrice(s.lastPrice), R.string.quote_time to s.time,
            R.string.quote_digits to s.getDecimalDigits().toString()
        ).joinToString("\n") { getString(R.string.quote_field, getString(it.first), it.second) }
    }
}
