package com.fenvonix.app.youhui.durian.newUtils.control.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;

/**
 * 六位支付密码输入：自带数字键盘，输满六位回调 OnPasswordInputFinish
 */
public class PasswordView extends LinearLayout {
    private static final int LENGTH = 6;
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    private final StringBuilder password = new StringBuilder();
    private final TextView[] digits = new TextView[LENGTH];
    private final ImageView imgCancel;
    private final TextView tvForget;
    private final TextView tvTitle;
    private OnPasswordInputFinish onFinish;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_password, this);
        imgCancel = (ImageView) findViewById(R.id.img_password_cancel);
        tvForget = (TextView) findViewById(R.id.tv_password_forget);
        tvTitle = (TextView) findViewById(R.id.tv_password_title);
        LinearLayout llDigits = (LinearLayout) findViewById(R.id.ll_password_digits);
        for (int i = 0; i < LENGTH; i++) {
            digits[i] = new TextView(context);
            digits[i].setGravity(Gravity.CENTER);
            digits[i].setTextColor(0xFF333333);
            digits[i].setBackgroundColor(0xFFFFFFFF);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(i == 0 ? 0 : 1, 0, 0, 0);
            llDigits.addView(digits[i], params);
        }
        GridLayout keyboard = (GridLayout) findViewById(R.id.gl_password_keyboard);
        int keyWidth = getResources().getDisplayMetrics().widthPixels / 3;
        for (final String key : KEYS) {
            TextView tvKey = new TextView(context);
            tvKey.setText(key);
            tvKey.setGravity(Gravity.CENTER);
            tvKey.setTextSize(20);
            tvKey.setTextColor(0xFF333333);
            tvKey.setBackgroundColor(0xFFFFFFFF);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = keyWidth - 2;
            params.height = (int) (56 * getResources().getDisplayMetrics().density);
            params.setMargins(1, 1, 1, 1);
            keyboard.addView(tvKey, params);
            if (key.isEmpty()) {
                continue;
            }
            tvKey.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (key.equals("删除")) {
                        if (password.length() > 0) {
                            password.deleteCharAt(password.length() - 1);
                        }
                    } else if (password.length() < LENGTH) {
                        password.append(key);
                        if (password.length() == LENGTH) {
                            showDots();
                            onFinish.inputFinish();
                            return;
                        }
                    }
                    showDots();
                }
            });
        }
    }

    private void showDots() {
        for (int i = 0; i < LENGTH; i++) {
            digits[i].setText(i < password.length() ? "●" : "");
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinish) {
        this.onFinish = onFinish;
    }

    public String getStrPassword() {
        return password.toString();
    }

    public void clear() {
        password.setLength(0);
        showDots();
    }

    public ImageView getCancelImageView() {
        return imgCancel;
    }

    public TextView getForgetTextView() {
        return tvForget;
    }

    public TextView getTitle() {
        return tvTitle;
    }
}
