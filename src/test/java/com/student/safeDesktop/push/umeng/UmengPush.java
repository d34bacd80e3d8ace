/*
 * Delivers a Umeng push through the SDK's own enqueue call, then carries out the scheduler's step
 * itself. It finds the job the SDK scheduled for UmengNotificationService and wraps a single work
 * item in job parameters whose callback hands that item out. It then starts the job on a newly
 * created service through the binder returned by onBind.
 */
package com.student.safeDesktop.push.umeng;

import android.app.Application;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.umeng.message.service.JobIntentService;
import com.umeng.message.service.UMJobIntentService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

/**
 * Delivers a Umeng push message as the SDK does: its receiving service enqueues the message intent
 * ("body" = the message JSON) as work for the app's UmengMessageService
 * (UMJobIntentService.enqueueWork), and Android's JobScheduler runs that job. Robolectric's
 * JobScheduler only keeps the job, so this plays the system's part: it binds the service and starts
 * the job with the work item. Idle the main looper afterwards (the job starts there).
 */
public final class UmengPush {

    private UmengPush() {
    }

    /**
     * The intent that is enqueued and the only work item are the same object, so each call makes
     * the service handle exactly this one body. Every delivery also creates a new service
     * instance.
     */
    public static void deliver(String body) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setPackage(app.getPackageName()).putExtra("body", body);
        // The SDK keeps, per service, the JobScheduler it first enqueued with; each test has a new
        // application (one process would keep one), so that is forgotten first.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(JobIntentService.class, "n")).clear();
        UMJobIntentService.enqueueWork(app, UmengNotificationService.class, intent);

        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = null;
        // If several pending jobs belong to the service, the last one found wins; only its id is
        // used below.
        for (JobInfo pending : scheduler.getAllPendingJobs()) {
            if (UmengNotificationService.class.getName().equals(pending.getService().getClassName())) {
                job = pending;
            }
        }
        if (job == null) {
            throw new AssertionError("the SDK scheduled no job for UmengNotificationService");
        }
        // The first dequeueWork returns the intent and every later call returns null, which tells
        // the service there is no more work.
        final Deque<JobWorkItem> work = new ArrayDeque<>();
        work.add(new JobWorkItem(intent));
        final Binder callback = new Binder();
        IJobCallback jobCallback = (IJobCallback) Proxy.newProxyInstance(IJobCallback.class.getClassLoader(),
                new Class<?>[]{IJobCallback.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "dequeueWork":
                            // JobIntentService dequeues from a background task, and ArrayDeque is
                            // not thread-safe.
                            synchronized (work) {
                                return work.poll();
                            }
                        // Every item is reported as completed; nothing is checked or recorded.
                        case "completeWork":
                            return true;
                        case "asBinder":
                            return callback;
                        default:
                            return null;
                    }
                });
        // Linking the binder to the proxy lets the service's side get the proxy back when it turns
        // the binder from JobParameters into an IJobCallback.
        callback.attachInterface(jobCallback, IJobCallback.class.getName());
        // Only the callback binder and the job id matter here; the bundles are empty and the other
        // arguments are null or false.
        JobParameters params = new JobParameters(callback, null, job.getId(), new PersistableBundle(), new Bundle(),
                null, 0, false, false, false, null, null, null);
        UmengNotificationService service = Robolectric.buildService(UmengNotificationService.class).create().get();
        // asInterface on a local binder returns the service's own interface, so startJob is a
        // direct in-process call rather than a transaction.
        IJobService.Stub.asInterface(service.onBind(new Intent())).startJob(params);
    }
}
