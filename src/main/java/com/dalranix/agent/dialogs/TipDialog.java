/*
 * Reusable tip dialog with a title, a message, an OK button and an optional cancel button. All of
 * them are inflated from dialog_tip once in the constructor, so every setter works before or after
 * show. Setters return this for chaining. A button click first dismisses the dialog unless
 * setCustomDismiss(true) was called, then runs the caller's listener if one is set. invalidate
 * puts texts, listeners and cancel behaviour back to their defaults so one instance can be reused.
 */
package com.dalranix.agent.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalranix.agent.R;

public class TipDialog extends Dialog {
    private TextView mTipTitleTv;
    private TextView mTipMsgTv;
    private TextView mOkTv;
    private TextView mCancelTv;
    private View.OnClickListener mOkListener;
    private View.OnClickListener mCancelListener;
    /**
     * When true, button clicks leave the dialog open and the listener has to dismiss it itself.
     */
    private boolean isCustomDismiss=false;
    public TipDialog(@NonNull Context context) {
        super(context);
        initView();
    }
    private void initView() {
        View rootView= LayoutInflater.from(getContext()).inflate(R.layout.dialog_tip,null);
        setContentView(rootView);
        mTipTitleTv = rootView.findViewById(R.id.dialog_title_tv);
        mTipMsgTv = rootView.findViewById(R.id.dialog_msg_tv);
        mOkTv = rootView.findViewById(R.id.dialog_ok_tv);
        mCancelTv = rootView.findViewById(R.id.dialog_cancel_tv);
        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the listener, so by default the listener acts on a dialog
                // that is already closed.
                if (!isCustomDismiss) {
                    dismiss();
                }
                //设置你的操作事项
                if (mOkListener!=null) {
                    mOkListener.onClick(v);
                }
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCustomDismiss) {
                    dismiss();
                }
                if (mCancelListener!=null) {
                    mCancelListener.onClick(v);
                }
            }
        });
    }
    /**
     * The empty cancel name hides the cancel button, leaving only OK; isCustomDismiss is not
     * reset, so an earlier setCustomDismiss(true) still applies.
     */
    public void invalidate() {
        setTitle("提示");
        setMessage("");
        setOkName("确定");
        setCancelName("");
        mOkListener = null;
        mCancelListener = null;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
    public TipDialog setTitle(String message) {
        // Null or empty text hides the title view instead of leaving a blank row.
        if (TextUtils.isEmpty(message)) {
            mTipTitleTv.setVisibility(View.GONE);
        } else {
            mTipTitleTv.setVisibility(View.VISIBLE);
            mTipTitleTv.setText(message);
        }
        return this;
    }
    public TipDialog setMessage(String message) {
        mTipMsgTv.setText(message);
        return this;
    }
    public TipDialog setOkName(String okName) {
        mOkTv.setText(okName);
        return this;
    }
    public TipDialog setCancelName(String cancelName) {
        // A null or empty name hides the cancel button, which gives a single-button dialog.
        if (TextUtils.isEmpty(cancelName)) {
            mCancelTv.setVisibility(View.GONE);
        } else {
            mCancelTv.setVisibility(View.VISIBLE);
            mCancelTv.setText(cancelName);
        }
        return this;
    }
    @Override
    public void show() {
        // Returning early keeps a second show call from reapplying window settings to a dialog
        // that is already on screen.
        if (isShowing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Fixed width in pixels from 281dp, for example 843px at density 3.0; the height follows
        // the content.
        params.width = ConvertUtils.dp2px(281);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //去除系统默认的padding值
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Writing the changed attributes back is what applies the new width and height.
        window.setAttributes(params);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public TipDialog setTitleColor(int color) {
        mTipTitleTv.setTextColor(color);
        return this;
    }
    public TipDialog setMessageColor(int color) {
        mTipMsgTv.setTextColor(color);
        return this;
    }
    public TipDialog setOkColor(int color) {
        mOkTv.setTextColor(color);
        return this;
    }
    public TipDialog setCancelColor(int color) {
        mCancelTv.setTextColor(color);
        return this;
    }
    public TipDialog setOkListener(View.OnClickListener okListener) {
        mOkListener = okListener;
        return this;
    }
    public TipDialog setCancelListener(View.OnClickListener cancelListener) {
        mCancelListener = cancelListener;
        return this;
    }
    /**
     * Returns void, so unlike the other setters it cannot be chained.
     */
    public void setCustomDismiss(boolean customDismiss) {
        isCustomDismiss = customDismiss;
    }
}
