/*
 * Exercises WebJsActivity's JavaScript bridge, which is registered on its web view as "yhAndroid".
 * create builds the activity from a bundle of title, type and page address and caches the
 * activity, its web view and the bridge in fields. open also stores a token and resumes the
 * activity. Tests call bridge methods directly on the Java object and read the effects in one of
 * two places. One is the next started activity, through started. The other is the last URL given
 * to the web view, through lastJs, because the app hands answers to the page as javascript: URLs.
 * The tests cover navigation, payment and address results answered into the page, PLUS payment,
 * and an avatar crop and upload.
 */
package com.fenvonix.app.youhui.user.page;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.durian.newUtils.CropActivity;
import com.fenvonix.app.youhui.homepage.page.ContactServiceActivity;
import com.fenvonix.app.youhui.homepage.page.NowBuyActivity;
import com.fenvonix.app.youhui.homepage.page.VideoDetailActivity;
import com.fenvonix.app.youhui.homepage.page.you.YouWaresActivity;
import com.fenvonix.app.youhui.newHome.page.ActivityListActivity;
import com.fenvonix.app.youhui.newHome.page.NewYouActivity;
import com.fenvonix.app.youhui.newHome.page.ProductDetailActivity;
import com.fenvonix.app.youhui.shoppingcart.page.PayMentActivity;
import com.fenvonix.app.youhui.shoppingcart.page.PayPlusActivity;
import com.fenvonix.app.youhui.user.entity.AddressItemBean;
import com.fenvonix.app.youhui.user.page.huibi.HuiBiActivity;
import com.fenvonix.app.youhui.user.page.userinfo.UploadEwmActivity;
import com.fenvonix.app.youhui.user.page.userinfo.UserAddressActivity;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebJsActivityTest {
    /**
     * The page on the test server; open asserts that it is loaded exactly as given.
     */
    private static final String PAGE = TestApi.ADDRESS + "/web/activity/rookie.html";

    /**
     * These three fields are set by create, so every test must call create or open before using
     * them.
     */
    private WebJsActivity page;
    private WebView web;
    private WebJsActivity.AndroidtoJs js;

    /** The page as the My tab's banner opens it (type 0), or a Taobao page (type 5); created, not yet resumed. */
    private ActivityController<WebJsActivity> create(int type) {
        Bundle b = new Bundle();
        b.putString("title", "新人福利");
        b.putInt("type", type);
        b.putString("context", PAGE);
        // The extras are nested under the "bundle" key. Only create() runs here, so callers can
        // check the first load before the activity is started and resumed.
        ActivityController<WebJsActivity> c = Robolectric.buildActivity(WebJsActivity.class, new Intent().putExtra("bundle", b)).create();
        page = c.get();
        web = page.findViewById(R.id.wv_bulletin);
        // The bridge is taken from the shadow web view under the name the page's script uses.
        // Tests then call its methods as the page would, but on the test thread.
        js = (WebJsActivity.AndroidtoJs) shadowOf(web).getJavascriptInterface("yhAndroid");
        return c;
    }

    private void open(String token) {
        SharedPreferencesUtil.putToken(token);
        ActivityController<WebJsActivity> c = create(0);
        // Checked before start and resume, since after those the first script replaces the last
        // URL (see the first test).
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        c.start().resume().visible();
    }

    /** What the app last handed the page's script. */
    private String lastJs() {
        // Runs pending main-thread work first, so that an answer posted by the bridge is already
        // loaded when the URL is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(web).getLastLoadedUrl();
    }

    private Intent started(Class<?> screen) {
        // getNextStartedActivity removes the intent from the queue, so successive calls check
        // screens in the order the bridge started them. It fails with a null pointer when nothing
        // was started.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void pageLoadsAndTheBridgeOpensScreensAndAnswersIntoIt() throws InterruptedException {
        open("token-10001");
        assertEquals("新人福利", ((TextView) page.findViewById(R.id.tv_base_title_name)).getText().toString());
        // Resuming the activity sends toUpdateData(1) to the page.
        assertEquals("javascript:toUpdateData(1)", lastJs());
        web.loadUrl(PAGE); // the page in view: Robolectric's getUrl also counts the scripts handed to it
        js.getUserToken();
        // The token is passed as a quoted string argument to the page's getUserToken function.
        assertEquals("javascript:getUserToken(\"token-10001\")", lastJs());
        web.loadUrl("https://pages.other.example/a.html"); // a link to another site gets no token
        js.getUserToken();
        // Nothing was loaded after the foreign page, so the last URL is still that page.
        assertEquals("https://pages.other.example/a.html", lastJs());
        js.setNavTitle("活动");
        // The title change goes through the main looper, so the looper is idled before the title
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals("活动", ((TextView) page.findViewById(R.id.tv_base_title_name)).getText().toString());

        // pay_money is divided by 100, so "12900" becomes a money extra of 129.0, and orderId
        // becomes order_number.
        js.toProductPayController("{\"orderId\":\"H5-1\",\"pay_money\":\"12900\"}");
        Intent pay = started(PayMentActivity.class);
        assertEquals(129.0, pay.getDoubleExtra("money", 0), 0);
        assertEquals("H5-1", pay.getStringExtra("order_number"));
        assertEquals("web", pay.getStringExtra("web"));
        // Result 103 is answered into the page as toProductPayController(1), and 104 as
        // toProductPayController(0).
        shadowOf(page).receiveResult(pay, 103, null);
        assertEquals("javascript:toProductPayController(1)", lastJs());
        shadowOf(page).receiveResult(pay, 104, null);
        assertEquals("javascript:toProductPayController(0)", lastJs());

        js.toAddressManagerController();
        Intent pick = started(UserAddressActivity.class);
        assertEquals("1", pick.getStringExtra("tag"));
        AddressItemBean address = new AddressItemBean();
        address.setId("7");
        address.setName("小优");
        // The picker's result 101 carries an AddressItemBean. The activity writes it to JSON with
        // only its set fields, id and name, and passes that to the page.
        shadowOf(page).receiveResult(pick, 101, new Intent().putExtra("address", address));
        assertEquals("javascript:toAddressManagerController({\"id\":\"7\",\"name\":\"小优\"})", lastJs());

        // Each remaining bridge call starts one screen. started checks the class and returns the
        // intent for its extras, and where no extra is checked the call only confirms the screen.
        js.toMemberPayController("P-9");
        assertEquals("P-9", started(PayPlusActivity.class).getStringExtra("pay_number"));
        js.toConfirmOrderController("{\"product_id\":\"1001\"}");
        assertEquals("{\"product_id\":\"1001\"}", started(NowBuyActivity.class).getStringExtra("product_info"));
        js.openProductDetail("1001");
        assertEquals("1001", started(ProductDetailActivity.class).getStringExtra("id"));
        js.openYouDetail("u-3");
        assertEquals("u-3", started(YouWaresActivity.class).getStringExtra("id"));
        js.openMp4Video("{\"videoPath\":\"" + TestApi.ADDRESS + "/v.mp4\",\"videoTItle\":\"开箱\"}");
        Intent video = started(VideoDetailActivity.class);
        assertEquals(TestApi.ADDRESS + "/v.mp4", video.getStringExtra("path"));
        assertEquals("开箱", video.getStringExtra("title"));
        // activity_id becomes categoryId and activity_title becomes titleName, inside a nested
        // bundle.
        js.toScratchHome("{\"activity_id\":\"501\",\"activity_image\":\"\",\"activity_title\":\"数码狂欢\"}");
        Bundle scratch = started(ActivityListActivity.class).getBundleExtra("bundle");
        assertEquals("501", scratch.getString("categoryId"));
        assertEquals("数码狂欢", scratch.getString("titleName"));
        js.toYHExclusiveServiceController();
        assertTrue(started(ContactServiceActivity.class).hasExtra("bundle"));
        js.toInviteFriendsController();
        started(InviteFriendsActivity.class);
        js.toUpdateWeChatCodeController();
        started(UploadEwmActivity.class);
        js.toCurrencyBalanceController();
        started(HuiBiActivity.class);
        js.toTaoBaoHome();
        started(NewYouActivity.class);
        js.toAppHome();
        started(MainActivity.class);
        js.toIntegrationController();
        started(YouBiActivity.class);
        js.toPopularizeNum();
        started(FansActivity.class);
        js.toOrderEarnings();
        started(OrderEarningsActivity.class);
        js.toShareWxUrl("{\"share_title\":\"领券\",\"share_url\":\"" + PAGE + "\",\"share_thumb\":\"\",\"share_description\":\"新人福利\"}");
        // toShareWxUrl starts a chooser. The real share intent is the chooser's EXTRA_INTENT, and
        // its text is the description, a newline, then the URL.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("新人福利\n" + PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
        GetData.setScreenWidth(IHDUtils.getScreenWidth(page)); // as MainActivity measures it on start
        js.showAlert("请先登录");
        // The alert dialog shows the message unchanged in tv_message.
        assertEquals("请先登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        js.openShareWxImages("{\"images\":[],\"content\":\"新人福利\"}");
        // With an empty image list the share ends in this toast, which does not appear at once, so
        // the test polls for it.
        TestApi.await(() -> "图片下载失败".equals(ShadowToast.getTextOfLatestToast()));
        js.turnOrderList();
        started(FormActivity.class);
        // turnOrderList opens FormActivity and also finishes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void taobaoPageLoadsOnceSignedInToTaobao() {
        // A type 5 page loads the given address as soon as it is created.
        create(5);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void plusPaidFromThePageIsCheckedAndAnsweredIntoIt() throws InterruptedException {
        open("token-10002");
        js.toMemberPayController("P-1");
        // Unlike the product payment, result 102 is not answered at once, so the test polls until
        // toMemberPayController("1") is loaded.
        shadowOf(page).receiveResult(started(PayPlusActivity.class), 102, null);
        TestApi.await(() -> lastJs().equals("javascript:toMemberPayController(\"1\")"));
    }

    @Test
    public void croppedImageIsUploadedAndItsUrlHandedToThePage() throws Exception {
        open("token-10001");
        // Opens a popup of image sources; its album entry starts an ACTION_PICK intent.
        js.openUploadSingleImage("user", "avatar");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_album).performClick();
        Intent album = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A real 60 by 40 PNG is written to the cache dir so the crop screen has a decodable file.
        // Its file URI is returned as the album result.
        File photo = new File(page.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = started(CropActivity.class);
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        cropper.findViewById(R.id.btn_crop).performClick();
        // The crop screen's result code and intent are handed back to the page by hand, as
        // Robolectric does not pass them between built activities.
        shadowOf(page).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The upload finishes later, so the test polls for the success call.
        TestApi.await(() -> lastJs().startsWith("javascript:uploadSingleImageSuccess("));
        // Splitting on double quotes leaves the URL at index 1, between the first and second
        // quote.
        String url = lastJs().split("\"")[1];
        // The path contains "user/avatar/", which follows the two arguments given to
        // openUploadSingleImage.
        assertTrue(url.contains("user/avatar/"));
        // The bytes the server stored must equal cropImage.jpeg, which the crop screen wrote to
        // the cache dir.
        assertArrayEquals(Files.readAllBytes(new File(page.getCacheDir(), "cropImage.jpeg").toPath()), TestApi.SERVER.file(url));
    }
}
