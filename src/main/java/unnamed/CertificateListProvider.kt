/*
 * Exposes a fixed certificate list as a function that returns that same list.
 */
package unnamed

import java.security.cert.Certificate

class CertificateListProvider(private val certificates: List<Certificate>) : () -> List<Certificate> {
    override fun invoke(): List<Certificate> = certificates
}
