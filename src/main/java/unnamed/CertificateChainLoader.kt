/*
 * Returns, on each call, the handshake's peer certificates as cleaned by the pinner's chain
 * cleaner for the address host; the suppression allows access to internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.security.cert.Certificate
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

class CertificateChainLoader(
    private val provider: CertificatePinner,
    private val hostname: Handshake,
    private val connection: Address,
) : () -> List<Certificate> {

    override fun invoke(): List<Certificate> {
        return provider.certificateChainCleaner!!.clean(hostname.peerCertificates, connection.url.host)
    }
}
