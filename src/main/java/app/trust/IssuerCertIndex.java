/*
 * Finds a certificate's issuer among a fixed set of CA certificates. The constructor groups them
 * by subject name. A lookup takes the group filed under the certificate's issuer name and returns
 * the first certificate whose public key verifies the signature, or null if none does.
 */
package app.trust;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class IssuerCertIndex implements IssuerCertFinder {
    public final LinkedHashMap certsByIssuer;

    public IssuerCertIndex(X509Certificate... caCerts) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Each name gets a LinkedHashSet, which drops equal certificates passed twice and keeps
        // the given order, so the earliest matching key wins. Passing no certificates leaves the
        // map empty, and every lookup then returns null.
        for (X509Certificate x509Certificate : caCerts) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Object obj = linkedHashMap.get(subjectX500Principal);
            if (obj == null) {
                obj = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, obj);
            }
            ((Set) obj).add(x509Certificate);
        }
        this.certsByIssuer = linkedHashMap;
    }

    @Override // app.trust.IssuerCertFinder
    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        boolean verified;
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        Set set = (Set) this.certsByIssuer.get(issuerX500Principal);
        if (set == null) {
            return null;
        }
        Iterator it = set.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            Object next = it.next();
            X509Certificate x509Certificate = (X509Certificate) next;
            try {
                cert.verify(x509Certificate.getPublicKey());
                verified = true;
            } catch (Exception unused) {
                verified = false;
            }
            if (verified) {
                return (X509Certificate) next;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof IssuerCertIndex) && Objects.equals(((IssuerCertIndex) obj).certsByIssuer, this.certsByIssuer));
    }

    @Override
    public final int hashCode() {
        return this.certsByIssuer.hashCode();
    }
}
