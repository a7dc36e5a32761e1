package unnamed;

import android.os.Bundle;

public interface AnalyticsBridge {
    /**
     * Receives the messages analytics sends to its registered listener.
     */
    interface MessageListener {
        void onMessage(int id, Bundle extras);
    }
}
