/*
 * Shows four stored preferences and writes each change straight back through ATraderApp.prefs.
 * Night mode and landscape also reapply the activity's modes at once, while mute and the one-click
 * amount are only stored.
 */
package com.lanredor.ParasnathCommodity.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.global.AppConfig
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.databinding.SettingsFragmentBinding

/**
 * Switches and fields for the preferences the app reads.
 */
class SettingsFragment : Fragment() {
    lateinit var binding: SettingsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppManager.sharedInstance().toolBarText?.text = getString(R.string.menu_settings)
        binding = SettingsFragmentBinding.inflate(inflater, container, false)
        val prefs = ATraderApp.prefs
        // Defaults when unset are night mode off, landscape allowed, sounds on and a one-click
        // amount of 1.0.
        binding.swNightMode.isChecked = prefs.pull(Constants.IS_Night_Mode, false)
        binding.swLandscape.isChecked = prefs.pull(Constants.IS_LANDSCAPE_ALLOWED, true)
        binding.swMuteSounds.isChecked = prefs.pull(Constants.IS_MUTE_SOUNDS, false)
        binding.etOneClickAmount.setText(prefs.pull(Constants.ONE_CLICK_DEFAULT_AMOUNT, 1.0).toString())
        // Listeners are attached only after the initial values are set, so filling the controls
        // neither writes the prefs back nor reapplies modes.
        binding.swNightMode.setOnCheckedChangeListener { _, checked ->
            prefs.push(Constants.IS_Night_Mode, checked)
            // Runs after push, so the stored value is already updated when the activity's modes
            // are set.
            AppConfig.setActivityModes(requireActivity())
        }
        binding.swLandscape.setOnCheckedChangeListener { _, checked ->
            prefs.push(Constants.IS_LANDSCAPE_ALLOWED, checked)
            AppConfig.setActivityModes(requireActivity())
        }
        binding.swMuteSounds.setOnCheckedChangeListener { _, checked -> prefs.push(Constants.IS_MUTE_SOUNDS, checked) }
        // Only positive numbers are stored: "2.5" saves 2.5, while "", "0", "-1" or "abc" leave
        // the stored amount unchanged.
        binding.etOneClickAmount.doAfterTextChanged { text ->
            text.toString().toDoubleOrNull()?.takeIf { it > 0 }?.let { prefs.push(Constants.ONE_CLICK_DEFAULT_AMOUNT, it) }
        }
        return binding.root
    }

    companion object {
        fun newInstance() = SettingsFragment()
    }
}
