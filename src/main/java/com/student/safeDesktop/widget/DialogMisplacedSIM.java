/*
 * Builds the content view for a popup that shows a caller-supplied message and a confirm button
 * whose action is handed to the caller. The constructor inflates the layout and sizes the inner
 * LinearLayout to four fifths of the screen width by one third of its height. It wires the button
 * to this view and keeps the description TextView so setMessage can replace its text later. A
 * confirm tap is forwarded to the OnConfirmListener given at construction, and this view dismisses
 * nothing itself.
 */
package com.student.safeDesktop.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.student.safeDesktop.client.R;
import com.student.safeDesktop.utils.LogUtil;

import java.io.File;
import java.text.DecimalFormat;

public class DialogMisplacedSIM extends FrameLayout implements OnClickListener{

	private Dialog mDialog = null;
	
    /**
     * Receives confirm taps; it may be null, in which case a tap is ignored.
     */
    private OnConfirmListener onConfirmListener;
    
    private DecimalFormat df = new DecimalFormat("#");  
    private Activity mContext;
    private TextView mTextView;
    
	
    public DialogMisplacedSIM(Activity context,OnConfirmListener listener)
	{
		super(context);
		
		mContext = context;
		
		onConfirmListener = listener;
		
		View view = LayoutInflater.from(context).inflate(R.layout.show_misplaced_sim_dialog, this);

		LinearLayout dialogLayout = view.findViewById(R.id.show_misplaced_sim_dialog_Linear);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getCustomDialogWidth(),getCustomDialogHeight());
		dialogLayout.setLayoutParams(layoutParams);
		
		View cancel = view.findViewById(R.id.show_misplaced_sim_dialog_btn_true);
	    cancel.setOnClickListener(this);
	    
	    
	    // Kept as a field because setMessage writes to it after construction, so it has to be
	    // looked up here before any setMessage call.
	    mTextView = view.findViewById(R.id.show_misplaced_sim_dialog_desc);
	}

    /**
     * Can be called any time after the constructor and replaces whatever text the layout defines.
     */
    public void setMessage(String message)
    {
    	mTextView.setText(message);
    }
    
    /**
     * Returns the app-specific pictures directory on external storage when storage is mounted and
     * that directory is available, otherwise the internal files directory. getExternalFilesDir can
     * return null even while storage reports mounted, which is why the inner check falls through
     * to internal storage.
     */
    private String getFileRoot(Context context) {  
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  
            File external = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);  
            if (external != null) {  
                return external.getAbsolutePath();  
            }  
        }  
        return context.getFilesDir().getAbsolutePath();  
    }  
	
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.show_misplaced_sim_dialog_btn_true:
				// The null check lets callers pass no listener without a crash on tap.
				if(onConfirmListener != null)
					onConfirmListener.onClick();
				break;
		}
	}

	public void setDialog(Dialog dialog)
	{
		this.mDialog  = dialog;
	}
	
	private int getCustomDialogWidth()
	{
		DisplayMetrics dm = new DisplayMetrics();  
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		int width = dm.widthPixels;
		// Four fifths of the display width in pixels, truncated, e.g. 720 wide gives 2880/5 = 576.
		int dialogWidth = width * 4 / 5;
		LogUtil.i("width", dialogWidth);
		return dialogWidth;
	}
	
	private int getCustomDialogHeight()
	{
		DisplayMetrics dm = new DisplayMetrics();  
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		int height = dm.heightPixels;
		// One third of the display height, truncated, e.g. 1280 tall gives 426.
		int dialogHeight = height / 3;
		LogUtil.i("height", dialogHeight);
		return dialogHeight;
	}
	
	/**
	 * Callback for the confirm button; it takes no arguments, so the listener has to hold whatever
	 * state it needs.
	 */
	public interface OnConfirmListener
	{
		void onClick();
	}
}
