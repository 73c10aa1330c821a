/*
 * A view model that holds no state and offers no methods.
 */
package com.lanredor.ParasnathCommodity.view.viewmodel

import androidx.lifecycle.ViewModel

class TransferMoneyViewModel : ViewModel()
