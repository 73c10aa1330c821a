/*
 * Hands out UserRepository's account list LiveData as is, so observers see whatever the repository
 * posts.
 */
package com.lanredor.ParasnathCommodity.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanredor.ParasnathCommodity.data.model.User
import com.lanredor.ParasnathCommodity.data.repository.UserRepository

class AccountViewModel : ViewModel() {
    fun getAccounts(): LiveData<MutableList<User>> = UserRepository.mUserList
}
