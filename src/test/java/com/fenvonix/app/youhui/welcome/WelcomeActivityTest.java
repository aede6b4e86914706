/*
 * Checks where the welcome screen leads and how it handles an update. On a first run it goes to
 * the guide and from there to main, and it clears the first-login flag. On a later run it goes
 * straight to main and finishes. When the server lists a newer version, the update dialog starts
 * the download service. The download must end in an install intent for the saved apk.
 */
package com.fenvonix.app.youhui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.durian.newUtils.DownloadService;
import com.fenvonix.app.youhui.durian.newUtils.SharedPreferencesUtils;
import com.fenvonix.app.youhui.var.SharedPreferencesVar;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private static final String ADDRESS = TestApi.ADDRESS;

    private static Intent nextScreen(WelcomeActivity welcome) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable.
        TestApi.await(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstRunGoesThroughTheGuideToMain() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent guide = nextScreen(welcome);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The flag is read with a default of true, so false proves the welcome screen wrote it.
        assertFalse((Boolean) SharedPreferencesUtils.get(welcome, SharedPreferencesVar.FIRST_LOGIN, true));

        GuideActivity guideScreen = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        guideScreen.findViewById(R.id.btn_guide).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guideScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunOnTheCurrentVersionGoesStraightToMain() throws Exception {
        // With the flag already false, no guide is shown.
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), SharedPreferencesVar.FIRST_LOGIN, false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        // A version entry with code 133 is appended to the server's list, so the server offers it
        // as the update. The finally block removes it again so later tests see the original list.
        JSONObject newer = new JSONObject();
        newer.put("version_code", "133");
        newer.put("version_name", "2.2.2");
        newer.put("content", "新版本");
        newer.put("is_force", "0");
        newer.put("apk", "youhui.apk");
        TestApi.SERVER.data().getJSONArray("versions").add(newer);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // one external storage root, as on a device (Robolectric keeps the public dirs apart)
            ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
            // The created service is registered for bindService, so binding to DownloadService
            // returns this service's binder.
            DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.new DownloadBinder());
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            TestApi.await(() -> ShadowDialog.getLatestDialog() != null);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("2.2.2", ((TextView) update.findViewById(R.id.tv_update_dialog_version)).getText().toString());
            update.findViewById(R.id.btn_update_dialog_update).performClick();
            Intent bind = shadowOf(app).getNextStartedService();
            // The service intent must carry the download url, built from the server address and
            // the entry's apk name.
            assertEquals(ADDRESS + "/download/youhui.apk", bind.getStringExtra("download_url"));
            // onBind is called by hand with that intent, so the service reads the url from it as
            // it would on a real bind.
            service.onBind(bind);
            ProgressBar pb = welcome.findViewById(R.id.pb_welcome);
            Intent[] install = new Intent[1];
            TestApi.await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
            // By the time the install intent is started, the progress bar must be full.
            assertEquals(100, pb.getProgress());
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The apk is saved under the version name, 2.2.2.apk, and exposed through the app's
            // file provider.
            assertEquals("content://com.fenvonix.app.youhui.fileprovider/download/2.2.2.apk", install[0].getData().toString());
            File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "2.2.2.apk");
            // A matching length shows the whole file the server serves was written.
            assertEquals(new File("stubs/server/youhui.apk").length(), apk.length());
        } finally {
            TestApi.SERVER.data().getJSONArray("versions").remove(newer);
        }
    }
}
