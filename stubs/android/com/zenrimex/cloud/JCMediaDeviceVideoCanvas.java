// Stand-in for the Juphoon SDK's JCMediaDeviceVideoCanvas (com.zenrimex.cloud): holds a plain View where video would render.
package com.zenrimex.cloud;

import android.view.View;

public class JCMediaDeviceVideoCanvas {
    private final View mVideoView;

    JCMediaDeviceVideoCanvas(View videoView) {
        mVideoView = videoView;
    }

    public View getVideoView() {
        return mVideoView;
    }
}
