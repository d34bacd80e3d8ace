/*
 * Shows a full-screen, non-cancellable QR-code dialog over its owner Activity, and asks other
 * components for a fresh code by posting sticky EventBus BaseEvents. Codes arrive through
 * setQrCode, which renders the content to PNG bytes and hands them to mHandler, and through
 * setQRtimeUp, which swaps in a refresh picture; the handler applies both on its own thread. While
 * registered as a NetStateChangeObserver, it shows a disconnection picture when the network drops
 * and posts a restart event when the network returns. ivQrCode is disabled while a code is shown
 * and re-enabled with the refresh or disconnection picture, so a tap on it then asks for a new
 * code.
 */
package com.student.safeDesktop.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.eventbus.BaseEvent;
import com.student.safeDesktop.http.network.NetStateChangeObserver;
import com.student.safeDesktop.http.network.NetStateChangeReceiver;
import com.student.safeDesktop.http.network.NetworkType;
import com.student.safeDesktop.ui.qrcode.MyCaptureActivity;
import com.student.safeDesktop.utils.ThreadPoolUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;

public class Dialog_ShowQRCode extends Dialog implements View.OnClickListener, NetStateChangeObserver {
    /**
     * Set only when the back icon closes the dialog, and read through getStatus; nothing in this
     * class sets it back to false.
     */
    boolean showStatus = false;
    private ImageView ivQrCode, icon_back;
    private TextView tv_version;
    private TextView tv_bind_exit;
    private TextView tvRefreshQrCode;
    private ThreadPoolUtils threadPoolUtils;
    private Context context;
    /**
     * Starts true and turns false in onNetDisconnected, so onNetConnected posts a restart event
     * only for the first connect after a drop, not for every connected callback.
     */
    private boolean isNet = true;
    /**
     * Message codes for mHandler: UPDATE_QR_CODE carries PNG bytes in obj, and TIME_UP_QR_CODE
     * carries nothing.
     */
    private final int UPDATE_QR_CODE = 1001;
    private final int TIME_UP_QR_CODE = 1002;
    private TextView tv_scan_qr;
    private View tv_error_exit;
    private int mLongClickNum;
    private Activity mActivity;
    private WebView wb_clear;

    public Dialog_ShowQRCode(@NonNull Context context) {
        super(context, R.style.transparentDialog);
        // The context must be an Activity, or this cast throws ClassCastException; the Activity is
        // used later for Glide, resources, finishing and starting the scanner.
        mActivity = (Activity) context;
        this.context = context;
        setOwnerActivity(mActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android rejects window features requested after content is set, so this call has to come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_qrcode);
        // initView must follow setContentView, because its findViewById calls look up views in the
        // inflated layout.
        initView();
        // 设置点击屏幕Dialog不消失
        setCanceledOnTouchOutside(false);
        //返回键不消失
        setCancelable(false);
        // 透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //全屏
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        threadPoolUtils = new ThreadPoolUtils(1, 5);
    }

    private void initView() {
        ivQrCode = findViewById(R.id.ivQrCode);
        tv_version = findViewById(R.id.tv_version);
        tv_bind_exit = findViewById(R.id.tv_bind_exit);
        tvRefreshQrCode = findViewById(R.id.tvRefreshQrCode);
        icon_back = findViewById(R.id.icon_back);
        tv_scan_qr = findViewById(R.id.tv_scan_qr);
        tv_error_exit = findViewById(R.id.tv_error_exit);
        tv_version.setText("版本号 : 4.0.5");

        tvRefreshQrCode.setOnClickListener(this);
        icon_back.setOnClickListener(this);
        tv_bind_exit.setOnClickListener(this);
        tv_scan_qr.setOnClickListener(this);
        ivQrCode.setOnClickListener(this);
        // This registration is undone only in dismiss(), so the dialog keeps getting network
        // callbacks until it is dismissed; show() registers it again on a later show.
        NetStateChangeReceiver.registerObserver(this);
        mLongClickNum = 0;
        tv_error_exit.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mLongClickNum++;
                // 长按超过5次时故意触发崩溃
                if (mLongClickNum > 5) {
                    mLongClickNum = 0;
                    int i = 1 / 0;
                }
                // Returning false leaves the long press unconsumed, so the view's own long-click
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        NetStateChangeReceiver.unRegisterObserver(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back: {
                // The exit button dismisses without setting this flag, so getStatus lets the owner
                // tell the two ways of closing apart.
                showStatus = true;
                dismiss();
                break;
            }
            case R.id.ivQrCode: {
                // The tap only arrives while ivQrCode is enabled, after a time-up or disconnection
                // picture. Online, it asks for a new code. Offline, checkNet has already shown a
                // toast, and the disconnection picture is loaded again.
                if (checkNet()) {
                    EventBus.getDefault().postSticky(new BaseEvent("stop_restart_qr_code"));
                } else {
                    ivQrCode.setEnabled(true);
                    Glide.with(mActivity).load(R.mipmap.code_disconnection).into(ivQrCode);
                }
                break;
            }
            case R.id.tvRefreshQrCode: {
                // The refresh text posts the same event without checking the network first.
                EventBus.getDefault().postSticky(new BaseEvent("stop_restart_qr_code"));
                break;
            }
            case R.id.tv_bind_exit: // 退出按钮
                dismiss();
                // Dismissing first removes the network observer and closes the window before the
                // owner Activity is finished.
                mActivity.finish();
                break;
            case R.id.tv_scan_qr: {
                Toast.makeText(getContext(), "扫描关联学校二维码", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mActivity, MyCaptureActivity.class);
                // The scan result goes to the owner Activity's onActivityResult with request code
                // 1001, not to this dialog.
                mActivity.startActivityForResult(intent, 1001);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Can be called from any thread. It encodes content into a 500 by 500 QR bitmap with the app
     * logo drawn in, compresses it to PNG bytes, and posts them to mHandler, which applies them on
     * its own thread. Any exception is printed and leaves the current picture unchanged.
     */
    public void setQrCode(final String content) {
        try {
            Log.d("setQrCode", content);
            Bitmap bitmap = CodeUtils.createImage(content, 500, 500, BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.icon_logo));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();//新建一个字节数组输出流
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);//bitmap输出流
            byte[] buffer = baos.toByteArray();
            Message msg = new Message();
            msg.what = UPDATE_QR_CODE;
            msg.obj = buffer;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the time-up message so the expired-code picture is set on mHandler's thread; callers
     * on a worker thread can use it.
     */
    public void setQRtimeUp() {
        try {
            Message msg = new Message();
            msg.what = TIME_UP_QR_CODE;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getStatus() {
        return showStatus;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case UPDATE_QR_CODE:
                    // The view is disabled before the Activity check, so taps on ivQrCode are
                    // ignored even when the picture is not loaded.
                    ivQrCode.setEnabled(false);
                    Log.e("QRCode", msg.obj.toString());
                    // Glide.with throws for a destroyed Activity, so the load is skipped once the
                    // owner is finishing or destroyed.
                    if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed())
                        return;
                    Log.e("QRCode", "mActivity" + mActivity);
                    Glide.with(mActivity).load((byte[]) msg.obj).apply(new RequestOptions().error(R.drawable.icon_wrong_answer)).into(ivQrCode);
                    break;
                case TIME_UP_QR_CODE:
                    // Enabling the view turns a tap on the refresh picture into a request for a
                    // new code through onClick.
                    ivQrCode.setEnabled(true);
                    if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed())
                        return;
                    Glide.with(mActivity).load(R.mipmap.code_refresh).into(ivQrCode);
                    break;
                default:
                    break;
            }
        }
    };

    public interface OnClickCallBack {
        void onClick();
    }

    @Override
    public void show() {
        // Showing a window for a finishing or destroyed Activity would fail, so the call returns
        // here, and nothing is registered or posted.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed())
            return;
        super.show();
        NetStateChangeReceiver.registerObserver(this);
        Log.i("QRCode", "qrcode show()" + mActivity);
        if (checkNet()) {
            Log.e("safeLogin", "发送广播重新启动，qrcode show()");
            EventBus.getDefault().postSticky(new BaseEvent("stop_restart_qr_code"));
        } else {
            Log.e("safeLogin", "没有网络，qrcode show()");
            ivQrCode.setEnabled(true);
            Glide.with(mActivity).load(R.mipmap.code_disconnection).into(ivQrCode);
        }
    }

    /**
     * Returns true for any connected active network, whatever its type; the three branches differ
     * only in their comments. With no active network, or one that is not connected, it shows a
     * toast and returns false, so each offline call from show or onClick pops a toast.
     */
    private Boolean checkNet() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                //手机wifi连接
                return true;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                //手机移动网络连接
                return true;
            } else {
                //手机有网络连接
                return true;
            }
        } else {
            Toast.makeText(context, "当前没有网络", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void onNetDisconnected() {
        // Exceptions are swallowed, so a failure here, such as Glide rejecting a destroyed
        // Activity, does not reach the receiver that calls this method.
        try {
            Log.e("NetConnected", "无网络");
            isNet = false;
            ivQrCode.setEnabled(true);
            Glide.with(mActivity).load(R.mipmap.code_disconnection).into(ivQrCode);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNetConnected(NetworkType netWorkType) {
        Log.e("NetConnected", "网络状态：" + netWorkType.toString());
        // Posts restart_qr_code, a different event from the stop_restart_qr_code posted elsewhere,
        // and only on the first connect after a drop.
        if (!isNet) {
            isNet = true;
            EventBus.getDefault().postSticky(new BaseEvent("restart_qr_code"));
        }
    }
}
