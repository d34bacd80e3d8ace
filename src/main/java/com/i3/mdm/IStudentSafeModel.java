package com.i3.mdm;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.os.IStudentSafeService;
import android.os.ServiceManager;

import java.util.List;

/**
 * Backs the interface with the "studentsafeservice" system binder. Each method catches every
 * Exception, including remote-call failures, prints the trace and carries on. Callers never see an
 * exception and get false or null instead of a result.
 */
public class IStudentSafeModel implements IMdmInterface {
    private final String TAG = "JoyarIMdm";

    private IStudentSafeService mIStudentSafeService;

    private Context mContext;

    /**
     * The binder is looked up only once, here, and never re-fetched. If the service isn't
     * registered, construction fails with IllegalStateException instead of every later call
     * failing quietly.
     */
    public IStudentSafeModel() {
        IBinder binder = ServiceManager.getService("studentsafeservice");
        if (binder == null) {
            throw new IllegalStateException("IStudentSafeService binder can not be null");
        } else {
            mIStudentSafeService = IStudentSafeService.Stub.asInterface(binder);
        }
    }

    @Override
    public boolean silentInstall(String apkPath, boolean flag) {
        // Stays false when the call throws, so false covers both a refused install and a failed
        // call.
        boolean result = false;
        try {
            result = mIStudentSafeService.silentInstall(apkPath, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void setLocationEnabled(boolean state) {
        try {
            mIStudentSafeService.setLocationEnabled(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isWifiDisabled() {
        // On failure this reports "not disabled", which callers can't tell apart from a real
        // answer.
        boolean result = false;
        try {
            result = mIStudentSafeService.isWifiDisabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void setWifiDisabled(boolean state) {
        try {
            mIStudentSafeService.setWifiDisabled(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSearchIndexDisabled() {
        boolean result = false;
        try {
            result = mIStudentSafeService.isSearchIndexDisabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean setSearchIndexDisabled(boolean state) {
        // False here can mean the service rejected the change or the call threw.
        boolean result = false;
        try {
            result = mIStudentSafeService.setSearchIndexDisabled(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void setStatusBarExpandPanelDisabled(boolean state) {
        try {
            mIStudentSafeService.setStatusBarExpandPanelDisabled(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setNavigationBarDisabled(boolean state) {
        try {
            mIStudentSafeService.setNavigationBarDisabled(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setActiveAdmin(ComponentName componentName) {
        try {
            mIStudentSafeService.setActiveAdmin(componentName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAppOps(String pkgName) {
        try {
            mIStudentSafeService.setAppOps(pkgName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMultipleUsersDisabled(boolean state) {
        try {
            mIStudentSafeService.setMultipleUsersDisabled(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setResetPhoneDisabled(boolean state) {
        try {
            mIStudentSafeService.setResetPhoneDisabled(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<String> getDisableApps() {
        // Null when the call throws, so callers must null-check before iterating.
        List<String> result = null;
        try {
            result = mIStudentSafeService.getDisableApps();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void setApplicationEnabled(String pkgName, boolean state) {
        try {
            mIStudentSafeService.setApplicationEnabled(pkgName, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addBlockedNumber(String phone) {
        try {
            mIStudentSafeService.addBlockedNumber(phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteBlockedNumber(String phone) {
        try {
            mIStudentSafeService.deleteBlockedNumber(phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cleanBackgroundProcess() {
        try {
            mIStudentSafeService.cleanBackgroundProcess();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAccessibilityServiceState(ComponentName componentName, boolean state) {
        try {
            mIStudentSafeService.setAccessibilityServiceState(componentName, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAdbEnable(boolean state) {
        try {
            mIStudentSafeService.setAdbEnable(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
