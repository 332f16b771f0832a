// Stand-in for the analytics client that receives ad unit exposure (outside code): it records
// each unit's exposure and every call, and sends nothing anywhere. Collection can be switched off
// as a host would, which makes the client unavailable.
package analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AnalyticsClient {
    private static AnalyticsClient instance;
    private static boolean collectionEnabled = true;

    /** Whether each unit is exposed now, and the calls in order, as "begin:unit" or "end:unit". */
    public final Map<String, Boolean> exposed = new HashMap<>();
    public final List<String> calls = new ArrayList<>();

    public static synchronized void setCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public static synchronized boolean isCollectionEnabled() {
        return collectionEnabled;
    }

    /** The process's client, created on first use. */
    public static synchronized AnalyticsClient getInstance(Context context) {
        if (instance == null) instance = new AnalyticsClient();
        return instance;
    }

    /** The client if one was created already, else null. */
    public static synchronized AnalyticsClient peekInstance() {
        return instance;
    }

    public synchronized void beginAdUnitExposure(String adUnitId) {
        exposed.put(adUnitId, true);
        calls.add("begin:" + adUnitId);
    }

    public synchronized void endAdUnitExposure(String adUnitId) {
        exposed.put(adUnitId, false);
        calls.add("end:" + adUnitId);
    }
}
