/*
 * A shared base fills a title view and a text view from two abstract methods and sets the toolbar
 * title from its resource, and three screens supply those texts. About uses the current server's
 * name and the terms text, while the calendar and news screens take both from string resources.
 */
package com.lanredor.ParasnathCommodity.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.databinding.TextFragmentBinding
import com.lanredor.ParasnathCommodity.view.viewmodel.EconomicCalViewModel

/**
 * A drawer screen that shows a title and a text, and names itself in the toolbar.
 */
abstract class TextFragment(private val titleRes: Int) : Fragment() {
    lateinit var binding: TextFragmentBinding

    /**
     * Called from onCreateView, when the fragment is attached, so implementations can use
     * getString.
     */
    abstract fun title(): String
    abstract fun text(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The toolbar title comes from titleRes, which can differ from title()'s text, as in
        // AboutFragment.
        AppManager.sharedInstance().toolBarText?.text = getString(titleRes)
        binding = TextFragmentBinding.inflate(inflater, container, false)
        binding.tvTitle.text = title()
        binding.tvText.text = text()
        return binding.root
    }
}

class AboutFragment : TextFragment(R.string.menu_about) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewModelProvider(this).get(AboutViewModel::class.java)
    }

    /**
     * Read each time the view is made, so it follows the currently chosen server's name.
     */
    override fun title() = AppManager.sharedInstance().currentServerName
    override fun text() = Constants.termsText

    companion object {
        fun newInstance() = AboutFragment()
    }
}

class EconomicCalFragment : TextFragment(R.string.menu_calendar) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewModelProvider(this).get(EconomicCalViewModel::class.java)
    }

    /**
     * Title and toolbar show the same string here.
     */
    override fun title() = getString(R.string.menu_calendar)
    override fun text() = getString(R.string.calendar_text)

    companion object {
        fun newInstance() = EconomicCalFragment()
    }
}

class NewsFragment : TextFragment(R.string.menu_news) {
    override fun title() = getString(R.string.menu_news)
    override fun text() = getString(R.string.news_text)

    companion object {
        fun newInstance() = NewsFragment()
    }
}
