/*
 * Callback receiving an analytics event name and its Bundle of parameters.
 */
package unnamed;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void onEvent(String name, Bundle params);
}
