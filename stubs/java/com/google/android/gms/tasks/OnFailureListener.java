// Stand-in for play-services-tasks' com.google.android.gms.tasks.OnFailureListener (not served by any registry).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
