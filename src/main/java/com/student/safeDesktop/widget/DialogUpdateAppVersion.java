/*
 * Builds the content view for a popup announcing that a newer app version exists, reusing the
 * student id popup's layout with its own fixed text. On confirm it makes sure a download directory
 * exists under the external storage root and checks for a package file there. A missing file
 * brings up a short toast; otherwise installApk is called with the directory path. The URL given
 * to the constructor is only logged in the shown code, and exceptions in the confirm path are
 * caught and printed instead of propagating.
 */
package com.student.safeDesktop.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.student.safeDesktop.client.R;
import com.student.safeDesktop.utils.LogUtil;

import java.io.File;

public class DialogUpdateAppVersion extends FrameLayout implements OnClickListener{

	private Dialog mDialog = null;
	
	
    private Activity mContext;
    
    private TextView showStudentIdDialogDesc;
    
    private File apkFile;
    private String mUrl;
	
	public DialogUpdateAppVersion(Activity context,String url)
	{
		super(context);
		mContext = context;
		mUrl = url;
		// The student id layout is reused, so every view id below carries that layout's names.
		View view = LayoutInflater.from(context).inflate(R.layout.show_student_id_dialog, this);

		LinearLayout dialogLayout = view.findViewById(R.id.show_student_id_dialog_Linear);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getCustomDialogWidth(),getCustomDialogHeight());
		dialogLayout.setLayoutParams(layoutParams);
		
		View confirm = view.findViewById(R.id.show_student_id_dialog_btn_true);
		confirm.setOnClickListener(this);
		
		showStudentIdDialogDesc = view.findViewById(R.id.show_student_id_dialog_desc);
		
		showStudentIdDialogDesc.setText("发现版本已更新，请更新！");
	    
	}
	
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.show_student_id_dialog_btn_true:
				LogUtil.i("updateUrl11", mUrl);
                
				try {
					// The path is the external storage root plus a fixed subpath; mkdirs creates
					// any missing parent folders, and its result is not checked.
					String root = Environment.getExternalStorageDirectory().toString()+"/anhuitong/apk";
					File root_dir = new File(root);
					if(!root_dir.exists()){
						root_dir.mkdirs();
					}
					// The expected file is named after the package, with no extension, inside that
					// directory.
					apkFile=new File(root+"/com.student.safeDesktop.client");  
					
					
					if(!apkFile.exists())
					{
						LogUtil.i("无稳到文档", "无稳到文件夹");
						// Only a toast is shown when the file is absent; the popup stays open.
						Toast.makeText(mContext, getResources().getString(R.string.str_down_update_app), Toast.LENGTH_SHORT).show();
					}else{
						// Only the directory path is passed, while the file itself stays in the
						// apkFile field.
						installApk(root);
		        	}
				} catch (Exception e) {
					e.printStackTrace();
				} 
				
				break;
		}
	}

	private void installApk(String root) throws Exception {

		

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
		// One third of the display height, truncated, e.g. 1920 pixels gives 640.
		int dialogHeight = height / 3;
		LogUtil.i("height", dialogHeight);
		return dialogHeight;
	}
	
}
