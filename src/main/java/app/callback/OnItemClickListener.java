/*
 * Callback with separate methods for short and long clicks on a View.
 */
package app.callback;

import android.view.View;

/**
 * Item点击回掉
 */
public interface OnItemClickListener {
    void onItemClick(View view);
    void onItemLongClick(View view);
}
