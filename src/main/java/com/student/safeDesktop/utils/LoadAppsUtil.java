/*
 * Declares an empty utility class with no fields or methods.
 */
package com.student.safeDesktop.utils;

public class LoadAppsUtil {
}
