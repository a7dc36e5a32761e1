/*
 * Completion listener for the launched in-app review flow. It reaches ActivityHelper through its
 * ReviewLaunchTask and that task's ReviewRequestListener, and only writes a Crashlytics log line.
 */
package unnamed;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public class ReviewCompleteListener implements OnCompleteListener<Void> {

    public final ReviewLaunchTask launchTask;

    public ReviewCompleteListener(final ReviewLaunchTask launchTask) {
        super();
        this.launchTask = launchTask;
    }

    @Override
    public void onComplete(Task<Void> task) {
        launchTask.requestListener.activityHelper.logToCrashlytics("GIARD launchReviewFlow onComplete");
    }
}
