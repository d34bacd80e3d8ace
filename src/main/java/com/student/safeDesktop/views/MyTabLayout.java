/*
 * Draws a two-segment switch by hand: a rounded background across the full width, a rounded
 * highlight over the selected half, and both titles centred in their halves, with the selected
 * title in selectedTextColor. position decides which half is highlighted. rect holds the highlight
 * bounds; it is set on the first draw, once the size is known, and afterwards only by setPosition.
 * A tap on the unselected half only reports that half to the OnPositionClickListener, so the
 * highlight moves only when a caller then invokes setPosition.
 */
package com.student.safeDesktop.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.student.safeDesktop.client.R;

public class MyTabLayout extends View {
    private final String TAG = MyTabLayout.class.getSimpleName();
    private int backgroundColor;
    private int foregroundColor;
    private int normalTextColor;
    private int selectedTextColor;
    private String leftTitle;
    private String rightTitle;
    private Position position = Position.LEFT;//默认为左边
    private RectF rect;
    private Context context;
    private float mDefaultRound[];//默认所有角的圆角大小
    private Paint mPaint;
    private Path mPath;
    private TextPaint mTextPaint;
    private OnPositionClickListener onPositionClickListener;
    private boolean first = true;//第一次初始化
    private Interpolator startInterpolator;
    private Interpolator endInterpolator;

    public MyTabLayout(Context context) {
        this(context, null);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attrs is null for the one-argument constructor, and then each colour falls back to its
        // default and each title to its fallback text; an empty title is replaced the same way.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTabLayout);
        backgroundColor = typedArray.getColor(R.styleable.MyTabLayout_backgroundColor, Color.parseColor("#183f33"));
        foregroundColor = typedArray.getColor(R.styleable.MyTabLayout_foregroundColor, Color.parseColor("#00c183"));
        normalTextColor = typedArray.getColor(R.styleable.MyTabLayout_normalTextcolor, Color.parseColor("#252527"));
        selectedTextColor = typedArray.getColor(R.styleable.MyTabLayout_selectedTextcolor, Color.parseColor("#ffffff"));
        leftTitle = typedArray.getString(R.styleable.MyTabLayout_leftTitle);
        if (leftTitle == null || leftTitle.isEmpty()) {
            leftTitle = "左边";
        }
        rightTitle = typedArray.getString(R.styleable.MyTabLayout_rightTitle);
        if (rightTitle == null || rightTitle.isEmpty()) {
            rightTitle = "右边";
        }


        // TypedArray must be recycled once all its values are read.
        typedArray.recycle();
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPath = new Path();
        mPaint.setAntiAlias(true);
        mTextPaint = new TextPaint();
        // Text size 38 and the corner radius 45 are raw pixels, so neither scales with screen
        // density.
        mTextPaint.setTextSize(38);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        rect = new RectF();
        // Eight values give the x and y radius of each corner, in the order top-left, top-right,
        // bottom-right, bottom-left.
        mDefaultRound = new float[]{45, 45, 45, 45, 45, 45, 45, 45};
        startInterpolator = new AccelerateInterpolator();
        endInterpolator = new DecelerateInterpolator();
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
        invalidate();
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
        invalidate();
    }

    public void setPosition(Position position) {
        // Setting the current position again returns at once, without a redraw.
        if (this.position == position) {
            return;
        }
        this.position = position;
        // Halves use integer division: a view 301 px wide gives 150, so the right half starts at
        // 150 and spans 151 px. Before layout getWidth() is 0, but the first onDraw recomputes
        // rect from position anyway.
        if (position == Position.LEFT) {
            rect.left = 0;
            rect.top = 0;
            rect.right = getWidth() / 2;
            rect.bottom = getHeight();
            mDefaultRound[0] = 45;
            mDefaultRound[1] = 45;
            mDefaultRound[2] = 45;
            mDefaultRound[3] = 45;
            mDefaultRound[4] = 45;
            mDefaultRound[5] = 45;
            mDefaultRound[6] = 45;
            mDefaultRound[7] = 45;
        } else {
            rect.left = getWidth() / 2;
            rect.top = 0;
            rect.right = getWidth();
            rect.bottom = getHeight();
            mDefaultRound[0] = 45;
            mDefaultRound[1] = 45;
            mDefaultRound[2] = 45;
            mDefaultRound[3] = 45;
            mDefaultRound[4] = 45;
            mDefaultRound[5] = 45;
            mDefaultRound[6] = 45;
            mDefaultRound[7] = 45;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制背景
        mPaint.setColor(backgroundColor);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), 45, 45, mPaint);

        // The size is known only after layout, so the first draw sets the highlight to the half
        // that position names.
        if (first) {
            first = false;
            rect.left = position == Position.LEFT ? 0 : getWidth() / 2;
            rect.top = 0;
            rect.right = position == Position.LEFT ? getWidth() / 2 : getWidth();
            rect.bottom = getHeight();
        }

        //绘制选中区域
        mPaint.setColor(foregroundColor);
        mPath.reset();
        mPath.addRoundRect(rect, mDefaultRound, Path.Direction.CW);
        canvas.drawPath(mPath, mPaint);

        //绘制文字
        //计算baseline，使文字垂直居中
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Offset from the vertical centre to the baseline. With top = -40 and bottom = 10, the
        // text box is 50 tall, giving 25 - 10 = 15, so in a 90 px tall view the text is drawn at y
        // = 45 + 15 = 60.
        float baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float distance = baseline + getHeight() / 2f;
        if (position == Position.LEFT) {//选中左边
            mTextPaint.setColor(normalTextColor);
            // Integer arithmetic: a 302 px view gives 302 / 4 = 75, so the right title is centred
            // at 75 * 3 = 225 rather than 226.5, and the left title at 75.
            canvas.drawText(rightTitle, getWidth() / 4 * 3, distance, mTextPaint);
            mTextPaint.setColor(selectedTextColor);
            canvas.drawText(leftTitle, getWidth() / 4, distance, mTextPaint);


        } else {//选中右边
            mTextPaint.setColor(selectedTextColor);
            canvas.drawText(rightTitle, getWidth() / 4 * 3, distance, mTextPaint);
            mTextPaint.setColor(normalTextColor);
            canvas.drawText(leftTitle, getWidth() / 4, distance, mTextPaint);

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        int action = event.getAction();
        // Only ACTION_UP is acted on. Every other action, ACTION_DOWN included, reaches the final
        // return true, and consuming the down event is what makes the later up event arrive.
        if (action == MotionEvent.ACTION_UP) {
            if (x < getWidth() / 2f) {
                // A tap on the unselected half only notifies the listener, and nothing happens if
                // none is set. A tap on the half already selected goes to View's own handling.
                if (position != Position.LEFT) {
                    if (onPositionClickListener != null) {
                        onPositionClickListener.onClick(Position.LEFT);
                    }
                } else {
                    return super.onTouchEvent(event);
                }
            } else {
                if (position != Position.RIGHT) {
                    if (onPositionClickListener != null) {
                        onPositionClickListener.onClick(Position.RIGHT);
                    }
                } else {
                    return super.onTouchEvent(event);
                }
            }
        }

        return true;
    }

    public void setOnPositionClickListener(OnPositionClickListener onPositionClickListener) {
        this.onPositionClickListener = onPositionClickListener;
    }

    public interface OnPositionClickListener {
        void onClick(Position position);
    }

    public enum Position {
        LEFT,//选中左边 默认
        RIGHT//选中右边
    }
}
