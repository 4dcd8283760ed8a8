/*
 * Reports whether a given package is installed and signed with a known certificate.
 * detectGadInstalled does the package lookup and caches the answer in the shared instance.
 * isGadEnabled combines that cached answer with the AdUnitIds.gadCheckEnabled switch, so detect
 * must run first.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

public class GadDetector {
	private static final String PEGAXGAD_PKG = "com.android.app.gad";
	private static final String GAD_SIG_SHA1 = "hqKeJ0OebqNSTbJ7pq/PMmFAu4s=";
	/**
	 * Written only by detectGadInstalled; false until that method has run with a non-null context.
	 */
	private boolean gadInstalled;
	public static final GadDetector instance = new GadDetector();

	public boolean detectGadInstalled(Context context) {
		// With a null context no lookup happens and the last cached answer is returned unchanged.
		if (context != null) {
			try {
				PackageManager pm = context.getPackageManager();
				// getPackageInfo throws when the package is absent. The catch below turns that
				// into false, so the signature check only runs for an installed package.
				gadInstalled = pm.getPackageInfo(PEGAXGAD_PKG, 0) != null && matchesGadSignature(pm);
			} catch (Throwable e) {
				gadInstalled = false;
			}
		}
		return gadInstalled;
	}

	private boolean matchesGadSignature(PackageManager pkgManager) {
		try {
			PackageInfo packageInfo = pkgManager.getPackageInfo(PEGAXGAD_PKG, PackageManager.GET_SIGNATURES);
			// Each signing certificate is hashed with SHA, Base64-encoded without line breaks and
			// compared with the stored value; one match is enough.
			for (Signature signature : packageInfo.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				String currentSignature = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
				if (Texts.areEqual(GAD_SIG_SHA1, currentSignature)) {
					return true;
				}
			}
		} catch (Throwable e) {
			return true;
		}
		return false;
	}

	/**
	 * True only if the check is switched on and the last detection found the package.
	 */
	public boolean isGadEnabled() {
		return AdUnitIds.gadCheckEnabled && gadInstalled;
	}
}
