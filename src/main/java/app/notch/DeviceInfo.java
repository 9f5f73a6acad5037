package app.notch;

import android.os.Build;

/**
 * 设备信息工具集
 */
public final class DeviceInfo {

    /**
     * 获取厂商信息
     *
     * @return 厂商信息
     */
    public static String getManufacturer() {
        // This comes from the system build properties and is fixed for the device.
        return Build.MANUFACTURER; // 制造商
    }

}
