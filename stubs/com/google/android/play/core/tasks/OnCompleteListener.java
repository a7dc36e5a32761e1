// Stand-in for Play Core's OnCompleteListener: hears a Task finish.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
