/*
 * Single-method callback that hands the clicked View to its implementer.
 */
package app.callback;

import android.view.View;

/**
 * Button点击回掉
 *
 */
public interface OnButtonClickListener {
    void onButtonClick(View view);
}
