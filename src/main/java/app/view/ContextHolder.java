/*
 * Lets callers obtain a Context and fire the onLoginJC and onSend callbacks.
 */
package app.view;

import android.content.Context;

public interface ContextHolder {
    Context getContext();
    void onLoginJC();
    void onSend();
}
