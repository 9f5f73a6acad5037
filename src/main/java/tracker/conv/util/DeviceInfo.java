package tracker.conv.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import tracker.conv.SdkContext;

/**
 * Device values sent with a conversion report.
 */
public final class DeviceInfo {

	private DeviceInfo() {
	}

	/** The IMEI read at init, or "" before init. */
	public static String getImei() {
		String imei = SdkContext.getInstance().getImei();
		return imei == null ? "" : imei;
	}

	/** "" when the system does not give it. */
	public static String getImei(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm == null ? null : tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			Logger.warn("Read IMEI failed: " + e.getMessage());
			return "";
		}
	}

	/** The first non-loopback IPv4 address of the device, or "". */
	public static String getIp() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			Logger.warn("Read IP failed: " + e.getMessage());
		}
		return "";
	}
}
