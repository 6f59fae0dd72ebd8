/*
 * Runs on a worker thread and uploads the crash log file under the consumer's remote name using
 * the given token.
 */
package app.presenter.impl;

import app.log.EventLog;

import com.qiniu.android.storage.UploadManager;

public class UploadRunnable implements Runnable {
    public final TokenConsumer consumer;
    public final String token;

    public UploadRunnable(TokenConsumer consumer, String token) {
        this.consumer = consumer;
        this.token = token;
    }

    @Override
    public void run() {
        EventLog.logInfo("MainPresenterImpl", "upload start");
        UploadManager uploadManager = new UploadManager();
        // Passes null options. Completion goes to an UploadCallback, which reaches the file
        // through this runnable's consumer.
        uploadManager.put(consumer.file.getPath(), consumer.fileName, token, new UploadCallback(this), null);
    }
}
