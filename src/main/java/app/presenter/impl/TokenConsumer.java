/*
 * Receives the upload-token response for the crash log. On success it starts UploadRunnable on a
 * new thread, passing the token along with this consumer's file and remote name.
 */
package app.presenter.impl;

import app.log.EventLog;

import com.beldera.lift.manager.result.base.ObjectResult;

import io.reactivex.functions.Consumer;

import java.io.File;

public class TokenConsumer implements Consumer<ObjectResult<String>> {
    public final File file;
    public final String fileName;

    public TokenConsumer(MainPresenterImpl m, File f, String s) { file = f; fileName = s; }

    @Override
    public void accept(ObjectResult<String> response) {
        // An unsuccessful response is dropped without logging, and the local file stays in place.
        if (response.isSuccess()) {
            String token = response.getData();
            EventLog.logInfo("MainPresenterImpl", "upload token received");
            Thread thread = new Thread(new UploadRunnable(this, token));
            thread.start();
        }
    }
}
