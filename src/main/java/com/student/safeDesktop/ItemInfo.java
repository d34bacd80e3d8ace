/*
 * Plain holder for an item's user handle, which callers read and set directly.
 */
package com.student.safeDesktop;

import com.student.safeDesktop.compat.UserHandleCompat;

/**
 * An item on the desktop, with the user it belongs to.
 */
public class ItemInfo {

    public UserHandleCompat user;
}
