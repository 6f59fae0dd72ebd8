package app.presenter.impl;

import android.text.TextUtils;

import app.log.EventLog;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadCallback implements UpCompletionHandler {
    public final UploadRunnable runnable;

    public UploadCallback(UploadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            boolean result = false;
            for (Iterator<String> iterator = response.keys(); iterator.hasNext(); ) {
                String name = iterator.next();
                String value = "";
                try {
                    value = response.getString(name);
                    if (TextUtils.equals("status", name)) {
                        result = !TextUtils.equals("500", value);
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("key: " + key + ",value:" + value);
            }
            if (result) {
                System.out.println("upload success");
                EventLog.logInfo("MainPresenterImpl", "delete file -> " + runnable.consumer.file.delete());
            }
            else {
                System.out.println("upload failure");
            }
        }
        System.out.println("upload key : " + key + ",info : " + info + ",res : " + response);
    }
}
