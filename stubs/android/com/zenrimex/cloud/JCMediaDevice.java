// Stand-in for the Juphoon SDK's JCMediaDevice (com.zenrimex.cloud): the camera and speaker.
// Starting a video gives a canvas with a plain View; no media flows.
package com.zenrimex.cloud;

import android.content.Context;
import android.view.View;

public class JCMediaDevice {
    private final Context mContext;
    private int mCamera;
    private boolean mSpeaker;

    private JCMediaDevice(Context context) {
        mContext = context;
    }

    public static JCMediaDevice create(Context context) {
        return new JCMediaDevice(context);
    }

    public void specifyCamera(int camera) {
        mCamera = camera;
    }

    public void enableSpeaker(boolean enable) {
        mSpeaker = enable;
    }

    public JCMediaDeviceVideoCanvas startCameraVideo(int renderType) {
        return new JCMediaDeviceVideoCanvas(new View(mContext));
    }

    public JCMediaDeviceVideoCanvas startVideo(String renderId, int renderType) {
        return new JCMediaDeviceVideoCanvas(new View(mContext));
    }

    public void stopVideo(JCMediaDeviceVideoCanvas canvas) {
    }
}
