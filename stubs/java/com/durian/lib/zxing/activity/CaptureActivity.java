/*
 * Plain stand-in for the QR scanner screen of the maker's helper library com.durian.lib (it needs a
 * camera): it finishes at once with no scan result (RESULT_CANCELED).
 */
package com.durian.lib.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
