// Stand-in for the TedKeyboardObserver library (not served here): only the members this app calls.
package gun0912.tedkeyboardobserver

import android.app.Activity
import android.graphics.Rect

/**
 * Calls the listener on each change in whether over 15% of window height is hidden.
 */
class TedKeyboardObserver(private val activity: Activity) {

    fun listen(listener: (Boolean) -> Unit) {
        val decorView = activity.window.decorView
        var shown = false
        decorView.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect()
            decorView.getWindowVisibleDisplayFrame(frame)
            val rootHeight = decorView.rootView.height
            val isShow = rootHeight - frame.height() > rootHeight * 0.15
            if (isShow != shown) {
                shown = isShow
                listener(isShow)
            }
        }
    }
}
