// Stand-in for the Baidu Yingyan trace SDK (com.baidu.trace.model.PushMessage): a message pushed by the trace service;
// the stand-in service pushes none.
package com.baidu.trace.model;

public class PushMessage {
}
