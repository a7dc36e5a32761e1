/*
 * Failure listener for the launched review flow. Like the completion listener, it only logs to
 * Crashlytics through the ActivityHelper held by the launch task's request listener.
 */
package unnamed;

import com.google.android.play.core.tasks.OnFailureListener;

public class ReviewFailureListener implements OnFailureListener {
    public final ReviewLaunchTask launchTask;

    public ReviewFailureListener(final ReviewLaunchTask launchTask) {
        super();
        this.launchTask = launchTask;
    }

    @Override
    public void onFailure(Exception e) {
        launchTask.requestListener.activityHelper.logToCrashlytics("GIARD launchReviewFlow onFailure");
    }
}
