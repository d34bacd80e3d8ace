package com.igexin.push.c;

/** Stands for getui's server detector for one network type: keeps whether it is detecting. */
public abstract class m {

    public a d_4 = new a();

    private boolean detecting;

    public abstract h b();

    public void d() {
        detecting = true;
    }

    public void e() {
        detecting = false;
        d_4.a(null);
    }

    public void f() {
        detecting = false;
    }

    public void g() {
        detecting = false;
    }

    public void h() {
        detecting = true;
    }
}
