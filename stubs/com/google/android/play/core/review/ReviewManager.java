// Stand-in for Play Core's ReviewManager: no store here, so the review flow is granted and ends at once.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo(), null);
    }

    /** Fails without a ReviewInfo. */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new Task<>(null, reviewInfo == null ? new IllegalArgumentException("No ReviewInfo") : null);
    }
}
