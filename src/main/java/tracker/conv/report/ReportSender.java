/*
 * Assembles one JSON report of a conversion request and queues it as a JSON request body. The
 * report holds the request URL and its data, the event's name, value and time, and the device's
 * IMEI, IP and model. It also holds the channel, the app's package and version name, and the SDK
 * version. The reply code or failure is only logged, so the caller gets nothing back.
 */
package tracker.conv.report;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

import java.nio.charset.Charset;

import tracker.conv.ConversionEvent;
import tracker.conv.Http.HttpResponse;
import tracker.conv.Http.ResponseCallback;
import tracker.conv.RequestFactory;
import tracker.conv.SdkContext;
import tracker.conv.SdkVersion;
import tracker.conv.ServerConstants.ServerKeys;
import tracker.conv.util.DeviceInfo;
import tracker.conv.util.Logger;

/**
 * Reports the outcome of a conversion request to the SDK server as JSON.
 */
public final class ReportSender {

	private ReportSender() {
	}

	/**
	 * Throws only while building, for example when the package info lookup fails; once the request
	 * is queued, delivery problems reach the log alone.
	 */
	public static void send(String reqUrl, ConversionEvent event, JSONObject data) throws Exception {
		JSONObject json = new JSONObject();
		json.put(ServerKeys.REQ_URL, reqUrl);
		json.put(ServerKeys.DATA, data);
		json.put(ServerKeys.CONV_TYPE, event.getEventName());
		json.put(ServerKeys.CONV_VALUE, event.getValue());
		json.put(ServerKeys.CONV_TIME, event.getConvTime());
		json.put(ServerKeys.IMEI, DeviceInfo.getImei());
		json.put(ServerKeys.IP, DeviceInfo.getIp());
		json.put(ServerKeys.CHANNEL, SdkContext.getInstance().getChannel());
		Context context = SdkContext.getInstance().getAppContext();
		// With no app context set, the app object is left out rather than sent empty.
		if (context != null) {
			JSONObject app = new JSONObject();
			app.put(ServerKeys.APP_NAME, context.getPackageName());
			app.put(ServerKeys.APP_VERSION, context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName);
			json.put(ServerKeys.APP, app);
		}
		json.put(ServerKeys.CLIENT, new JSONObject().put(ServerKeys.DEVICE_NAME, Build.MODEL));
		json.put(ServerKeys.SDK, new JSONObject().put(ServerKeys.SDK_VCODE, SdkVersion.getVersionCode())
				.put(ServerKeys.SDK_VNAME, SdkVersion.getVersionName()));

		// UTF-8 is named so non-ASCII values encode the same on every device.
		RequestFactory.newJsonRequest().setBody(json.toString().getBytes(Charset.forName("UTF-8")))
				.build().enqueue(new ResponseCallback() {
					@Override
					public void onResponse(HttpResponse response) {
						Logger.debug("SDKServer report response code=" + response.code());
					}

					@Override
					public void onFailure(Throwable ex) {
						Logger.debug("SDKServer report failed: " + ex.getMessage());
					}
				});
	}
}
