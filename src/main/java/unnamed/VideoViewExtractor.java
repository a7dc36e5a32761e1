/*
 * Response check that succeeds only when the response is an Html5AdResponse with a non-null video
 * view, and then returns the AdResult fixed at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzehd;

public final class VideoViewExtractor implements ResponseTransform {
    public final AdResult result;

    public VideoViewExtractor(AdResult result) {
        this.result = result;
    }

    @Override
    public final AdResult extractVideoView(Object response) throws zzehd {
        // A response of another type throws ClassCastException here, before the null check runs.
        Html5AdResponse adResponse = (Html5AdResponse) response;
        if (adResponse == null || adResponse.getVideoView() == null) {
            throw new zzehd(1, "Retrieve video view in html5 ad response failed.");
        }
        return this.result;
    }
}
