package com.igexin.push.c;

/** Stands for getui's detected server address: keeps the address it is given (null clears it). */
public class a {

    private String address;

    public void a(String address) {
        this.address = address;
    }
}
