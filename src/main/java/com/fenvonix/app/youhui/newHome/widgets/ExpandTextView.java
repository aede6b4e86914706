/*
 * Wraps a text view and a toggle label so that long text can be collapsed to six lines and
 * expanded again. setText shows the full text first, then waits for layout to count its lines and
 * decides whether the toggle is needed. Tapping the toggle flips the shared isExpand flag,
 * reapplies the line limit and label through showState, and notifies the listener if one is set.
 */
package com.fenvonix.app.youhui.newHome.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;

/**
 * 超过 MAX_LINES 行时收起，点“全文/收起”切换
 */
public class ExpandTextView extends LinearLayout {
    /**
     * Line count above which the toggle appears and the collapsed view is cut to.
     */
    private static final int MAX_LINES = 6;
    private final TextView contentText;
    private final TextView textPlus;
    /**
     * Not reset by setText, so new text keeps the previous expanded or collapsed state.
     */
    private boolean isExpand;
    private ExpandStatusListener expandStatusListener;

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_expand_text, this);
        contentText = (TextView) findViewById(R.id.tv_expand_content);
        textPlus = (TextView) findViewById(R.id.tv_expand_plus);
        textPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpand = !isExpand;
                showState();
                if (expandStatusListener != null) {
                    expandStatusListener.statusChange(isExpand);
                }
            }
        });
    }

    public void setText(final CharSequence content) {
        contentText.setText(content);
        // Lifting the limit first lets getLineCount report the whole text rather than a count
        // already capped by an earlier collapse.
        contentText.setMaxLines(Integer.MAX_VALUE);
        // Deferred with post because the line count is only known after the text view has been
        // laid out.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                // For example, 8 lines is more than 6, so the toggle is shown and the text is cut
                // to 6 lines unless it is expanded. 4 lines hides the toggle and leaves the text
                // unlimited.
                if (contentText.getLineCount() > MAX_LINES) {
                    textPlus.setVisibility(VISIBLE);
                    showState();
                } else {
                    textPlus.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Only stores the flag. It shows on screen the next time showState runs, from setText's
     * deferred check or from a tap.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        expandStatusListener = listener;
    }

    private void showState() {
        contentText.setMaxLines(isExpand ? Integer.MAX_VALUE : MAX_LINES);
        textPlus.setText(isExpand ? "收起" : "全文");
    }
}
