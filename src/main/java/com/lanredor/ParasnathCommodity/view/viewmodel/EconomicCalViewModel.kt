/*
 * Declares a ViewModel that holds no state or behaviour.
 */
package com.lanredor.ParasnathCommodity.view.viewmodel

import androidx.lifecycle.ViewModel

class EconomicCalViewModel : ViewModel()
