/*
 * Builds the content view for a popup whose only button opens the system accessibility settings
 * screen. The constructor inflates the layout into this FrameLayout and sizes its inner
 * LinearLayout to four fifths of the screen width by one third of its height. It then registers
 * itself as the button's click listener. The hosting Activity is kept so the settings screen can
 * be started for a result and so display metrics can be read.
 */
package com.student.safeDesktop.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.student.safeDesktop.client.R;
import com.student.safeDesktop.utils.LogUtil;

public class DialogCheckIsOpenGPS extends FrameLayout implements OnClickListener{

	private Dialog mDialog = null;
	
    private Activity mContext;
    
	
	public DialogCheckIsOpenGPS(Activity context)
	{
		super(context);
		mContext = context;
		// Passing this as root attaches the layout directly, so the returned view is this
		// FrameLayout and the lookups below search its children.
		View view = LayoutInflater.from(context).inflate(R.layout.open_gps_dialog, this);

		LinearLayout dialogLayout = view.findViewById(R.id.open_gps_dialog_Linear);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getCustomDialogWidth(),getCustomDialogHeight());
		dialogLayout.setLayoutParams(layoutParams);
		
		View cancel = view.findViewById(R.id.open_gps_dialog_btn_true);
	    cancel.setOnClickListener(this);
	}
	
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.open_gps_dialog_btn_true:
				Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);  
		        // Request code 0 comes back in the Activity's onActivityResult when the user
		        // leaves the settings screen; the popup does not close itself here.
		        mContext.startActivityForResult(intent,0);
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
		// Multiplying before dividing keeps integer precision: a 1080-pixel wide screen gives
		// 1080*4 = 4320, then 4320/5 = 864.
		int dialogWidth = width * 4 / 5;
		LogUtil.i("width", dialogWidth);
		return dialogWidth;
	}
	
	private int getCustomDialogHeight()
	{
		DisplayMetrics dm = new DisplayMetrics();  
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		int height = dm.heightPixels;
		// Integer division truncates: a 1920-pixel tall screen gives 640, a 1000-pixel one gives
		// 333.
		int dialogHeight = height / 3;
		LogUtil.i("height", dialogHeight);
		return dialogHeight;
	}
	
}
