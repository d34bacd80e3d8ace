/*
 * Stand-in for the ROM's framework interface android.os.IStudentSafeService, served by the system
 * service "studentsafeservice" on phones of brand alps (com.i3.mdm). Called members only; the
 * stand-in service lives in the same process, so asInterface returns the local object.
 */
package android.os;

import android.content.ComponentName;

import java.util.List;

public interface IStudentSafeService extends IInterface {

    boolean silentInstall(String pkgName, boolean flag) throws RemoteException;

    void setLocationEnabled(boolean state) throws RemoteException;

    boolean isWifiDisabled() throws RemoteException;

    void setWifiDisabled(boolean state) throws RemoteException;

    boolean isSearchIndexDisabled() throws RemoteException;

    boolean setSearchIndexDisabled(boolean state) throws RemoteException;

    void setStatusBarExpandPanelDisabled(boolean state) throws RemoteException;

    void setNavigationBarDisabled(boolean state) throws RemoteException;

    void setActiveAdmin(ComponentName component) throws RemoteException;

    void setAppOps(String pkgName) throws RemoteException;

    void setMultipleUsersDisabled(boolean state) throws RemoteException;

    void setResetPhoneDisabled(boolean state) throws RemoteException;

    List<String> getDisableApps() throws RemoteException;

    void setApplicationEnabled(String pkgName, boolean state) throws RemoteException;

    void addBlockedNumber(String phone) throws RemoteException;

    void deleteBlockedNumber(String phone) throws RemoteException;

    void cleanBackgroundProcess() throws RemoteException;

    void setAccessibilityServiceState(ComponentName componentName, boolean state) throws RemoteException;

    void setAdbEnable(boolean state) throws RemoteException;

    abstract class Stub extends Binder implements IStudentSafeService {
        private static final String DESCRIPTOR = "android.os.IStudentSafeService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IStudentSafeService asInterface(IBinder obj) {
            return obj == null ? null : (IStudentSafeService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
