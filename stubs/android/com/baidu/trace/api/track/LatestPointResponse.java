// Stand-in for the Baidu Yingyan trace SDK (com.baidu.trace.api.track.LatestPointResponse); the app never asks for a
// latest point, it only implements the callback.
package com.baidu.trace.api.track;

public class LatestPointResponse {
}
