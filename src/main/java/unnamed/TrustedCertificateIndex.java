/*
 * Indexes a fixed set of CA certificates by subject name and, for a given certificate, finds the
 * CA whose subject equals that certificate's issuer and whose public key verifies its signature.
 * The map is built once in the constructor and never changed afterwards. Equality and the hash
 * code both come from that map, so two indexes built from the same certificates compare equal.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.tls.TrustRootIndex;

public final class TrustedCertificateIndex implements TrustRootIndex {
   private final Map<X500Principal, Set<X509Certificate>> certsByPrincipal;

   public TrustedCertificateIndex(X509Certificate... caCerts) {
      Intrinsics.checkNotNullParameter(caCerts, "caCerts");
      // The linked map and sets keep caCerts order, so among candidates sharing a subject the
      // earlier array entry is tried first.
      Map map = new LinkedHashMap();
      int i = 0;

      for(int length = caCerts.length; i < length; ++i) {
         X509Certificate caCert = caCerts[i];
         X500Principal subject = caCert.getSubjectX500Principal();
         Intrinsics.checkNotNullExpressionValue(subject, "caCert.subjectX500Principal");
         Object certs;
         // Certificates with the same subject share one set, and an equal certificate passed twice
         // is kept only once.
         if ((certs = map.get(subject)) == null) {
            certs = new LinkedHashSet();
            map.put(subject, certs);
         }

         ((Set)certs).add(caCert);
      }

      this.certsByPrincipal = map;
   }

   @Override
   public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
      Intrinsics.checkNotNullParameter(cert, "cert");
      X500Principal issuer = cert.getIssuerX500Principal();
      Set<X509Certificate> candidates = this.certsByPrincipal.get(issuer);
      // Null when no indexed subject equals the issuer.
      if (candidates == null) {
         return null;
      } else {
         // the first CA certificate whose key verifies the signature is the issuer
         for (X509Certificate candidate : candidates) {
            try {
               // Any exception from verify, whether a wrong key or an unsupported algorithm, only
               // skips this candidate.
               cert.verify(candidate.getPublicKey());
            } catch (Exception e) {
               continue;
            }

            return candidate;
         }

         // Reached when subjects matched but no candidate's key verified the signature.
         return null;
      }
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      // Compares by map contents, so the order in which certificates were passed to the
      // constructor does not affect equality.
      if (other == this || other instanceof TrustedCertificateIndex && Intrinsics.areEqual(((TrustedCertificateIndex)other).certsByPrincipal, this.certsByPrincipal)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return this.certsByPrincipal.hashCode();
   }
}
