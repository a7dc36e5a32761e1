/*
 * Callback contract for pushing a text message or a typed event with Bundle parameters.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface EventCallback extends IInterface {

    void sendMessage(String message);

    void sendEvent(String type, String code, Bundle params);

}
