/*
 * Single-method callback that passes a View to onCall implementers.
 */
package app.callback;

import android.view.View;

/**
 * Call回掉
 *
 */
public interface OnCallListener {
    void onCall(View view);
}
