// Stand-in for Play Core's OnFailureListener: hears a Task fail.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
