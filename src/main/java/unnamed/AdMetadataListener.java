/*
 * Callback receiving an event name together with a Bundle of ad metadata.
 */
package unnamed;

import android.os.Bundle;

public interface AdMetadataListener {
    void onMetadataEvent(String name, Bundle metadata);
}
