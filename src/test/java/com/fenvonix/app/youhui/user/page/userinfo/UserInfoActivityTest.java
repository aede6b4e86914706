/*
 * Drives the profile screens of the signed-in user, user 10003 of the test server's data, through
 * the same taps a user would make. Each test opens the profile from the My tab, moves between
 * screens by taking the started intent and building that activity, and hands back results with
 * receiveResult. Saves are checked both on screen and in the user object. That object is taken
 * from the same data the server holds, so the tests expect a save to appear there. The tests share
 * no state beyond this object and the preferences set in signIn.
 */
package com.fenvonix.app.youhui.user.page.userinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.durian.newUtils.CropActivity;
import com.fenvonix.app.youhui.durian.newUtils.SharedPreferencesUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.kevin.crop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    private final JSONObject data = TestApi.SERVER.data();
    private JSONObject user;

    /**
     * Picks the JSONObject of user 10003; with several matches the last one wins, and with none
     * user stays null and the next line throws. The stored token and phone make the app treat this
     * user as signed in.
     */
    @Before
    public void signIn() {
        for (Object o : data.getJSONArray("users")) {
            if ("10003".equals(((JSONObject) o).getString("user_id"))) {
                user = (JSONObject) o;
            }
        }
        SharedPreferencesUtil.putToken(user.getString("access_token"));
        SharedPreferencesUtil.putPhone(user.getString("mobile"));
    }

    @Test
    public void profileShowsTheUserAndSavesNicknameSexAndBirthday() throws Exception {
        UserInfoActivity info = profile();
        TextView name = info.findViewById(R.id.userinfo_tvname);
        TestApi.await(() -> name.getText().toString().equals(user.getString("nickname")));
        assertEquals(user.getString("birthday"), ((TextView) info.findViewById(R.id.text_time)).getText().toString());

        // The suffix is nanoTime modulo 1000, so a nanoTime ending in 4567 gives "新昵称567". This
        // keeps the new name unlike the current one, which NickNameActivity flags as a repeat.
        String nickname = "新昵称" + System.nanoTime() % 1000;
        info.findViewById(R.id.layout_nickname).performClick();
        // peek leaves the intent queued so start() can still take it, and keeps it for the
        // receiveResult call below.
        Intent toNick = shadowOf(info).peekNextStartedActivity();
        NickNameActivity nick = start(info, NickNameActivity.class);
        ((EditText) nick.findViewById(R.id.idet)).setText(nickname);
        nick.findViewById(R.id.nick_save).performClick();
        TestApi.await(nick::isFinishing);
        assertEquals("昵称保存成功", ShadowToast.getTextOfLatestToast());
        // The result is sent as cancelled with no data, so the await that follows expects the
        // profile to refresh the name whatever result it gets.
        shadowOf(info).receiveResult(toNick, Activity.RESULT_CANCELED, null);
        TestApi.await(() -> name.getText().toString().equals(nickname));

        info.findViewById(R.id.layout_sex).performClick();
        Intent toSex = shadowOf(info).peekNextStartedActivity();
        ChangeSexActivity sex = start(info, ChangeSexActivity.class);
        // Saving before any choice must be refused with a toast.
        sex.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        sex.findViewById(R.id.layout_sel1).performClick();
        sex.findViewById(R.id.btn_save).performClick();
        TestApi.await(sex::isFinishing);
        // layout_sel1 is the choice that stores sex "1", shown on the profile as 男.
        assertEquals("1", user.getString("sex"));
        shadowOf(info).receiveResult(toSex, Activity.RESULT_CANCELED, null);
        TestApi.await(() -> ((TextView) info.findViewById(R.id.userinfo_tvsex)).getText().toString().equals("男"));

        info.findViewById(R.id.layout_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 2 is March; the screen and the saved value show it unpadded
        // as "1990-3-5".
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApi.await(() -> "生日保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1990-3-5", ((TextView) info.findViewById(R.id.text_time)).getText().toString());
        assertEquals("1990-3-5", user.getString("birthday"));
    }

    @Test
    public void avatarIsCroppedUploadedAndSaved() throws Exception {
        UserInfoActivity info = profile();
        uploadsInto(info, info.findViewById(R.id.usercenter), "avatar");
        ImageView head = info.findViewById(R.id.userinfo_head);
        // The avatar counts as loaded once its drawable's width differs from the width of the
        // default image.
        int placeholder = info.getResources().getDrawable(R.drawable.default_image).getIntrinsicWidth();
        TestApi.await(() -> head.getDrawable() != null && head.getDrawable().getIntrinsicWidth() != placeholder);
    }

    @Test
    public void wechatQrCodeIsUploadedAndSaved() throws Exception {
        UserInfoActivity info = profile();
        info.findViewById(R.id.ll_userinfo_ewm).performClick();
        UploadEwmActivity ewm = start(info, UploadEwmActivity.class);
        uploadsInto(ewm, ewm.findViewById(R.id.btn_uploadewm_upload), "wechat_qrcode");
        TestApi.await(() -> ((ImageView) ewm.findViewById(R.id.iv_uploadewm_img)).getDrawable() != null);
    }

    @Test
    public void payPasswordIsSetWithTheSmsCode() throws Exception {
        ChangePayPasswordActivity pay = payPasswordScreen();
        // The code the server expects for this mobile is read from the data's sms entries under
        // reset_pay_password.
        String code = data.getJSONObject("sms").getJSONObject(user.getString("mobile")).getString("reset_pay_password");
        ((EditText) pay.findViewById(R.id.edit_yzm)).setText(code);
        pay.findViewById(R.id.sure_first).performClick();
        // Six digits with leading zeros: a remainder of 4207 gives "004207".
        String password = String.format("%06d", System.nanoTime() % 1000000);
        type(pay, password);
        TestApi.await(pay::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(password, user.getString("pay_password"));
    }

    @Test
    public void inviteCodeIsCopied() throws Exception {
        MainActivity main = TestApi.main().get();
        main.findViewById(R.id.rl_main_my).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        TextView copy = main.findViewById(R.id.tv_my_yzmcopy);
        TestApi.await(() -> copy.getText().toString().contains(user.getString("user_code")));
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.getString("user_code"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(user.getString("user_code"), SharedPreferencesUtils.get(main, "appcopy", ""));
        assertEquals("已复制邀请码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nicknameOfAnotherUserOrTheSameOrNoneIsRefused() throws Exception {
        String mine = user.getString("nickname");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NickNameActivity.class).putExtra("name", mine).putExtra("sign", "1");
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class, intent).setup().get();
        EditText input = nick.findViewById(R.id.idet);
        input.setText(mine);
        // Typing the current name sets an error on the input layout as soon as the text changes,
        // with no tap on save.
        assertEquals("昵称重复,请填写不同于\"" + mine + "\"的昵称", ((TextInputLayout) nick.findViewById(R.id.id_inputlayout)).getError().toString());

        // A single space counts as nothing entered.
        input.setText(" ");
        nick.findViewById(R.id.nick_save).performClick();
        assertEquals("您还没有填写任何信息", ShadowToast.getTextOfLatestToast());

        // The first user in the data is taken to be someone else, so the server must refuse the
        // name and the screen must stay open with the stored nickname unchanged.
        input.setText(data.getJSONArray("users").getJSONObject(0).getString("nickname"));
        nick.findViewById(R.id.nick_save).performClick();
        TestApi.await(() -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(nick.isFinishing());
        assertEquals(mine, user.getString("nickname"));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        String before = user.getString("pay_password");
        ChangePayPasswordActivity pay = payPasswordScreen();
        String code = data.getJSONObject("sms").getJSONObject(user.getString("mobile")).getString("reset_pay_password");
        ((EditText) pay.findViewById(R.id.edit_yzm)).setText(code.equals("0000") ? "0001" : "0000");
        pay.findViewById(R.id.sure_first).performClick();
        type(pay, "135790");
        TestApi.await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // The pay password in the data must not change after a refused code.
        assertEquals(before, user.getString("pay_password"));
    }

    /** From the profile to the pay password screen, where the code is sent to the user's own mobile. */
    private ChangePayPasswordActivity payPasswordScreen() throws InterruptedException {
        UserInfoActivity info = profile();
        info.findViewById(R.id.tv_userinfo_paypassword).performClick();
        ChangePayPasswordActivity pay = start(info, ChangePayPasswordActivity.class);
        // The mobile is shown masked and must match the number stored for user 10003.
        assertEquals("137******03", ((EditText) pay.findViewById(R.id.phone)).getText().toString());
        // Clears earlier toasts so the await below can only be met by the toast from this request.
        ShadowToast.reset();
        pay.findViewById(R.id.btn_yzm).performClick();
        TestApi.await(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        return pay;
    }

    /** The profile screen as the user reaches it: the avatar on the My tab. */
    static UserInfoActivity profile() throws InterruptedException {
        MainActivity main = TestApi.main().get();
        // Pending fragment transactions are run so the My tab's views exist before they are looked
        // up.
        main.findViewById(R.id.rl_main_my).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        main.findViewById(R.id.img_my_icon).performClick();
        return start(main, UserInfoActivity.class);
    }

    /** Taps the digits on the keypad of the pay password view. */
    private static void type(Activity pay, String digits) {
        // For each digit, every keypad child whose text equals it is clicked; every child is cast
        // to TextView, and a digit with no key is skipped silently.
        ViewGroup keyboard = pay.findViewById(R.id.gl_password_keyboard);
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < keyboard.getChildCount(); i++) {
                TextView key = (TextView) keyboard.getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                }
            }
        }
    }

    /**
     * Chooses a picture from the album in the popup that the button opens, crops it and hands the crop back;
     * the cropped bytes are uploaded and their url is saved in the user's field.
     */
    private void uploadsInto(Activity screen, View button, String field) throws Exception {
        // Emptying the field first lets the await further down tell when the new upload's url has
        // been saved.
        user.put(field, "");
        button.performClick();
        // The button opens a popup window whose album entry starts the picker for a result.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_popup_album).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A PNG of 800 by 600 pixels in the cache dir stands for the picked photo and is handed
        // back as the picker's data uri.
        File picture = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // After the picture comes back, the screen is expected to start the crop activity for a
        // result.
        Intent toCrop = shadowOf(screen).getNextStartedActivityForResult().intent;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop).setup().get();
        crop.findViewById(R.id.btn_crop).performClick();
        // The crop activity's own result code and intent are passed back to the screen as its
        // result.
        shadowOf(screen).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        byte[] cropped = Files.readAllBytes(new File(UCrop.getOutput(shadowOf(crop).getResultIntent()).getPath()).toPath());
        TestApi.await(() -> !user.getString(field).isEmpty());
        // The server must hold exactly the cropped bytes at the saved url, and that url must
        // contain /user/<field>/.
        assertArrayEquals(cropped, TestApi.SERVER.file(user.getString(field)));
        assertTrue(user.getString(field).contains("/user/" + field + "/"));
    }

    static <T extends Activity> T start(Activity from, Class<T> screen) {
        // Takes the next started intent out of the queue, checks it targets the expected class,
        // then creates, starts and resumes that activity with it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
