/*
 * Wraps the inflated toolbar layout, with a back icon, a close icon and a title, in a FrameLayout
 * and routes icon clicks to two single-method listener interfaces. init runs from every
 * constructor, so the three views exist before any setter is called, and setting a listener also
 * makes its icon visible.
 */
package com.student.safeDesktop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.student.safeDesktop.client.R;

public class XToolbar extends FrameLayout implements View.OnClickListener {
    private final String TAG = XToolbar.class.getSimpleName();
    ImageView mBack;
    ImageView mClose;

    TextView mTitle;
    private OnBackClickListener onBackClickListener;
    private OnCloseClickListener onCloseClickListener;

    public XToolbar(Context context) {
        this(context, null);
    }

    public XToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // Inflated without a parent, then added with MATCH_PARENT params so the layout fills this
        // frame whatever its own root params say.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.toolbar, null, false);

        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.mBack = view.findViewById(R.id.ivBack);
        this.mClose = view.findViewById(R.id.ivClose);
        this.mTitle = view.findViewById(R.id.tvTitle);

        mBack.setOnClickListener(this);
        mClose.setOnClickListener(this);

    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Registering a listener forces the back icon visible; passing null keeps it visible, but
     * clicks then do nothing.
     */
    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        if (mBack.getVisibility() != VISIBLE)
            mBack.setVisibility(VISIBLE);

        this.onBackClickListener = onBackClickListener;
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        if (mClose.getVisibility() != VISIBLE)
            mClose.setVisibility(VISIBLE);

        this.onCloseClickListener = onCloseClickListener;
    }

    /**
     * Lets callers hide the close icon again after setOnCloseClickListener has shown it.
     */
    public void setCloseVisibility(int visibility) {
        mClose.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        // Both icons share this handler; the view id picks the listener, and an unset listener
        // turns the click into a no-op.
        switch (view.getId()) {
            case R.id.ivBack:
                if (onBackClickListener != null) onBackClickListener.onClick();
                break;
            case R.id.ivClose:
                if (onCloseClickListener != null) onCloseClickListener.onClick();
                break;
        }
    }

    public interface OnBackClickListener {
        void onClick();
    }

    public interface OnCloseClickListener {
        void onClick();
    }
}
