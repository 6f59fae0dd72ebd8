// Stand-in for the Baidu Yingyan trace SDK (com.baidu.trace.api.track.DistanceResponse); the app never asks for a
// distance, it only implements the callback.
package com.baidu.trace.api.track;

public class DistanceResponse {
}
