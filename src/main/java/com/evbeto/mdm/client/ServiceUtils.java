package com.evbeto.mdm.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class ServiceUtils {
    private static final String TAG = "ssui-" + ServiceUtils.class.getSimpleName();
    public static final String EMM_CONTROL_ACTION = "com.evbeto.emm.control";
    public static final long DEFAULT_TIMEOUT = 10;

    /**
     * n must be positive, or Random.nextInt throws IllegalArgumentException. The result lies in
     * 0..n-1.
     */
    public static int randomInt(int n) {
        Random r = new Random();
        return r.nextInt(n);
    }
    public static boolean randomBoolean() {
        Random r = new Random();
        return r.nextBoolean();
    }


    /**
     * Query emm client app and return the first one
     * @param context the context
     * @param action the service action
     * @return the component of emm client
     */
    public static ComponentName getEmmClientComponent(Context context, String action) {
        PackageManager packageManager = context.getPackageManager();

        List<ServiceInfo> services = queryServices(action, packageManager);
        if(services == null || services.isEmpty()){
            throw new UnsupportedOperationException("can not get emm client");
        }
        // Takes the first match in the order queryIntentServices returned. If several system
        // services handle the action, only that one is used.
        ServiceInfo serviceInfo = services.get(0);
        Log.d(TAG, "service pkg=" + serviceInfo.packageName + ", name=" + serviceInfo.name);
        return new ComponentName(serviceInfo.packageName, serviceInfo.name);
    }

    /**
     * Query service using system api and filter out the result
     * @param action the service action
     * @param packageManager the package manager
     * @return the list of service info or empty
     */
    public static List<ServiceInfo> queryServices(String action, PackageManager packageManager){
        Intent intent = new Intent(action);
        int flag = 0;
        // From API 24 the package manager restricts matches to system apps itself. Below that,
        // each result is checked with isSystemApp in the loop.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            flag = PackageManager.MATCH_SYSTEM_ONLY;
        }
        List<ResolveInfo> resolves = packageManager.queryIntentServices(intent, flag);
        if(resolves == null || resolves.isEmpty()) {
            // Returns an empty list, never null, when nothing resolves.
            return Collections.emptyList();
        }
        List<ServiceInfo> services = new ArrayList<>();
        for(ResolveInfo resolve: resolves){
            ServiceInfo serviceInfo = resolve.serviceInfo;
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // only check system app on lower version
                if (!isSystemApp(serviceInfo.packageName, packageManager)) {
                    continue;
                }
            }
            services.add(serviceInfo);
        }
        return services;
    }

    /**
     * Check the app is system apps
     * @param packageName the app package name
     * @param packageManager the current package manager
     * @return true if the package's flags contain ApplicationInfo.FLAG_SYSTEM
     */
    public static boolean isSystemApp(String packageName, PackageManager packageManager){
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            // Only the FLAG_SYSTEM bit is tested. A package that is not installed counts as
            // non-system.
            return ((info.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM);
        }catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }
}
