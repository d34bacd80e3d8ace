/*
 * Builds the content view for a one-button popup that displays a message passed to its
 * constructor. The constructor inflates the layout and sizes its inner LinearLayout to four fifths
 * of the screen width by one third of its height. It then sets the message text and hooks the
 * confirm button. The confirm tap dismisses the Dialog stored by setDialog without a null guard,
 * so setDialog must be called before the popup is shown.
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

public class DialogShowStudentOnlyNum extends FrameLayout implements OnClickListener{

	private Dialog mDialog = null;
	
    private Activity mContext;

    private TextView showStudentIdDialogDesc;
    
    public DialogShowStudentOnlyNum(Activity context,String message)
	{
		super(context);
		
		mContext = context;
		View view = LayoutInflater.from(context).inflate(R.layout.show_student_id_dialog, this);

		LinearLayout dialogLayout = view.findViewById(R.id.show_student_id_dialog_Linear);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getCustomDialogWidth(),getCustomDialogHeight());
		dialogLayout.setLayoutParams(layoutParams);
		
		View cancel = view.findViewById(R.id.show_student_id_dialog_btn_true);
	    cancel.setOnClickListener(this);
	    
	    showStudentIdDialogDesc = view.findViewById(R.id.show_student_id_dialog_desc);
		
	    // The text is set once here, and no method of this class changes it afterwards.
	    showStudentIdDialogDesc.setText(message);

	}
	
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.show_student_id_dialog_btn_true:
				
				// Relies on setDialog having stored a Dialog; with none, this line throws a
				// NullPointerException.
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
		// Four fifths of the display width, e.g. 1440 pixels gives 1152.
		int dialogWidth = width * 4 / 5;
		LogUtil.i("width", dialogWidth);
		return dialogWidth;
	}
	
	private int getCustomDialogHeight()
	{
		DisplayMetrics dm = new DisplayMetrics();  
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		int height = dm.heightPixels;
		// One third of the display height, truncated, e.g. 2560 pixels gives 853.
		int dialogHeight = height / 3;
		LogUtil.i("height", dialogHeight);
		return dialogHeight;
	}
	
	
}
