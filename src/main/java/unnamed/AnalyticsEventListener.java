/*
 * Receives analytics messages as bundles and pulls out the event name and its parameter bundle.
 * Each event is routed to one of two receivers, chosen by the origin parameter. The receivers are
 * set separately and may stay null, in which case events routed to them are dropped.
 */
package unnamed;

import android.os.Bundle;

import java.util.Locale;

public class AnalyticsEventListener implements AnalyticsBridge.MessageListener {
    public AnalyticsEventReceiver crashlyticsListener;
    public AnalyticsEventReceiver defaultListener;

    public void setDefaultListener(AnalyticsEventReceiver receiver) {
        this.defaultListener = receiver;
    }

    public void setCrashlyticsListener(AnalyticsEventReceiver receiver) {
        this.crashlyticsListener = receiver;
    }

    @Override
    public void onMessage(int id, Bundle extras) {
        // Every message is logged at verbose level, including ones dropped below for lacking
        // extras or a name.
        CrashLog.getInstance().verbose(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", id, extras));
        if (extras != null) {
            String name = extras.getString("name");
            // A message with no extras or no name string is ignored. A missing params bundle is
            // replaced by an empty one, so receivers never get null params.
            if (name != null) {
                Bundle params = extras.getBundle("params");
                if (params == null) {
                    params = new Bundle();
                }
                dispatchEvent(name, params);
            }
        }
    }

    public final void dispatchEvent(String name, Bundle params) {
        AnalyticsEventReceiver receiver;
        // Only an "_o" value equal to "clx" selects the crashlytics receiver. Any other value,
        // including a missing one, goes to the default receiver.
        if ("clx".equals(params.getString("_o"))) {
            receiver = this.crashlyticsListener;
        } else {
            receiver = this.defaultListener;
        }
        dispatch(receiver, name, params);
    }

    /**
     * A null receiver makes this a no-op, so events sent before a receiver is set are lost.
     */
    public static void dispatch(AnalyticsEventReceiver receiver, String name, Bundle params) {
        if (receiver != null) {
            receiver.onEvent(name, params);
        }
    }
}
