/*
 * Receives the result of the requestReviewFlow call made in ActivityHelper.showInAppReviewIfDue.
 * On success it reads the delay from Remote Config and posts a ReviewLaunchTask carrying the
 * ReviewInfo; on failure it only logs. It holds the helper, activity and ReviewManager that the
 * later launch and its listeners reach back through.
 */
package unnamed;

import android.os.Handler;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.garnonex.ShriHanumanHi4.BaseAppCompatActivity;

public class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {

    public final ActivityHelper activityHelper;
    public final BaseAppCompatActivity activity;
    public final ReviewManager reviewManager;

    public ReviewRequestListener(
            final ActivityHelper activityHelper,
            final BaseAppCompatActivity activity,
            final ReviewManager reviewManager) {
        super();
        this.activityHelper = activityHelper;
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        activityHelper.logToCrashlytics("GIARD requestReviewFlow onComplete");

        if (task.isSuccessful()) {
            final ReviewInfo reviewInfo = task.getResult();
            final long delay = activityHelper.getInAppReviewDialogShowDelay(activity.remoteConfig);
            activityHelper.logToCrashlytics("GIARD requestReviewFlow task successful");
            // new Handler() binds to the looper of the thread running this callback. With the
            // default 2000 ms delay, the review launches two seconds later, and the activity
            // reference is held until then.
            new Handler().postDelayed(new ReviewLaunchTask(this, delay, reviewInfo), delay);
        } else {
            activityHelper.logToCrashlytics("GIARD requestReviewFlow task failed");
        }
    }
}
