package com.student.safeDesktop.compat;

/**
 * The user (profile) a desktop item belongs to; items of one user share one instance.
 */
public class UserHandleCompat {
}
