/*
 * Builds a RecyclerView list of app labels and icons for a set of package names, with the
 * PackageManager lookups done off the main thread. onCreate gives the adapter the same list that a
 * thread-pool task later fills. When the task has finished the loop, it sends handler message 100,
 * and the adapter is refreshed on the handler's thread. doBlur works the same way: it stores the
 * wallpaper bitmap in blurBmp and sends message 101, which applies that bitmap as the llBg
 * background.
 */
package com.student.safeDesktop.negativepage.activity;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.negativepage.adapter.DisableAppAdapter;
import com.student.safeDesktop.negativepage.bean.AppSimpleInfo;
import com.student.safeDesktop.utils.LogUtils;
import com.student.safeDesktop.utils.SharedPrefaceUtils;
import com.student.safeDesktop.utils.ThreadPoolUtils;
import com.student.safeDesktop.utils.constant;
import com.student.safeDesktop.views.XToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@Deprecated
public class DisableAppActivity extends AppCompatActivity {

    private XToolbar mToolbar;

    private RecyclerView rvDisableAppList;
    private DisableAppAdapter mDisableAppAdapter;
    private ArrayList<AppSimpleInfo> mDisableAppList;
    private LinearLayout llBg;
    private Bitmap blurBmp;
    private ThreadPoolUtils threadPoolUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disable_app_list);

        mToolbar = findViewById(R.id.toolBar);
        mToolbar.setTitle("应用禁用列表");

        llBg = findViewById(R.id.llBg);

        rvDisableAppList = findViewById(R.id.rvDisableAppList);
        rvDisableAppList.setLayoutManager(new LinearLayoutManager(this));
        mDisableAppList = new ArrayList<>();
        // The adapter holds this same list object, so notifyDataSetChanged is enough to show what
        // the task appends.
        mDisableAppAdapter = new DisableAppAdapter(mDisableAppList);
        rvDisableAppList.setAdapter(mDisableAppAdapter);

        threadPoolUtils = new ThreadPoolUtils(1, 5);
        // Runs on the pool thread. It does all the label and icon lookups here and touches the UI
        // only through message 100 after the loop. The returned string is not read, because
        // submit's result is discarded.
        Callable call = () -> {
            List<String> controlArray = getControl();
            for (String packageName : controlArray) {
                AppSimpleInfo appSimpleInfo = new AppSimpleInfo();
                appSimpleInfo.setPackageName(packageName);
                appSimpleInfo.setAppName(getAppName(DisableAppActivity.this, packageName));
                appSimpleInfo.setAppIcon(getIcon(DisableAppActivity.this, packageName));
                mDisableAppList.add(appSimpleInfo);
            }
            handler.sendEmptyMessage(100);
            return "执行完了";
        };

        threadPoolUtils.submit(call);

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    mDisableAppAdapter.notifyDataSetChanged();
                    break;

                case 101:
                    llBg.setBackground(new BitmapDrawable(blurBmp));
                    break;
            }
        }
    };

    private void doBlur() {

        Callable call = () -> {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(DisableAppActivity.this);
            //获取壁纸
            Drawable wallpaperDrawable = wallpaperManager.getDrawable();
            // The cast requires the wallpaper drawable to be a BitmapDrawable. Any other type
            // throws inside the task, and message 101 is then never sent.
            blurBmp = ((BitmapDrawable) wallpaperDrawable).getBitmap();
            handler.sendEmptyMessage(101);
            return null;
        };
        threadPoolUtils.submit(call);
    }

    /**
     * Returns the label the PackageManager reports, or the placeholder "未知应用" when
     * getApplicationInfo throws because the package is not installed.
     */
    private String getAppName(Context context,String packageName)
    {
        String appName="未知应用";
        PackageManager pm=context.getPackageManager();
        try {
            ApplicationInfo applicationInfo=pm.getApplicationInfo(packageName, 0);
            if(applicationInfo!=null){
                appName= (String) pm.getApplicationLabel(applicationInfo);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    private Drawable getIcon(Context context, String packageName){
        ApplicationInfo info=null;
        PackageManager pm=null;
        try {
             pm = context.getApplicationContext()
                    .getPackageManager();
            info= pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return pm.getApplicationIcon(info);//得到图标信息
    }

    /**
     * Reads lastStrategy from Hawk, defaulting to an empty string, only to log it, and also reads
     * the mIn flag. Both branches return the same new empty list, so the onCreate loop adds
     * nothing.
     */
    public List<String> getControl() {
        String lastStrategy = Hawk.get("lastStrategy", "");
        LogUtils.e("judgeTime", "action:" + lastStrategy);
        boolean flag = SharedPrefaceUtils.getBoolean("mIn");

        List<String> controlBeen = new ArrayList<>();
        if (flag) {
            return controlBeen;
        } else {
          return controlBeen;
        }
    }

    /**
     * Starts with "3" when action contains id and "4" otherwise, then lets the foreground package
     * override that. Settings and this client give "3". The dialer, contacts and messaging
     * packages give "3" only when STRATEGY_SELF_STUDY_MODE contains id. The camera gives "4" only
     * when id equals STRATEGY_BLANK_SCREEN_MODE. contains is a substring test, so id "1" against
     * action "12" yields "3".
     */
    private String getState(String action, String id, String topActivity) {
        String state = action.contains(id) ? "3" : "4";
        if("com.android.settings".equals(topActivity)){
            state = "3";
        }else if(constant.STRATEGY_SELF_STUDY_MODE.contains(id) && ("com.android.dialer".equals(topActivity) ||
                "com.android.contacts".equals(topActivity) ||
                "com.huawei.contacts".equals(topActivity) ||
                "com.android.mms".equals(topActivity))) {
            state = "3";
        }else if("com.android.camera".equals(topActivity) && constant.STRATEGY_BLANK_SCREEN_MODE.equals(id)){
            state = "4";
        }else if("com.student.safeDesktop.client".equals(topActivity)){
            state = "3";
        }
        return state;
    }

    @Override
    protected void onDestroy() {
        // Drops queued messages before clearing the reference, so a pending 100 or 101 no longer
        // reaches this destroyed activity's views.
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        handler=null;
    }
}
