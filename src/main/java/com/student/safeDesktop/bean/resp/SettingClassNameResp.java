/*
 * Holds two separate lists of SettingClassName entries, one under a disable name and one under an
 * enable name. Nothing here keeps an entry out of both lists, and each list stays null until its
 * setter is called.
 */
package com.student.safeDesktop.bean.resp;

import com.student.safeDesktop.bean.SettingClassName;

import java.util.List;

public class SettingClassNameResp {


    private List<SettingClassName> disableClassList;

    public List<SettingClassName> getDisableClassList() {
        return disableClassList;
    }

    public void setDisableClassList(List<SettingClassName> disableClassList) {
        this.disableClassList = disableClassList;
    }

    private List<SettingClassName> enableClassList;

    public List<SettingClassName> getEnableClassList() {
        return enableClassList;
    }

    public void setEnableClassList(List<SettingClassName> enableClassList) {
        this.enableClassList = enableClassList;
    }
}
