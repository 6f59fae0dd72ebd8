package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for com.yzq.zxing:lib 2.1.0 CaptureActivity (the QR code scanner screen).
 * There is no camera: it returns at once, under "codedContent" (the key the callers read), the code
 * handed to it in its starting Intent under that key, or else the system property "zxing.codedContent";
 * with neither it returns RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra("codedContent");
        if (code == null) {
            code = System.getProperty("zxing.codedContent");
        }
        if (code != null) {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", code));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
