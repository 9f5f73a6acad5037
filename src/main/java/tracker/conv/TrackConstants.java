/*
 * Public constants callers pass to Tracker: the channel values SdkContext accepts without logging
 * an error, and the preset conversion event names Tracker sends without URL encoding.
 */
package tracker.conv;

/**
 * SDK常量定义类
 */

public class TrackConstants {

	/**
	 * 应用渠道常量定义
	 */
	public static final class AppChannel {
		public static final String ANDROID = "ANDROID";
		public static final String UNION_ANDROID = "UNIONANDROID";
	}

	/**
	 * 应用内行为跟踪事件常量定义
	 */
	public static final class ConversionType {
		public static final String REGISTER = "MOBILEAPP_REGISTER";

		public static final String SEARCH = "MOBILEAPP_SEARCH";

		public static final String COST = "MOBILEAPP_COST";

		public static final String ADD_TO_CART = "MOBILEAPP_ADDTOCART";

		public static final String SCORE = "MOBILEAPP_SCORE";
	}

}
