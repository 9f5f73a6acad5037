// Stand-in for the conversion-tracker SDK's report cipher: its algorithm and key are not in the tree, so the report is Base64-encoded (URL-safe, one line), which a local server can read back.
package tracker.conv.util;

import android.util.Base64;

import java.nio.charset.Charset;

public final class Encryptor {

	private Encryptor() {
	}

	public static String encrypt(String plainText) {
		return Base64.encodeToString(plainText.getBytes(Charset.forName("UTF-8")),
				Base64.URL_SAFE | Base64.NO_WRAP);
	}
}
