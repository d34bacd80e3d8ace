package com.student.safeDesktop;

import android.support.v7.app.AppCompatActivity;

/**
 * The home screen.
 */
public class Launcher extends AppCompatActivity {

    public static boolean isFront = false;
}
