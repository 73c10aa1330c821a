/*
 * Shows a price chart for the current server in a WebView and passes the app's symbol list into
 * the loaded page. Once the activity exists, the fragment picks light and dark chart URLs, fills
 * an offset-to-zone table, then configures the WebView and loads one URL. Choosing the URLs must
 * come before setting up the view, because setUpView reads both of them. When the page finishes
 * loading, a script call hands it the saved chart symbol, a JSON list of symbols, the night-mode
 * flag and the server GMT offset.
 */
package com.lanredor.ParasnathCommodity.view.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.global.AppConfig
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.repository.ServersRepository
import com.lanredor.ParasnathCommodity.data.repository.SymbolsRepository
import com.lanredor.ParasnathCommodity.databinding.ChartViewFragmentBinding
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ChartViewFragment : Fragment() {

    companion object {
        fun newInstance(): ChartViewFragment = ChartViewFragment()
    }
    /**
     * Set in onCreateView, so reading it before that throws an uninitialized-property exception.
     */
    lateinit var binding: ChartViewFragmentBinding

 /**
  * Default light-theme chart address, used when the current server supplies no chart URL.
  */
 private var chartUrl= "https://www.tradingview.com/widgetembed/?frameElementId=tradingview_ca47e&symbol=FX%3AEURUSD&hidesidetoolbar=0&interval=D&symboledit=1&saveimage=1&toolbarbg=000000&studies=MACD%40tv-basicstudies&theme=Light&style=1&timezone=Etc%2FUTC&studies_overrides=%7B%7D&overrides=%7B%7D&enabled_features=%5B%5D&disabled_features=%5B%5D&locale=en&utm_source=&utm_medium=widget&utm_campaign=chart&utm_term=FX%3AEURUSD";
    private var chartDarkUrl= "https://www.tradingview.com/widgetembed/?frameElementId=tradingview_ca47e&symbol=FX%3AEURUSD&hidesidetoolbar=0&interval=D&symboledit=1&saveimage=1&toolbarbg=000000&studies=MACD%40tv-basicstudies&theme=Dark&style=1&timezone=Etc%2FUTC&studies_overrides=%7B%7D&overrides=%7B%7D&enabled_features=%5B%5D&disabled_features=%5B%5D&locale=en&utm_source=&utm_medium=widget&utm_campaign=chart&utm_term=FX%3AEURUSD";

    /**
     * Maps GMT offset strings such as "5:30" to IANA zone names; filled by setUpTimezone.
     */
    var timeZone = HashMap<String, String>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Sets the shared toolbar title before the layout is inflated; if there is no toolbar text
        // view or activity, the safe calls skip it.
        AppManager.sharedInstance().toolBarText?.text = activity?.getString(R.string.chart)
        binding = ChartViewFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadChartURL()
        setUpTimezone()
        setUpView()

    }

    /**
     * A non-empty server chart URL replaces both defaults. The dark variant is the same URL with
     * "theme=Light" swapped for "theme=Dark", so a server URL without that text gives the same
     * address for both themes.
     */
    fun loadChartURL(){
        if(ServersRepository.currentServer.getChartURL().length > 0) {
            chartUrl = ServersRepository.currentServer.getChartURL()
            chartDarkUrl = chartUrl.replace("theme=Light", "theme=Dark")
        }
    }

    fun setUpView() {
        // Symbol the page opens on, from preferences, or "EURUSD" when none is saved.
        val symbol: String = ATraderApp.prefs.pull(Constants.CHART_SYMBOL, "EURUSD")
        var symbols = JSONObject()
        var symbolsArray = JSONArray()

        try {
            // This loop variable hides the preference string above; inside the loop, symbol is a
            // repository entry.
            for (symbol in SymbolsRepository.symbolsList) {
                // Only symbols with currencyTypeId 1 are sent. Each becomes, for example,
                // {"symbol":"EURUSD","pipLocation":5}.
                if (symbol.currencyTypeId == 1) {
                    val symbolObject = JSONObject()
                    symbolObject.put("symbol", symbol.name)
                    symbolObject.put("pipLocation", symbol.getDecimalDigits())
                    symbolsArray.put(symbolObject);

                }
            }

            // If a put throws, the catch leaves symbols without this key, so the page receives
            // "{}".
            symbols.put("symbols", symbolsArray);
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        binding.webViewChart.settings.javaScriptEnabled = true
        binding.webViewChart.settings.allowFileAccess = true
        binding.webViewChart.settings.textZoom = 100
        // Routes the page's JavaScript console output to logcat.
        binding.webViewChart.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                Log.e("status", "message from console : " + consoleMessage.message())
                return super.onConsoleMessage(consoleMessage)
            }
        }
        // A saved CHART_URL preference takes priority over both theme URLs. Only when it is empty
        // does the night-mode flag choose between dark and light.
        val   url = if (ATraderApp.prefs.pull(Constants.CHART_URL, "").length > 0) {
            ATraderApp.prefs.pull(Constants.CHART_URL, "")
        } else {
            if(ATraderApp.prefs.pull(Constants.IS_Night_Mode, false) == true)
                chartDarkUrl
            else
                chartUrl
        }

        binding.webViewChart.loadUrl(url)
        binding.webViewChart.webViewClient = object : WebViewClient() {
            // The page is assumed ready only here, so the script call waits until loading has
            // finished.
            override fun onPageFinished(view: WebView, url: String) {
                var isNightMode = ATraderApp.prefs.pull(Constants.IS_Night_Mode, false)

                // Arguments for the page's InitParams script, joined as separate quoted strings
                val params = listOf(
                    symbol,
                    symbols.toString(),
                    if(isNightMode==true){"true"}else{"false"},
                    "${AppManager.sharedInstance().getServerGmtOffset() }"
                ).joinToString(",") { JSONObject.quote(it) }

                // Each argument is passed as a quoted JSON string. For example, with night mode
                // off and an offset of 3, the call is
                // InitParams("EURUSD","{\"symbols\":[...]}","false","3").
                binding.webViewChart.evaluateJavascript("InitParams($params)", null);
                // Runs setActivityModes on the current activity after the page loads; nothing runs
                // when no activity is current.
                val activity = ATraderApp.currentActivity()
                if (activity != null)  AppConfig.setActivityModes(activity)


            }
        }
    }

    /**
     * Offsets are hour strings, with ":30" or ":45" for half- and three-quarter-hour zones.
     * Negative keys are west of UTC.
     */
    fun setUpTimezone() {
        timeZone["0"] = "UTC"
        timeZone["1"] = "Africa/Lagos"
        timeZone["2"] = "Africa/Cairo"
        timeZone["3"] = "Asia/Bahrain"
        timeZone["3:30"] = "Asia/Tehran"
        timeZone["4"] = "Asia/Dubai"
        timeZone["5"] = "Asia/Ashkhabad"
        timeZone["5:30"] = "Asia/Kolkata"
        timeZone["5:45"] = "Asia/Kathmandu"
        timeZone["6 "] = "Asia/Almaty"
        timeZone["7"] = "Asia/Bangkok"
        timeZone["8"] = "Asia/Chongqing"
        timeZone["9"] = "Asia/Seoul"
        timeZone["10"] = "Australia/Brisbane"
        timeZone["10:30"] = "Australia/Adelaide"
        timeZone["11"] = "Australia/Sydney"
        timeZone["12"] = "Pacific/Auckland"
        timeZone["-3"] = "America/Argentina/Buenos_Aires"
        timeZone["-4"] = "America/Caracas"
        timeZone["-5"] = "America/Bogota"
        timeZone["-6"] = "America/Chicago"
        timeZone["-7"] = "America/Phoenix"
        timeZone["-8"] = "America/Los_Angeles"
        timeZone["-9"] = "America/Juneau"
        timeZone["-10"] = "Pacific/Honolulu"
    }
}
