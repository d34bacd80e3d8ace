/*
 * A plain bean holding a single class name string, which is null until set and never validated.
 */
package com.student.safeDesktop.bean;

/**
 * One entry of the class-name lists of SettingClassNameResp.
 */
public class SettingClassName {

    private String className;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
