// Stand-in for the Baidu Yingyan trace SDK (com.baidu.trace.api.track.OnTrackListener): answers of the track queries.
package com.baidu.trace.api.track;

public abstract class OnTrackListener {

    public void onHistoryTrackCallback(HistoryTrackResponse response) {
    }

    public void onDistanceCallback(DistanceResponse response) {
    }

    public void onLatestPointCallback(LatestPointResponse response) {
    }
}
