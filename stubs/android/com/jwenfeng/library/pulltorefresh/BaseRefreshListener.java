package com.jwenfeng.library.pulltorefresh;

import app.listener.RefreshListener;

/**
 * Stand-in for jwenfeng pull-to-refresh (com.jwenfeng.library.pulltorefresh 1.3.7) BaseRefreshListener:
 * the same contract as the project's app.listener.RefreshListener (refresh(), loadMore()).
 */
public interface BaseRefreshListener extends RefreshListener {
}
