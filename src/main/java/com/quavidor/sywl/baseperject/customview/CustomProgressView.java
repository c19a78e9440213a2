/*
 * Draws three layers in each onDraw: a pale track over the whole view, a red bar from the left
 * edge whose width is the stored fraction, and the label centred over both. setScales stores the
 * clamped fraction and the text, then calls invalidate so the view redraws.
 */
package com.quavidor.sywl.baseperject.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar filled to a fraction, with a label on it (e.g. the coupons left).
 */
public class CustomProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float scale;
    private String text = "";

    public CustomProgressView(Context context) {
        this(context, null);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** @param scale 0..1；超出范围或不是数字时取最近的端点（NaN 取 0） */
    public void setScales(float scale, String text) {
        // Clamps the fraction, so 1.4 becomes 1 and -0.2 becomes 0.
        this.scale = scale > 0 ? Math.min(scale, 1f) : 0f;
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFFFD6D6);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The bar's width is the view width times the fraction, so a 300 px view at 0.25 gets a 75
        // px bar.
        rect.set(0, 0, getWidth() * scale, getHeight());
        paint.setColor(0xFFFF4A4A);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(getHeight() * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Moves the baseline so the middle of the glyphs sits at half the height; ascent is
        // negative, so the shift is downward.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
