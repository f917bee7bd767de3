/*
 * Shows a centred vertical box holding an icon, a text line and a retry button, and switches it
 * between a loading state, an empty state and a fully hidden state. The with* setters only store
 * values in fields. setState reads those fields on every call, so a setter called later takes
 * effect on the next setState. build() copies the button text once and installs the click handler.
 * That handler reads reLoad and the listener at click time, so both can still change after
 * build().
 */
package com.pridavo.baseapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridavo.baseapp.inter.LoadingState;
import com.pridavo.baseapp.inter.OnRetryListener;

/**
 * 加载视图: 加载中(图标+文字)、空数据(文字+重试按钮)。
 * 用法: with* 设置参数, build() 生效, 之后 setState / setProgress 切换显示。
 */
public class LoadingView extends FrameLayout {

    /**
     * The three children are created once in the constructor and reused; setState and setProgress
     * only change their content and visibility.
     */
    private ImageView iv_ico;
    private TextView tv_text;
    private Button btn_empty;

    /**
     * Null until the matching with* call, so the text view shows nothing in that state.
     */
    private String loadingText, emptyText, btnEmptyText;
    /**
     * Zero until set, and showIco treats 0 as no icon.
     */
    private int loadingIco, emptyIco;
    /**
     * Both false by default, so the empty state hides the retry button and a retry click leaves
     * the state unchanged.
     */
    private boolean btnEmptyEnable, reLoad;
    private OnRetryListener onRetryListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        iv_ico = new ImageView(context);
        tv_text = new TextView(context);
        tv_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_text.setTextColor(0xff999999);
        tv_text.setGravity(Gravity.CENTER);
        btn_empty = new Button(context);
        box.addView(iv_ico, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        box.addView(tv_text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        box.addView(btn_empty, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The tests' loadingBox and waitForEmpty read child 1 of this box as the text and child 2
        // as the button, so the order of the addView calls above matters.
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Any state other than loading or empty falls to the last branch of setState, so all three
        // children start hidden.
        setState(LoadingState.STATE_NULL);
    }

    public LoadingView withLoadingText(String text) {
        loadingText = text;
        return this;
    }

    public LoadingView withLoadedEmptyText(String text) {
        emptyText = text;
        return this;
    }

    public LoadingView withbtnEmptyText(String text) {
        btnEmptyText = text;
        return this;
    }

    /** 0 表示不显示图标 */
    public LoadingView withLoadingIco(int resId) {
        loadingIco = resId;
        return this;
    }

    public LoadingView withEmptyIco(int resId) {
        emptyIco = resId;
        return this;
    }

    /** 空数据时是否显示重试按钮 */
    public LoadingView withBtnEmptyEnnable(boolean enable) {
        btnEmptyEnable = enable;
        return this;
    }

    /** true: 点重试时本视图先切回加载中状态 */
    public LoadingView withReLoad(boolean reLoad) {
        this.reLoad = reLoad;
        return this;
    }

    public LoadingView withOnRetryListener(OnRetryListener listener) {
        onRetryListener = listener;
        return this;
    }

    /**
     * Only the button text is captured here, so withbtnEmptyText must come before build(); the
     * other settings are read later.
     */
    public void build() {
        btn_empty.setText(btnEmptyText);
        btn_empty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to loading first means the text reads loadingText and the button hides
                // before the listener starts its new request.
                if (reLoad) {
                    setState(LoadingState.STATE_LOADING);
                }
                if (onRetryListener != null) {
                    onRetryListener.onRetry();
                }
            }
        });
    }

    /**
     * A null state matches neither comparison and hides everything, the same as STATE_NULL.
     */
    public void setState(LoadingState state) {
        if (state == LoadingState.STATE_LOADING) {
            showIco(loadingIco);
            tv_text.setText(loadingText);
            tv_text.setVisibility(VISIBLE);
            btn_empty.setVisibility(GONE);
        } else if (state == LoadingState.STATE_EMPTY) {
            showIco(emptyIco);
            tv_text.setText(emptyText);
            tv_text.setVisibility(VISIBLE);
            btn_empty.setVisibility(btnEmptyEnable ? VISIBLE : GONE);
        } else {
            iv_ico.setVisibility(GONE);
            tv_text.setVisibility(GONE);
            btn_empty.setVisibility(GONE);
        }
    }

    /** 加载进度文字(如下载已完成的大小) */
    public void setProgress(String progress) {
        // Only the text changes; the icon and button stay as they are, and a later
        // setState(STATE_LOADING) puts loadingText back.
        tv_text.setText(progress);
        tv_text.setVisibility(VISIBLE);
    }

    private void showIco(int resId) {
        // The previous image stays set on the hidden view; only visibility changes.
        if (resId == 0) {
            iv_ico.setVisibility(GONE);
        } else {
            iv_ico.setImageResource(resId);
            iv_ico.setVisibility(VISIBLE);
        }
    }
}
