// Stand-in for the Unity Ads SDK's metadata (consent flags), com.unity3d.ads.metadata.MetaData: values
// are kept in memory.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    /**
     * Does nothing; the SDK's commit passes the stored values on to Unity Ads.
     */
    public void commit() {
    }
}
