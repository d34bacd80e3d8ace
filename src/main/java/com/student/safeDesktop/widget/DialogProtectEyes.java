/*
 * Builds the content view for a popup warning that the user's eyes are closer to the screen than a
 * given distance in centimetres. The constructor inflates the layout and sizes its inner
 * LinearLayout to four fifths of the screen width by one third of its height. It then fills the
 * description with the distance and hooks the confirm button. The button closes the Dialog passed
 * in through setDialog, so that call has to come before the user taps for the tap to do anything.
 */
package com.student.safeDesktop.widget;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.student.safeDesktop.client.R;
import com.student.safeDesktop.utils.LogUtil;

import java.text.DecimalFormat;

public class DialogProtectEyes extends FrameLayout implements OnClickListener{

	private Dialog mDialog = null;
	
    /**
     * The pattern "#" formats to a whole number with no decimals using half-even rounding, e.g.
     * 25.6 gives 26 and 24.5 gives 24.
     */
    private DecimalFormat df = new DecimalFormat("#");  
    private Activity mContext;
	
	public DialogProtectEyes(Activity context,Double distance)
	{
		super(context);
		mContext = context;
		View view = LayoutInflater.from(context).inflate(R.layout.protect_eyes_dialog, this);

		LinearLayout dialogLayout = view.findViewById(R.id.protect_eyes_dialog_Linear);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getCustomDialogWidth(),getCustomDialogHeight());
		dialogLayout.setLayoutParams(layoutParams);
		
		View cancel = view.findViewById(R.id.protect_eyes_dialog_btn_true);
	    cancel.setOnClickListener(this);
	    
	    TextView text = view.findViewById(R.id.protect_eyes_dialog_desc);
		// The same formatted distance appears twice in the message; distance must not be null,
		// since formatting a null object throws.
		text.setText("您的眼睛距离屏幕小于"+ df.format(distance)+"cm,为了保护您的眼睛，请与手机屏幕保持"+df.format(distance)+"cm以上的距离。");
	}
	
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.protect_eyes_dialog_btn_true:
				// Without a prior setDialog call the tap does nothing.
				if(mDialog != null)
					mDialog.dismiss();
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
		// Four fifths of the display width, e.g. 1080 pixels gives 864.
		int dialogWidth = width * 4 / 5;
		LogUtil.i("width", dialogWidth);
		return dialogWidth;
	}
	
	private int getCustomDialogHeight()
	{
		DisplayMetrics dm = new DisplayMetrics();  
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		int height = dm.heightPixels;
		// One third of the display height, truncated, e.g. 2340 pixels gives 780.
		int dialogHeight = height / 3;
		LogUtil.i("height", dialogHeight);
		return dialogHeight;
	}
	
}
