/*
 * Fixed SDK version name and numeric code, exposed through static getters.
 */
package tracker.conv;

public class SdkVersion {

	private static final String VERSION_NAME = "1.3.0";
	private static final int VERSION_CODE = 4;

	public static String getVersionName() {
		return VERSION_NAME;
	}

	public static int getVersionCode() {
		return VERSION_CODE;
	}

}
