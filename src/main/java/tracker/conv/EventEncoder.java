/*
 * Turns a ConversionEvent into one encrypted string. It gathers event, device and context values,
 * joins them as key=value pairs in a fixed order separated by '&', encrypts that text and returns
 * the cipher text for EventReporter to send as a single query parameter.
 */
package tracker.conv;

import tracker.conv.ServerConstants.ReportParams;
import tracker.conv.util.DeviceInfo;
import tracker.conv.util.Encryptor;
import tracker.conv.util.Logger;

public class EventEncoder {

	public static String encodeEvent(ConversionEvent event) {
		String convType = event.getEventName();
		String value = String.valueOf(event.getValue());
		String imei = DeviceInfo.getImei();
		String clientIp = DeviceInfo.getIp();
		String convTime = event.getConvTime();
		// SdkContext must already be initialized: before init succeeds getAppContext() returns
		// null and this call throws.
		String pkgName = SdkContext.getInstance().getAppContext()
				.getPackageName();

		StringBuilder builder = new StringBuilder();

		// Values are appended as given, without URL encoding; Tracker URL-encodes non-preset event
		// names before they reach here.
		builder.append(ReportParams.CONV_TYPE_KEY).append('=').append(convType)
				.append('&');
		builder.append(ReportParams.VALUE_KEY).append('=').append(value)
				.append('&');
		builder.append(ReportParams.IMEI_KEY).append('=').append(imei)
				.append('&');
		builder.append(ReportParams.APP_TYPE_KEY).append('=')
				.append(SdkContext.getInstance().getChannel()).append('&');
		builder.append(ReportParams.CLIENT_IP_KEY).append('=').append(clientIp)
				.append('&');
		builder.append(ReportParams.CONV_TIME_KEY).append('=').append(convTime)
				.append('&');
		builder.append(ReportParams.PKG_NAME_KEY).append('=').append(pkgName);

		String plainText = builder.toString();
		String cipherText = Encryptor.encrypt(plainText);

		Logger.debug("Plain text=\n" + plainText);
		Logger.debug("Cipher text=\n" + cipherText);

		return cipherText;
	}

}
