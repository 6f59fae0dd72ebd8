/*
 * Text-only load-more footer. The refresh view drives it through the RefreshIndicator callbacks,
 * and each callback swaps the centred label.
 */
package com.beldera.lift.widget.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.refresh.indicator.RefreshIndicator;

/**
 * 默认上拉加载尾部
 */
public class NormalFooterView extends TextView implements RefreshIndicator {

    public NormalFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
        // Starts with the idle label, so the footer is never blank before the first callback.
        normal();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void begin() {
        setText("上拉加载更多");
    }

    @Override
    public void progress(float scale, float offset) {
        // At a scale of 1 or more the label invites release: 0.6 keeps the pull prompt and 1.0
        // switches it. The offset is ignored.
        setText(scale >= 1 ? "释放立即加载" : "上拉加载更多");
    }

    @Override
    public void loading() {
        setText("正在加载...");
    }

    @Override
    public void normal() {
        setText("上拉加载更多");
    }

    @Override
    public void finishing(float scale, float offset) {
        setText("加载完成");
    }
}
