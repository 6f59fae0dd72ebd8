/*
 * Text-only pull-to-refresh header. The refresh view drives it through the RefreshHeader
 * callbacks, and each callback swaps the centred label.
 */
package com.beldera.lift.widget.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.refresh.indicator.RefreshHeader;

/**
 * 默认下拉刷新头部
 */
public class NormalHeadView extends TextView implements RefreshHeader {

    public NormalHeadView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
        // Starts with the idle label, so the header is never blank before the first callback.
        normal();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void begin() {
        setText("下拉刷新");
    }

    @Override
    public void progress(float scale, float offset) {
        // At a scale of 1 or more the label invites release: 0.6 keeps the pull prompt and 1.0
        // switches it. The offset is ignored.
        setText(scale >= 1 ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void loading() {
        setText("正在刷新...");
    }

    @Override
    public void normal() {
        setText("下拉刷新");
    }

    @Override
    public void finishing(float scale, float offset) {
        setText("刷新完成");
    }
}
