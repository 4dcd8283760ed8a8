// Stand-in for the Pangle (PAG) ads SDK entry point, com.bytedance.sdk.openadsdk.api.init.PAGSdk:
// initialisation always succeeds (the callback runs on the main looper).
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PAGSdk {
    private static volatile boolean initSuccess;

    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        // Ignores config; fail never runs, though the real SDK reports setup errors there.
        initSuccess = true;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::success);
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }
}
