// Stand-in for Firebase Cloud Messaging's notification parameters (com.google.firebase:firebase-messaging, not
// served by any registry). It reads the message Bundle it is given the way FCM stores a message in an intent's
// extras: each key under "gcm.n.", then under the older "gcm.notification.", then as a plain data key.
package com.google.firebase.messaging;

import android.os.Bundle;

public class NotificationParamsCompat {
    private final Bundle data;

    public NotificationParamsCompat(Bundle data) {
        this.data = data != null ? data : new Bundle();
    }

    public String getTitle() {
        return getString("title");
    }

    public String getBody() {
        return getString("body");
    }

    public String getImageUrl() {
        return getString("image");
    }

    public String getFullDesc() {
        return getString("full_desc");
    }

    private String getString(String key) {
        String value = data.getString("gcm.n." + key);
        if (value == null) {
            value = data.getString("gcm.notification." + key);
        }
        // The fallback to the bare data key goes beyond FCM, which reads only the two prefixed
        // forms.
        return value != null ? value : data.getString(key);
    }
}
