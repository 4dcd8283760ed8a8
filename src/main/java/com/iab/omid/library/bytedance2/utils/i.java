package com.iab.omid.library.bytedance2.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

import unnamed.WebViewMessaging;

public class i {
    /**
     * Both overloads only forward to WebViewMessaging; this class keeps no state of its own.
     */
    public void a(@NonNull WebView webView, @NonNull String str) {
        WebViewMessaging.detach(webView, str);
    }

    public void a(@NonNull WebView webView, @NonNull String str, @NonNull Set<String> set, @NonNull WebViewMessaging.Listener listener) {
        WebViewMessaging.attach(webView, str, set, listener);
    }
}
