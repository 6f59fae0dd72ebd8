/*
 * Pull-to-refresh header contract: supplies its View and reacts to begin, progress, loading,
 * normal and finishing.
 */
package app.refresh.indicator;

import android.view.View;

/**
 * 刷新头部
 * <br>下拉刷新相关布局
 */
public interface RefreshHeader {

    View getView();

    void begin();

    void progress(float scale, float offset);

    void loading();

    void normal();

    void finishing(float scale, float offset);

}
