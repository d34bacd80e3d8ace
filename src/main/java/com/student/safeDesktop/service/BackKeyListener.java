/*
 * Dialog key listener that consumes every back-key event by returning true, so the dialog is not
 * dismissed, while all other keys pass through.
 */
package com.student.safeDesktop.service;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 禁止Dialog按返回键消失
 */

class BackKeyListener implements DialogInterface.OnKeyListener {
    private final MDMService mdmService;

    BackKeyListener(MDMService mdmService) {
        this.mdmService = mdmService;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
