package com.student.safeDesktop.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * Unpairs every bonded Bluetooth device.
 */
public class BluetoothManager {
    private final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    public void removePairDevice() {
        if (mBluetoothAdapter == null) {
            return;
        }
        try {
            for (BluetoothDevice device : mBluetoothAdapter.getBondedDevices()) {
                // removeBond is not in the public SDK, so it is reached by reflection.
                Method removeBond = device.getClass().getMethod("removeBond");
                removeBond.invoke(device);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
