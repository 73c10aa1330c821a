/*
 * Declares an empty ViewModel for the about screen, with no state or behaviour.
 */
package com.lanredor.ParasnathCommodity.view.fragment

import androidx.lifecycle.ViewModel

class AboutViewModel : ViewModel() {

}
