/*
 * Looks up the certificate that issued and signed a given X.509 certificate.
 */
package app.trust;

import java.security.cert.X509Certificate;

public interface IssuerCertFinder {
    X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate);
}
