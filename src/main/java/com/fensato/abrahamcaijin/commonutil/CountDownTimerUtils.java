package com.fensato.abrahamcaijin.commonutil;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Countdown for a verification-code button. It is unclickable and gray while ticking, then
 * clickable and red again when finished.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    /**
     *
     * @param millisInFuture The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置验证码不可点击
        // Integer division truncates, so 59,500 ms left shows "59".
        mTextView.setText(millisUntilFinished /1000 + "秒后可重新发送");
        mTextView.setBackgroundResource(R.drawable.shape_verification_code_gray);
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的内容，并且让动态数字显示指定颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // Colours the first two characters red. That covers a two-digit number, but "9秒…" also
        // colours the "秒".
        spannableString.setSpan(colorSpan,0,2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //setSpan 之后字符串字体颜色会变化
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true); //设置获取验证码可点击
        mTextView.setBackgroundResource(R.drawable.shape_verification_code_red);
    }
    /**
     * Leaves mTextView unset. onTick and onFinish use it, so this form suits only subclasses that
     * override both.
     */
    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
