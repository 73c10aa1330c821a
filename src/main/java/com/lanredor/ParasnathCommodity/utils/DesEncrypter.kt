package com.lanredor.ParasnathCommodity.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey

/**
 * DES decryption of Base64 text with the given key.
 */
class DesEncrypter(private val key: SecretKey) {
    fun decryptBase64(encrypted: String): String {
        val cipher = Cipher.getInstance("DES")
        cipher.init(Cipher.DECRYPT_MODE, key)
        return String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), Charsets.UTF_8)
    }
}
