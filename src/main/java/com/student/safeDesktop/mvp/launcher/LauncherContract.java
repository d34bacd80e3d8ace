/*
 * Declares the launcher screen's view/presenter pair. Present lists the server requests the
 * launcher can issue, and View lists the callbacks the presenter calls once a reply has been
 * parsed or a request has failed. Most requests map to a Success/Error pair on View. A few only
 * have a success callback, and others have no View callback at all because their result is only
 * logged or stored.
 */
package com.student.safeDesktop.mvp.launcher;

import android.content.Context;

import com.student.safeDesktop.bean.req.ChildReportReq;
import com.student.safeDesktop.bean.req.ListNotStatusReq;
import com.student.safeDesktop.http.request.MobilePowerStateReqEntity;
import com.student.safeDesktop.http.request.PolicyChangeLogReqEntity;
import com.student.safeDesktop.http.request.SaveTuiClientIDReqEntity;
import com.student.safeDesktop.bean.req.UserArriveTimeSaveReq;
import com.student.safeDesktop.bean.resp.AccessibilityServicePlanResp;
import com.student.safeDesktop.bean.resp.CanUseAppResp;
import com.student.safeDesktop.http.response.HolidaysResp;
import com.student.safeDesktop.bean.resp.PlatformPolicyResp;
import com.student.safeDesktop.bean.resp.SafePolicyNewResp;
import com.student.safeDesktop.bean.resp.SchoolUseAppResp;
import com.student.safeDesktop.bean.resp.UserPolicyResp;
import com.student.safeDesktop.bean.resp.UserTelResp;
import com.student.safeDesktop.mvp.base.BasePresenter;

import java.util.List;

public class LauncherContract {
    public interface  View{

        /**
         * Called by the presenter's checkNetStatus only when the connectivity check request
         * succeeds; a failed check produces no callback here.
         */
        void pollingNet();

        /**
         * rspList is the server reply parsed into the same type as the upload, and reqList is the
         * exact list that was sent, so the view can compare the two.
         */
        void SaveAllAppPkgListSuccess(List<ListNotStatusReq> rspList, List<ListNotStatusReq> reqList);
        /**
         * Receives a fixed, hard-coded message rather than the error object from the request.
         */
        void SaveAllAppPkgListError(String s);

        void SaveClientAppListSuccess();
        void SaveClientAppListError(String s);

        void GetCanUseAppListSuccess(List<CanUseAppResp> canUseApps);
        void GetCanUseAppListError(String s);

        void GetSafePolicySuccess(List<SafePolicyNewResp.ManagementListBean> managementList);
        void GetSafePolicyError(String s);

        void GetUserTelListSuccess(UserTelResp telResp);
        void GetUserTelListError(String s);

        void GetSchoolAppListSuccess(List<SchoolUseAppResp> schoolList);
        void GetSchoolAppListError(String s);

        void GetHolidaysSuccess(HolidaysResp holidays);
        void GetHolidaysError(String s);

        void UserArriveTimeSaveSuccess();
        void UserArriveTimeSaveError(String s);


        /**
         * Has no error counterpart; the presenter only logs a failed accessibility plan request.
         */
        void AccessibilityServiceSuccess(AccessibilityServicePlanResp resp);


        void InsertSchoolMobileErr(String s);
        /**
         * Only success is reported; a failed power-state upload is logged by the presenter.
         */
        void MobilePowerStateSuccess();

        /**
         * Fed by the presenter's public GetUserPolicy, which is not declared in Present, so
         * callers need the concrete LauncherPresenter type.
         */
        void GetUserPolicySuccess(List<UserPolicyResp> userPolicyList);

        /**
         * Receives the parsed platform policy; failure is only logged and never reaches the view.
         */
        void GetPlatformPolicySuccess(PlatformPolicyResp platformPolicyResp);
    }

    /**
     * Besides the methods below, implementers must also provide BasePresenter's start().
     */
    public interface Present extends BasePresenter{
        /**
         * Posts the request's own JSON; success or failure is only logged.
         */
        void reportChildState(ChildReportReq request);
        /*保存推送Cid*/
        void savePushClinetID(SaveTuiClientIDReqEntity savePushClinetReq, Context context);

        /*将所有应用包名传递到服务端，服务端并返回不可见应用*/
        void SaveAllAppPkgList(List<ListNotStatusReq> list);

        /*获取可使用应用列表*/
        void GetCanUseAppList(Context context, String fence);

        /*获取安全策略*/
        void GetSafePolicy(Context context);

        /*获取用户亲情号码*/
        void GetUserTelList(Context context);

        /*将设置对象记录到服务端*/
        void SaveClientAppList(List<ListNotStatusReq> list);

        /*获取学校策略*/
        void GetSchoolAppList(Context context);

        /*获取节假日*/
        void GetHolidays();

        // 用户到校时间保存/app/v1/schoolUser/userArriveTimeSave
         void UserArriveTimeSave(UserArriveTimeSaveReq req, Context context);

        //向服务器上传VPN开启状态
         void modifyVPNStatus(int vpnStatus);

        //向服务器上传剩余电量
         void updateBattery(String rest);

        // 记录手机开关机时间
         void MobilePowerState(MobilePowerStateReqEntity req);

        //查询策略记录
         void PolicyChangeLog(PolicyChangeLogReqEntity req);

        //获取学校围栏
        void GetSchoolRail();

        //获取平台策略
        void GetPlatformPolicy(Context context);
    }
}
