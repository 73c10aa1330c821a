package com.lanredor.ParasnathCommodity.data

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

/**
 * Accepts a TLS peer only when it is the configured Redis host.
 */
class SimpleHostNameVerifier(private val host: String) : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean = host.equals(hostname, ignoreCase = true)
}
