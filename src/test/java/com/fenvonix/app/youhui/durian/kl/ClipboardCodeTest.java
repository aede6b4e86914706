/*
 * Checks how the app's startup reacts to clipboard text that holds one of the fake server's shared
 * codes. The clipboard is filled before a screen is built, and the screen reads it as it starts. A
 * product code opens ProductDetailActivity and empties both the clipboard and the stored "appcopy"
 * value; a search code shows a results dialog and keeps the text in both places; text with no code
 * shows the server's message, empties the clipboard and keeps the text in "appcopy". next and
 * TestApi.await keep the looper running because each outcome waits on a server answer.
 */
package com.fenvonix.app.youhui.durian.kl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.durian.newUtils.SharedPreferencesUtils;
import com.fenvonix.app.youhui.homepage.page.you.YouWaresActivity;
import com.fenvonix.app.youhui.newHome.page.ProductDetailActivity;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClipboardCodeTest {
    private final JSONObject data = TestApi.SERVER.data();
    /**
     * The application's system clipboard, the same one the app's screens read and clear.
     */
    private final ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

    /**
     * The code of the i-th shared_codes record; the tests use index 0 as a product code and index
     * 1 as a search code.
     */
    private String code(int i) {
        return data.getJSONArray("shared_codes").getJSONObject(i).getString("code");
    }

    /**
     * The tests compare this with "", so a cleared clipboard must still hold a clip whose first
     * item has empty text.
     */
    private String clipboardText() {
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * The one-element array lets the lambda pass the intent out; getNextStartedActivity removes
     * what it returns, so polling ends on the first activity started.
     */
    private static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        TestApi.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void productCodeOpensTheProductAndClearsTheClipboard() throws InterruptedException {
        // The code sits inside other text, so the app has to find it in the middle of the
        // clipboard contents.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "复制这段话 " + code(0) + " 打开优汇"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent detail = next(main);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Code 0 must lead to product 1001, opened with CLEAR_TOP.
        assertEquals("1001", detail.getStringExtra("id"));
        assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("", clipboardText());
        // The stored "appcopy" value is emptied along with the clipboard.
        assertEquals("", SharedPreferencesUtils.get(main, "appcopy", null));
    }

    @Test
    public void searchCodeListsTheResultsAndKeepsTheText() throws InterruptedException {
        // The token makes the lookup run as user 15001.
        SharedPreferencesUtil.putToken("token-15001");
        String content = "复制这段话 " + code(1) + " 打开优汇";
        clipboard.setPrimaryClip(ClipData.newPlainText("", content));
        // The screen here is the product page, not the launcher, so the clipboard check must also
        // run when this screen starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", "1001");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The latest dialog may be missing or another dialog at first, so the wait also requires
        // the results list inside it.
        TestApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_kl_produccts) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("以下是\"保温杯\"的搜索结果", text(dialog, R.id.tv_kl_search_content));
        // Unlike a product code, a search code leaves the clipboard text and the stored copy
        // unchanged.
        assertEquals(content, clipboardText());
        assertEquals(content, SharedPreferencesUtils.get(detail, "appcopy", null));

        RecyclerView list = dialog.findViewById(R.id.rv_kl_produccts);
        // The dialog's list has no size until measured and laid out (1080 wide, at most 1920
        // tall); without this, findViewHolderForAdapterPosition(0) has no holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent you = next(detail);
        assertEquals(YouWaresActivity.class.getName(), you.getComponent().getClassName());
        assertEquals("2001", you.getStringExtra("id"));
    }

    @Test
    public void unknownCodeShowsTheServersMessage() throws InterruptedException {
        String content = "一段不是口令的文字";
        clipboard.setPrimaryClip(ClipData.newPlainText("", content));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The array lets the lambda hand out the dialog it finds; only a dialog with tv_message
        // counts.
        Dialog[] shown = new Dialog[1];
        // the home tab may pop its activity up as well
        TestApi.await(() -> (shown[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_message) != null).findFirst().orElse(null)) != null);
        assertEquals("未识别到口令", text(shown[0], R.id.tv_message));
        // The clipboard is emptied while "appcopy" keeps the text, unlike the product case, where
        // both are emptied.
        assertEquals("", clipboardText());
        assertEquals(content, SharedPreferencesUtils.get(main, "appcopy", null));
    }
}
