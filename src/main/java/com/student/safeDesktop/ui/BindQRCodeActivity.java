package com.student.safeDesktop.ui;

import android.support.v7.app.AppCompatActivity;

public class BindQRCodeActivity extends AppCompatActivity {
}
