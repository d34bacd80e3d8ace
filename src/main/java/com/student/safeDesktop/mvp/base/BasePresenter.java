/*
 * Minimal presenter contract of the MVP layer, with a single start entry point.
 */
package com.student.safeDesktop.mvp.base;

public interface BasePresenter {

    void start();
}
