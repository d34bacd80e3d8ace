/*
 * Builds the content view for a two-button popup about network access. The constructor inflates
 * the layout and sizes its inner LinearLayout to four fifths of the screen width by one third of
 * its height. Both buttons are routed to this view's onClick. In the shown code each button only
 * dismisses the Dialog registered through setDialog, so they behave the same, and different
 * handling of the answer would go in their separate cases.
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

import com.student.safeDesktop.client.R;
import com.student.safeDesktop.utils.LogUtil;

public class DialogRequestAccessNetwork extends FrameLayout implements OnClickListener{

	private Dialog mDialog = null;
	
    private Activity mContext;
	
	public DialogRequestAccessNetwork(Activity context)
	{
		super(context);
		mContext = context;
		View view = LayoutInflater.from(context).inflate(R.layout.request_access_network_dialog, this);

		LinearLayout dialogLayout = view.findViewById(R.id.request_access_network_dialog_Linear);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getCustomDialogWidth(),getCustomDialogHeight());
		dialogLayout.setLayoutParams(layoutParams);
		
		View cancel = view.findViewById(R.id.request_access_network_dialog_btn_true);
	    cancel.setOnClickListener(this);
	    
	    // The second button shares the single listener, and onClick tells the two apart by view
	    // id.
	    View setnet_false = view.findViewById(R.id.request_access_network_dialog_btn_false);
	    setnet_false.setOnClickListener(this);
	}
	
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.request_access_network_dialog_btn_true:
				
				// Dismissal needs setDialog to have been called first; otherwise the tap leaves
				// the popup open.
				if(mDialog != null){
					mDialog.dismiss();
				}
				
        		
				break;
			case R.id.request_access_network_dialog_btn_false:
				
				// Same guard as the first button, so an unset Dialog makes this tap a no-op too.
				if(mDialog != null){
					mDialog.dismiss();
				}
				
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
		// Four fifths of the display width, e.g. 800 pixels gives 640.
		int dialogWidth = width * 4 / 5;
		LogUtil.i("width", dialogWidth);
		return dialogWidth;
	}
	
	private int getCustomDialogHeight()
	{
		DisplayMetrics dm = new DisplayMetrics();  
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		int height = dm.heightPixels;
		// One third of the display height, truncated, e.g. 1000 pixels gives 333.
		int dialogHeight = height / 3;
		LogUtil.i("height", dialogHeight);
		return dialogHeight;
	}
	
}
