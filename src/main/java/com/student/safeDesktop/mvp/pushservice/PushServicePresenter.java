/*
 * Fetches the student device's policies from the parent-system server and either hands them to the
 * push-service view or applies them on the spot. Each method sends one asynchronous GET or POST
 * through OkHttpHelper and does its work in the callback. User, school, fence and platform results
 * go to the view, while disallowed apps, system-app lists and uninstall bans are written to Hawk
 * or passed to MobileControlUtil. GetUserPolicy is the widest path: it rebuilds the stored time
 * policies, resets alarms and then chains into GetSchoolAppList and GetCanUseAppList. Most
 * failures are only logged.
 */
package com.student.safeDesktop.mvp.pushservice;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.bean.req.PlatformPolicyReq;
import com.student.safeDesktop.http.request.ReceiveMsgCallbackReqEntity;
import com.student.safeDesktop.bean.resp.AppVpnDisabledResp;
import com.student.safeDesktop.bean.resp.BanUninstallResp;
import com.student.safeDesktop.bean.resp.CanUseAppResp;
import com.student.safeDesktop.bean.resp.DisableSysAppResp;
import com.student.safeDesktop.http.response.HolidaysResp;
import com.student.safeDesktop.bean.resp.PlatformPolicyResp;
import com.student.safeDesktop.bean.resp.SafePolicyNewResp;
import com.student.safeDesktop.bean.resp.SchoolUseAppResp;
import com.student.safeDesktop.bean.resp.UserPolicyResp;
import com.student.safeDesktop.bean.resp.UserTelResp;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.db.bean.TimePocilyEntity;
import com.student.safeDesktop.db.dao.TimePocilyEntityDaoCst;
import com.student.safeDesktop.eventbus.BaseEvent;
import com.student.safeDesktop.eventbus.UpdateSchoolRail;
import com.student.safeDesktop.http.okhttp.OkHttpHelper;
import com.student.safeDesktop.http.okhttp.callback.ResultCallback;
import com.student.safeDesktop.http.okhttp.request.RequestParams;
import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.utils.LogUtils;
import com.student.safeDesktop.utils.SharedPrefaceUtils;
import com.student.safeDesktop.utils.mobileControlUtils.MobileControlUtil;
import com.student.safeDesktop.receiver.AlarmReceiver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushServicePresenter implements PushServiceContract.Present {

    /**
     * Set once at construction and used by every callback that reports results.
     */
    private PushServiceContract.View mView;

    public PushServicePresenter(PushServiceContract.View view) {
        mView = view;
    }

    @Override
    public void GetUserTelList(Context context) {
        RequestParams requestParams = new RequestParams();
        String url = "https://parentsystem.example/app/v1/familyNumber/queryByUserId";
        OkHttpHelper.GetRequest(url, requestParams, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // Only a non-null parse result reaches the view; a failed request just logs, and
                // the view hears nothing.
                UserTelResp tels = JSON.parseObject(response.toString(), UserTelResp.class);
                if (tels != null) {
                    mView.GetUserTelListSuccess(tels);
                }
            }

            @Override
            public void onFailure(Object error) {
                Log.e("okhttp", "获取用户亲情号码失败");
            }
        });
    }

    @Override
    public void GetSchoolAppList(Context context) {
        RequestParams requestParams = new RequestParams();
        // The student id comes from Hawk under "studentId" and is sent as the userId query
        // parameter.
        String userId = Hawk.get("studentId");
        requestParams.put("userId", userId);
        String url = "https://parentsystem.example/app/v1/appControl/list";
        OkHttpHelper.GetRequest(url, requestParams, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The response is parsed as a JSON array, and the resulting list goes directly to
                // the view.
                List<SchoolUseAppResp> schoolUseAppResps = JSON.parseArray(response.toString(), SchoolUseAppResp.class);
                mView.GetSchoolAppListSuccess(schoolUseAppResps);
            }

            @Override
            public void onFailure(Object error) {
                Log.e("okhttp", "获取学校可用App失败");
            }
        });
    }

    /**
     * Asks which apps may be used for the given fence value; GetUserPolicy passes either "In" or
     * "Out" here.
     */
    @Override
    public void GetCanUseAppList(Context context, String fence) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("fence", fence);
        String url = "https://parentsystem.example/app/v1/family/policy/useApp";
        OkHttpHelper.GetRequest(url, requestParams, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                List<CanUseAppResp> canUseAppResps = JSON.parseArray(response.toString(), CanUseAppResp.class);
                mView.GetCanUseAppListSuccess(canUseAppResps);
            }

            @Override
            public void onFailure(Object error) {
                Log.e("okhttp", "获取学生手机可使用APP失败");
            }
        });
    }

    /**
     * Reads the student id from Hawk on each call, so a value saved after construction is still
     * picked up.
     */
    @Override
    public void GetSafePolicy(Context context) {
        String userId = Hawk.get("studentId");
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        String url = "https://parentsystem.example/app/v1/management/getManagementByUserId";
        OkHttpHelper.GetRequest(url, requestParams, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                SafePolicyNewResp safePolicyNewResp = JSON.parseObject(response.toString(), SafePolicyNewResp.class);
                // Only the managementList part of the parsed response is delivered to the view.
                mView.GetSafePolicySuccess(safePolicyNewResp.getManagementList());
            }

            @Override
            public void onFailure(Object error) {
                Log.e("okhttp", "获取安全防护管理策略失败");
            }
        });
    }

    /**
     * Acknowledges a received push message by posting its msgId as JSON. The outcome is only
     * logged, so nothing retries or notifies the view.
     */
    @Override
    public void ReceiveMsgCallback(String msgId) {
        ReceiveMsgCallbackReqEntity receiveMsgCallbackReq = new ReceiveMsgCallbackReqEntity();
        receiveMsgCallbackReq.setMsgId(msgId);
        String url = "https://parentsystem.example/app/v1/push/pushNotify";
        OkHttpHelper.PostRequest(url, receiveMsgCallbackReq.toJson(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.i("pushMsg", "ReceiveMsgCallback():/pushNotify onSuccess");
            }

            @Override
            public void onFailure(Object error) {
                Log.e("okhttp", "执行回调失败");
            }
        });
    }

    @Override
    public void GetPlatformPolicy(Context context) {
        PlatformPolicyReq platformPolicyReq = new PlatformPolicyReq();
        platformPolicyReq.setUserId(Hawk.get("studentId"));
        // The request pairs the stored student id with the device brand from Build.BRAND as the
        // model.
        platformPolicyReq.setModel(Build.BRAND);
        String url = "https://parentsystem.example/app/v1/modelCode/selectCode";
        OkHttpHelper.PostRequest(url, platformPolicyReq.toJson(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                PlatformPolicyResp platformPolicyResp = JSON.parseObject(response.toString(), PlatformPolicyResp.class);
                mView.GetPlatformPolicySuccess(platformPolicyResp);
            }

            @Override
            public void onFailure(Object error) {
                Log.e("okhttp", "获取平台策略失败");
            }
        });
    }


    @Override
    public void AppVpnDisabled() {
        RequestParams requestParams = new RequestParams();
        String url = "https://parentsystem.example/app/v1/children/getNotApp";
        OkHttpHelper.GetRequest(url, requestParams, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                List<AppVpnDisabledResp> list = JSON.parseArray(response.toString(), AppVpnDisabledResp.class);
                // A non-empty list is stored as a JSON string under "DisallowAPP". A null or empty
                // list deletes the key, so readers find no entry rather than a stale one.
                if (list != null && list.size() > 0) {
                    Hawk.put("DisallowAPP", JSON.toJSONString(list));
                } else {
                    Hawk.delete("DisallowAPP");
                }
            }

            @Override
            public void onFailure(Object error) {
                Log.e("okhttp", "从服务器获取要禁用的应用的包名失败");
            }
        });
    }

    @Override
    public void GetDisallowedUninstallPackages() {
        RequestParams requestParams = new RequestParams();
        String url = "https://parentsystem.example/app/v1/control/getBanUninstall";
        OkHttpHelper.GetRequest(url, requestParams, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                List<BanUninstallResp> list = JSON.parseArray(response.toString(), BanUninstallResp.class);
                List<String> packageNames = new ArrayList<>();
                // Entries with an empty or null package name are skipped; for example, the names
                // "a", "" and null yield just ["a"].
                for (int i = 0; i < list.size(); i++) {
                    if (!TextUtils.isEmpty(list.get(i).getPackageName())) {
                        packageNames.add(list.get(i).getPackageName());
                    }
                }
                // MobileControlUtil is called only when at least one name survives the filter, and
                // nothing here removes previously added packages.
                if (packageNames.size() > 0) {
                    MobileControlUtil.getDelegate().addDisUninstallPackages(packageNames);
                }
            }

            @Override
            public void onFailure(Object error) {
                Log.e("okhttp", "获取禁止卸载应用列表失败");
            }
        });
    }


    @Override
    public void GetDisableSysAppList() {
        RequestParams requestParams = new RequestParams();
        String url = "https://parentsystem.example/app/v1/control/getDisabled";
        OkHttpHelper.GetRequest(url, requestParams, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                List<DisableSysAppResp> list = JSON.parseArray(response.toString(), DisableSysAppResp.class);
                if (list != null && list.size() > 0) {
                    // A non-empty list is stored under "DisableSysApp", serialised with Gson
                    // rather than fastjson; a null or empty list deletes the key.
                    Hawk.put("DisableSysApp", new Gson().toJson(list));
                } else {
                    Hawk.delete("DisableSysApp");
                }
            }

            @Override
            public void onFailure(Object error) {
                Log.e("okhttp", "获取系统APP禁用列表失败");
            }
        });
    }

    /**
     * Replaces the locally stored time policies with the server's, then re-applies everything that
     * depends on them.
     */
    @Override
    public void GetUserPolicy(Context context) {
        RequestParams requestParams = new RequestParams();
        String url = "https://parentsystem.example/app/v1/control/getControlTimeListByUser";
        OkHttpHelper.GetRequest(url, requestParams, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                List<UserPolicyResp> list = JSON.parseArray(response.toString(), UserPolicyResp.class);
                // A null parse returns before anything is deleted, so the previous policies stay
                // in place. An empty list, by contrast, clears them all and inserts nothing.
                if (list == null) {
                    return;
                }
                // Deleting all rows first makes the inserts below a full replacement rather than a
                // merge, so policies dropped on the server also disappear locally.
                TimePocilyEntityDaoCst.deleteTimeEntityAll();
                for (UserPolicyResp resp : list) {
                    if (resp != null) {
                        // Responses with no tp entries add no rows. Each non-empty tp list becomes
                        // one batch insert, with one entity per entry, all sharing the response's
                        // t as their type.
                        if (resp.getTp() != null && resp.getTp().size() > 0) {
                            List<TimePocilyEntity> insertList = new ArrayList<>();
                            for (UserPolicyResp.TpBean bean : resp.getTp()) {
                                TimePocilyEntity entity = new TimePocilyEntity();
                                // Creation time is stored in whole seconds; for example, 5,999 ms
                                // becomes 5.
                                entity.setCreateTime(System.currentTimeMillis() / 1000);
                                entity.setType(resp.getT());
                                entity.setPocilyCode(bean.getP());
                                entity.setStartTime(bean.getS());
                                entity.setEndTime(bean.getE());
                                entity.setUseBottle(bean.getUb());
                                // The entry's own t is stored in string form as showType, separate
                                // from the response-level type set above.
                                entity.setShowType(String.valueOf(bean.getT()));
                                insertList.add(entity);
                            }
                            TimePocilyEntityDaoCst.insertEntity(insertList);
                        }
                    }
                }

                // Policy alarms are reset only after the table has been rebuilt, using the
                // application context rather than the caller's.
                AlarmReceiver.setPolicyAlarms(BaseApplicationLike.getInstanceContext());
                // launcher_load_time is set three hours in the past: 3 * 60 * 60 * 1000 =
                // 10,800,000 ms is subtracted from the current time.
                Hawk.put("launcher_load_time", System.currentTimeMillis() - 3 * 60 * 60 * 1000);
                CommonUtil.LockScreenStateLimitApp(BaseApplicationLike.getInstanceContext());
                // The fence defaults to "Out". When the "mIn" flag is true, the school app list is
                // fetched first and the fence becomes "In", so an in-school device triggers two
                // follow-up requests and any other device triggers one.
                String fence = "Out";
                boolean isSchool = SharedPrefaceUtils.getBoolean("mIn");
                if (isSchool) {
                    PushServicePresenter.this.GetSchoolAppList(context);
                    fence = "In";
                }
                PushServicePresenter.this.GetCanUseAppList(context, fence);

                //launcher已销毁时主动拉起
                if (SharedPrefaceUtils.getBoolean("isDestroy")) {
                    // CommonUtil.toLauncher is called only when the "isDestroy" flag is set, and
                    // it uses the context passed to GetUserPolicy.
                    CommonUtil.toLauncher(context, true);
                }

                //通知更新学校轨道
                EventBus.getDefault().postSticky(new UpdateSchoolRail(BaseEvent.TIME_UPDATA));
            }

            @Override
            public void onFailure(Object error) {
                Log.e("okhttp", "获取用户策略失败");
            }
        });
    }

    @Override
    public void GetHolidays() {
        String url = "https://parentsystem.example/app/v1/holiday/getHolidayList";
        // Null is passed here instead of an empty RequestParams, unlike the other GETs in this
        // class.
        OkHttpHelper.GetRequest(url, null, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                HolidaysResp holidaysResp = JSON.parseObject(response.toString(), HolidaysResp.class);
                mView.GetHolidaysSuccess(holidaysResp);
            }

            @Override
            public void onFailure(Object error) {
                // Unlike the other failures here, this one reaches the view, carrying a localized
                // network-error string instead of the error object's text.
                mView.GetHolidaysError(StringUtils.getString(R.string.contact_net_error));
            }
        });
    }

    /**
     * The BasePresenter start hook does nothing here; each request runs only when its own method
     * is called.
     */
    @Override
    public void start() {

    }
}
