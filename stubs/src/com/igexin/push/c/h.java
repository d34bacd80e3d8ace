package com.igexin.push.c;

/** Stands for getui's network type. */
public enum h {
    WIFI, MOBILE
}
