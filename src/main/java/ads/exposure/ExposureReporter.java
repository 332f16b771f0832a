/*
 * Routes begin and end exposure calls to the analytics client in one of two ways. run hands a
 * ClientTask, such as BeginExposureTask, whatever peekInstance returns. invoke finds the class by
 * the CLIENT_CLASS name, fetches the client through its static getInstance(Context) and calls the
 * named one-String method on it. hasClient lets callers choose between the two, and both log a
 * failure rather than throw it.
 */
package ads.exposure;

import android.content.Context;
import android.util.Log;

import analytics.AnalyticsClient;

/**
 * Hands begin/end exposure calls to the analytics client: through the typed client once one
 * exists, otherwise by the method's name on the client class.
 */
public class ExposureReporter {
    public static final String CLIENT_CLASS = "analytics.AnalyticsClient";

    /**
     * A call made on the typed client.
     */
    public interface ClientTask {
        void runOn(AnalyticsClient client);
    }

    /**
     * Analytics can take calls only while its collection is on.
     */
    public boolean isAvailable(Context context) {
        return AnalyticsClient.isCollectionEnabled();
    }

    /**
     * True once the typed client has been created in this process.
     */
    public static boolean hasClient(Context context) {
        return AnalyticsClient.peekInstance() != null;
    }

    /**
     * methodName only labels the log line. A RuntimeException from the task is logged and
     * swallowed, while any other throwable still propagates.
     */
    public void run(String methodName, ClientTask task) {
        try {
            task.runOn(AnalyticsClient.peekInstance());
        } catch (RuntimeException e) {
            Log.w("ExposureReporter", methodName + " failed", e);
        }
    }

    /**
     * Finds the client through its class name and calls methodName(adUnitId) on it.
     */
    public void invoke(Context context, String adUnitId, String methodName) {
        // ReflectiveOperationException covers a missing class or method and, wrapped as
        // InvocationTargetException, anything the called method itself throws. All of these are
        // logged, and none reaches the caller.
        try {
            Class<?> type = Class.forName(CLIENT_CLASS);
            // Passing null as the receiver works because getInstance is called as a static method.
            Object client = type.getMethod("getInstance", Context.class).invoke(null, context);
            type.getMethod(methodName, String.class).invoke(client, adUnitId);
        } catch (ReflectiveOperationException e) {
            Log.w("ExposureReporter", methodName + " failed", e);
        }
    }
}
