/*
 * An EditText that draws its content as a row of equal cells, one character per cell, separated by
 * vertical dividers. Colours, widths and the cell count come from styled attributes, with resource
 * defaults, when the view is constructed. onTextChanged stores the current text and its length and
 * requests a redraw. onDraw then lays out the dividers and characters from the view's current
 * width and height. The setters update the matching field and paint, then invalidate so the next
 * draw picks up the change.
 */
package com.quavidor.sywl.baseperject;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * @Description: 数字码输入view
 */


public class NumberCodeView extends EditText {
    /**
     * Paint for the characters, filled, with colour and stroke width taken from the numberCode
     * attributes.
     */
    private Paint numberCodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);   //数字画笔
    /**
     * Paint for the dividers; onDraw resets its colour and stroke width on every draw.
     */
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);       //边框画笔
    private final int defaultSplitLineWidth = 1;                        //分割线宽度
    private int borderColor;                        //边框颜色
    private float borderWidth;                      //边框宽度
    private float borderRadius;                     //边框圆角半径
    private int numberCodeLength;                    //数字码长度
    private int numberCodeColor;                    //数字颜色
    private float numberCodeWidth;                   //数字画笔宽度
    private float numberCodeRadius;                  //数字半径
    /**
     * Length of inputText, kept alongside it so onDraw knows how many cells to fill.
     */
    private int textLength;                         //输入框文字个数
    private CharSequence inputText;                 //输入内容



    public NumberCodeView(Context context) {
        this(context, null);
    }

    public NumberCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberCodeView(Context context, AttributeSet attrs, int defStyle) {
        // With defStyle 0 and null attrs, every value below falls back to its resource default.
        super(context, attrs, defStyle);
        Resources resources = getResources();
        int defaultBorderColor = resources.getColor(R.color.line_color);
        float defaultBorderWidth = resources.getDimension(R.dimen.view_dimen_1);
        float defaultBorderRadius = resources.getDimension(R.dimen.view_dimen_6);
        int defaultnumberCodeColor = resources.getColor(R.color.normal_text_color);
        float defaultnumberCodeWidth = resources.getDimension(R.dimen.view_dimen_6);
        float defaultnumberCodeRadius = resources.getDimension(R.dimen.view_dimen_6);
        // Unset attributes fall back to the resource defaults read above; the cell count defaults
        // to 4.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NumberCodeView, 0, 0);
        try {
            borderColor = typedArray.getColor(R.styleable.NumberCodeView_borderColor, defaultBorderColor);
            borderWidth = typedArray.getDimension(R.styleable.NumberCodeView_borderWidth, defaultBorderWidth);
            borderRadius = typedArray.getDimension(R.styleable.NumberCodeView_borderRadius, defaultBorderRadius);
            numberCodeLength = typedArray.getInt(R.styleable.NumberCodeView_numberCodeLength, 4);
            numberCodeColor = typedArray.getColor(R.styleable.NumberCodeView_numberCodeColor, defaultnumberCodeColor);
            numberCodeWidth = typedArray.getDimension(R.styleable.NumberCodeView_numberCodeWidth, defaultnumberCodeWidth);
            numberCodeRadius = typedArray.getDimension(R.styleable.NumberCodeView_numberCodeRadius, defaultnumberCodeRadius);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a lookup throws.
            typedArray.recycle();
        }

        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        numberCodePaint.setStrokeWidth(numberCodeWidth);
        numberCodePaint.setStyle(Paint.Style.FILL);
        numberCodePaint.setColor(numberCodeColor);
        // 设置单行
        setSingleLine(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only the dividers and characters drawn here appear, not
        // the EditText's own text rendering.
        int parentWidth = getWidth();
        int parentHeight = getHeight();
        // 绘制分割线
        borderPaint.setColor(borderColor);
        // Dividers always use the fixed 1-pixel width, replacing the stroke width set from
        // borderWidth.
        borderPaint.setStrokeWidth(defaultSplitLineWidth);
        for (int i = 1; i < numberCodeLength; i++) {
            // Integer division: width 400 with 4 cells puts boundaries at 100, 200 and 300; a zero
            // cell count would divide by zero.
            float widthPerPwd = parentWidth * i / numberCodeLength;
            canvas.drawRect(widthPerPwd, 0, widthPerPwd, parentHeight, borderPaint);
        }
        // 每个字符在其格子中的水平中心位置
        float centerY = parentHeight / 2;
        // Half a cell width in whole pixels: width 400 and 4 cells give 50, so characters are
        // drawn at x = 50, 150, 250, 350.
        float interval = parentWidth / numberCodeLength / 2;
        for (int i = 0; i < textLength; i++) {
            float centerX = parentWidth * i / numberCodeLength + interval;
            if(inputText != null){
                // Reads one character per cell; i stays below textLength, which was taken from the
                // same text as inputText.
                String pass=inputText.charAt(i)+"";
                canvas.drawText(pass, centerX, centerY, numberCodePaint);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Updated before invalidate so the redraw sees the new text and length together.
        textLength = text.toString().length();
        inputText=text;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }


    public int getnumberCodeLength() {
        return numberCodeLength;
    }

    /**
     * Must stay positive, because onDraw divides the width by this value.
     */
    public void setnumberCodeLength(int numberCodeLength) {
        this.numberCodeLength = numberCodeLength;
        invalidate();
    }

    public int getnumberCodeColor() {
        return numberCodeColor;
    }

    public void setnumberCodeColor(int numberCodeColor) {
        this.numberCodeColor = numberCodeColor;
        numberCodePaint.setColor(numberCodeColor);
        invalidate();
    }

    public float getnumberCodeWidth() {
        return numberCodeWidth;
    }

    /**
     * Sets the stroke width of the character paint, which is filled.
     */
    public void setnumberCodeWidth(float numberCodeWidth) {
        this.numberCodeWidth = numberCodeWidth;
        numberCodePaint.setStrokeWidth(numberCodeWidth);
        invalidate();
    }

    public float getnumberCodeRadius() {
        return numberCodeRadius;
    }

    public void setnumberCodeRadius(float numberCodeRadius) {
        this.numberCodeRadius = numberCodeRadius;
        invalidate();
    }
}
