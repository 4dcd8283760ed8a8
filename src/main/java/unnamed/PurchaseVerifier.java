/*
 * verify decodes the Base64 key into an RSA public key, then checks the Base64 signature against
 * the UTF-8 bytes of the signed JSON. Empty input gives false before any key work.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks Google Play's signature of a purchase: SHA1withRSA over the purchase JSON, with the app's Base64
 * X.509 RSA public key. A malformed key throws.
 */
public final class PurchaseVerifier {
    private PurchaseVerifier() {
    }

    public static boolean verify(String base64PublicKey, String signedData, String signature) throws Exception {
        // Any empty argument is a plain false rather than an exception, so a purchase without a
        // signature simply fails the check.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(key);
        // The bytes must be exactly those that were signed; the JSON is hashed as given, so even
        // reformatting it makes the check fail.
        verifier.update(signedData.getBytes("UTF-8"));
        // False means the signature does not match this data under this key; a signature that is
        // not valid Base64 throws instead.
        return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
    }
}
