/*
 * Server addresses, event names and parameter keys shared by the reporting code. ReportParams
 * names the fields EventEncoder joins into the plain text, plus the two query parameters that
 * carry the cipher text and its encoding version. ServerKeys names the JSON fields for the report
 * service, of which EventReporter uses RESP_CODE and ERROR_MSG.
 */
package tracker.conv;

public class ServerConstants {

	public static final String CONV_URL = "http://conv.tracker.example/conv/sdk/spa/conv";

	/**
	 * Event names the tracker raises itself for activation and session start, kept apart from the
	 * caller-facing ConversionType list.
	 */
	public static final class EventNames {
		public static final String ACTIVE = "MOBILEAPP_ACTIVE";
		public static final String START = "MOBILEAPP_START";
	}

	public static final class ReportParams {
		public static final String CONV_TYPE_KEY = "conv_type";
		public static final String VALUE_KEY = "value";
		public static final String IMEI_KEY = "imei";
		public static final String APP_TYPE_KEY = "app_type";
		public static final String CLIENT_IP_KEY = "client_ip";
		public static final String CONV_TIME_KEY = "conv_time";
		public static final String PKG_NAME_KEY = "pkg_name";
		/**
		 * The request URL carries only this key and the encoding version; the plain-text keys
		 * above travel inside the encrypted value.
		 */
		public static final String VX_KEY = "vx";
		public static final String ENC_VER_KEY = "encver";
	}

	/**
	 * 上报SDK服务的数据Key
	 */
	public static final class ServerKeys {
		public static final String SDK_HOST = "http://report.tracker.example";
		public static final String MSG_URL = "http://report.tracker.example/msg";

		public static final String CODE = "code";
		public static final String BIZ = "biz";
		public static final String REQ_URL = "reqUrl";
		public static final String DATA = "data";
		public static final String CONV_TYPE = "convType";
		public static final String CONV_VALUE = "convValue";
		public static final String CONV_TIME = "convTime";
		public static final String IMEI = "imei";
		public static final String IP = "ip";
		public static final String CHANNEL = "channel";
		public static final String RESP_CODE = "respCode";
		public static final String ERROR_MSG = "errorMsg";
		public static final String APP = "app";
		public static final String APP_NAME = "an";
		public static final String APP_VERSION = "appv";
		public static final String CLIENT = "c";
		public static final String DEVICE_NAME = "dn";
		public static final String SDK = "sdk";
		public static final String SDK_VCODE = "sdkVCode";
		public static final String SDK_VNAME = "sdkVName";
	}
}
