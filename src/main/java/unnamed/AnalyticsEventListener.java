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
    public void onMessage(int i, Bundle bundle) {
        // Locale.US keeps number formatting fixed whatever the device locale.
        CrashLog.getInstance().verbose(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(i), bundle));
        // A message without a bundle or a "name" entry is dropped. A missing "params" becomes an
        // empty Bundle, so receivers never get null.
        if (bundle != null) {
            String string = bundle.getString("name");
            if (string != null) {
                Bundle bundle2 = bundle.getBundle("params");
                if (bundle2 == null) {
                    bundle2 = new Bundle();
                }
                dispatchEvent(string, bundle2);
            }
        }
    }

    public final void dispatchEvent(String str, Bundle bundle) {
        AnalyticsEventReceiver receiver;
        // Events whose "_o" parameter is "clx" go to crashlyticsListener and all others go to
        // defaultListener. If that receiver is unset, the event is dropped.
        if ("clx".equals(bundle.getString("_o"))) {
            receiver = this.crashlyticsListener;
        } else {
            receiver = this.defaultListener;
        }
        dispatch(receiver, str, bundle);
    }

    public static void dispatch(AnalyticsEventReceiver receiver, String str, Bundle bundle) {
        if (receiver != null) {
            receiver.onEvent(str, bundle);
        }
    }
}
