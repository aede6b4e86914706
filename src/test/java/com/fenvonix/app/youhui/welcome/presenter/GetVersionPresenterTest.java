/*
 * Calls GetVersionPresenter directly against the test server. The view passed in records only the
 * bean it is given; its other callbacks do nothing. Three cases are checked: a normal answer, an
 * error code shown as a toast, and a stopped server shown as a network error.
 */
package com.fenvonix.app.youhui.welcome.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.welcome.bean.GetVersionBean;
import com.fenvonix.app.youhui.welcome.view.GetVersionView;

import java.util.Comparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetVersionPresenterTest {
    private static final String ADDRESS = TestApi.ADDRESS;
    /**
     * Stays null unless the presenter calls getVersion on the view, so null proves the failure
     * paths did not hand over a bean.
     */
    private GetVersionBean got;
    private final GetVersionPresenter presenter = new GetVersionPresenter(new GetVersionView() {
        @Override
        public void getVersion(GetVersionBean bean) {
            got = bean;
        }

        @Override
        public void netError(String msg) {
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }
    });

    @Test
    public void handsTheViewTheLatestVersionOfTheData() throws Exception {
        // The expected answer is the entry with the largest integer version_code; get() throws if
        // the list is empty.
        JSONObject latest = TestApi.SERVER.data().getJSONArray("versions").stream().map(v -> (JSONObject) v)
                .max(Comparator.comparingInt(v -> v.getIntValue("version_code"))).get();
        presenter.getVersion(132);
        TestApi.await(() -> got != null);
        assertEquals(latest.getString("version_code"), got.getResponse_data().getVersion_code());
        assertEquals(latest.getString("version_name"), got.getResponse_data().getVersion_name());
        assertTrue(got.getResponse_data().getDownload_url().startsWith(ADDRESS + "/"));
    }

    @Test
    public void errorCodeShowsItsMessage() throws Exception {
        // Version code 0 makes the server answer with a parameter error, whose message must reach
        // the toast unchanged.
        presenter.getVersion(0);
        TestApi.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("参数错误: client_version_code", ShadowToast.getTextOfLatestToast());
        assertNull(got);
    }

    @Test
    public void networkFailureShowsNetError() throws Exception {
        TestApi.SERVER.stop();
        try {
            presenter.getVersion(132);
            TestApi.await(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            // The server is restarted in finally so later tests still have it even if the await
            // fails; the checks come only after the restart.
            TestApi.SERVER.start();
        }
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertNull(got);
    }
}
