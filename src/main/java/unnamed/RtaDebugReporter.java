/*
 * Sends ad markup to a fixed debug endpoint through a VungleApiClient that must be non-null at
 * construction. The markup passed to reportAdMarkup must also be non-null. The Companion object
 * holds no state.
 */
package unnamed;

import com.vungle.ads.internal.network.VungleApiClient;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RtaDebugReporter {
	public static final String RTA_DEBUG_ENDPOINT = "https://events.ads.vungle.com/rtadebugging";

	private final VungleApiClient apiClient;

	public RtaDebugReporter(VungleApiClient apiClient) {
		// Rejects a null client when the object is built, so reportAdMarkup can call the client
		// without a check.
		ParamChecks.checkNotNull(apiClient, "apiClient");
		this.apiClient = apiClient;
	}

	/**
	 * Checks only that the markup is non-null; sending and any network failure are left to
	 * VungleApiClient.sendAdMarkup.
	 */
	public final void reportAdMarkup(String adm) {
		ParamChecks.checkNotNull(adm, "adm");
		apiClient.sendAdMarkup(adm, RTA_DEBUG_ENDPOINT);
	}

	public static final class Companion {
		private Companion() {
			// No-op
		}

		public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}

	public static final Companion Companion = new Companion(null);
}
