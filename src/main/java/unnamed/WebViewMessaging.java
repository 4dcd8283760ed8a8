package unnamed;

import android.webkit.WebView;

import androidx.webkit.WebViewCompat;

import java.util.Set;

/**
 * Web message listeners on a WebView; androidx.webkit's WebViewCompat calls under these names.
 */
public final class WebViewMessaging {
    private WebViewMessaging() {
    }

    /** Removes the JavaScript object jsObjectName that attach injected. */
    public static void detach(WebView webView, String jsObjectName) {
        WebViewCompat.removeWebMessageListener(webView, jsObjectName);
    }

    /** Injects jsObjectName into frames whose origin matches the rules; their messages go to listener. */
    public static void attach(WebView webView, String jsObjectName, Set<String> allowedOriginRules, Listener listener) {
        WebViewCompat.addWebMessageListener(webView, jsObjectName, allowedOriginRules, listener);
    }

    /** Receives the messages posted to the injected object. */
    public interface Listener extends WebViewCompat.WebMessageListener {
    }
}
