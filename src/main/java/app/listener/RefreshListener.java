/*
 * Two-method callback separating pull-to-refresh from load-more requests.
 */
package app.listener;

/**
 * 刷新、加载更多
 *
 */
public interface RefreshListener {

    void refresh();

    void loadMore();
}
