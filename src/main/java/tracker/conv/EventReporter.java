/*
 * Sends one conversion event to the conversion endpoint and then forwards the outcome to
 * ReportSender. EventEncoder supplies the cipher text, a GET request carries it as the vx
 * parameter with an encoding version of "1.0", and the call runs asynchronously. Whether the
 * server answers or the request fails, a small JSON object holding either the HTTP status or the
 * error message is passed on with the request URL and the original event.
 */
package tracker.conv;

import org.json.JSONObject;

import tracker.conv.Http.HttpResponse;
import tracker.conv.Http.ResponseCallback;
import tracker.conv.ServerConstants.ReportParams;
import tracker.conv.ServerConstants.ServerKeys;
import tracker.conv.report.ReportSender;
import tracker.conv.util.Logger;

public class EventReporter {

	public static void report(final ConversionEvent event) {
		String cipherText = EventEncoder.encodeEvent(event);
		final HttpCall call = RequestFactory.newGetRequest()
				.setUrl(ServerConstants.CONV_URL)
				.addQueryParam(ReportParams.VX_KEY, cipherText)
				.addQueryParam(ReportParams.ENC_VER_KEY, "1.0").build();
		call.enqueue(new ResponseCallback() {
			@Override
			public void onResponse(HttpResponse con) {
				Logger.debug("Request url=\n" + con.request().url());

				int respCode = con.code();
				Logger.debug("Response code=" + respCode);

				// Exceptions from building the JSON or from ReportSender are caught and logged, so
				// a failed follow-up report never escapes the callback.
				try {
					JSONObject jsonData = new JSONObject();
					jsonData.putOpt(ServerKeys.RESP_CODE, respCode);
					ReportSender.send(call.getRequest().url(), event, jsonData);
				} catch (Exception e) {
					Logger.debug("SDKServer report encounter error: "
							+ e.getMessage());
				}
			}

			@Override
			public void onFailure(Throwable ex) {
				Logger.error("GDTHttpRequest encounter error: " + ex.getMessage());

				try {
					JSONObject jsonData = new JSONObject();
					jsonData.putOpt(ServerKeys.ERROR_MSG, ex.getMessage());
					ReportSender.send(call.getRequest().url(), event, jsonData);
				} catch (Exception e) {
					Logger.debug("SDKServer report encounter error: "
							+ e.getMessage());
				}
			}
		});
	}
}
