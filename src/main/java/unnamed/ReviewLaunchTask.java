/*
 * Runnable that ReviewRequestListener posts after the configured delay to start the in-app review
 * flow. It reads the activity, ReviewManager and ActivityHelper from that listener and keeps the
 * ReviewInfo and delay it was given. When run, it logs a missing activity and a missing ReviewInfo
 * separately, and launches only when both are present, attaching ReviewCompleteListener and
 * ReviewFailureListener.
 */
package unnamed;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.Task;

public class ReviewLaunchTask implements Runnable {
    public final ReviewRequestListener requestListener;

    /**
     * Kept only for the log line; the Handler that posted this task does the actual waiting.
     */
    public final long delay;

    public final ReviewInfo reviewInfo;

    public ReviewLaunchTask(
            final ReviewRequestListener requestListener,
            final long delay,
            final ReviewInfo reviewInfo) {
        super();

        this.requestListener = requestListener;
        this.delay = delay;
        this.reviewInfo = reviewInfo;
    }

    @Override
    public void run() {
        requestListener.activityHelper.logToCrashlytics("GIARD run called with delay "+delay);

        if(requestListener.activity == null) {
            requestListener.activityHelper.logToCrashlytics("GIARD activity null");
        }
        if(reviewInfo == null) {
            requestListener.activityHelper.logToCrashlytics("GIARD reviewInfo null");
        }

        if((requestListener.activity != null) && (reviewInfo != null)) {
            final Task<Void> reviewFlow =
                    requestListener.reviewManager.launchReviewFlow(requestListener.activity, reviewInfo);

            requestListener.activityHelper.logToCrashlytics("GIARD launchReviewFlow");
            reviewFlow.addOnCompleteListener(new ReviewCompleteListener(this));
            reviewFlow.addOnFailureListener(new ReviewFailureListener(this));
        }
    }
}
