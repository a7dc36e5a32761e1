/*
 * Lets an HTML5 ad response hand over the view showing its video.
 */
package unnamed;

import android.view.View;

public interface Html5AdResponse {
    View getVideoView();
}
