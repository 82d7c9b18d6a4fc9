package unnamed

import java.security.cert.Certificate

class CertificateChainLoader(
    private val provider: CertificatePinningConfig,
    private val hostname: SessionInfo,
    private val connection: RemoteAddress,
) : () -> List<Certificate> {

    /**
     * Throws NullPointerException when chainFilter() returns null. Otherwise it filters the
     * session certificates for the target host.
     */
    override fun invoke(): List<Certificate> {
        return provider.chainFilter()!!.filter(hostname.certificates(), connection.target().host())
    }
}
