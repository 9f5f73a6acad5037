package com.ixratia.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;

/**
 * Request signing and the start-up signature check.
 */
public class EncryptUtils {

    private static final String TAG = "EncryptUtils";

    /**
     * SHA-1 of the release signing certificate that check() compares with. The tree does not hold
     * it, so no certificate matches.
     */
    private static final String RELEASE_CERT_SHA1 = null;

    /** The "sign" header: MD5 of the timestamp, as 32 lower-case hex digits. */
    public static String getSign(String timestamp) {
        return hex("MD5", timestamp.getBytes());
    }

    /** Checks the app's signing certificate against the release one; a mismatch is logged. */
    @SuppressLint("PackageManagerGetSignatures")
    public static void check() {
        String sha1 = null;
        try {
            Context context = ResourceUtils.getContext();
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) sha1 = hex("SHA-1", signatures[0].toByteArray());
        } catch (Exception e) {
            Log.e(TAG, "read signature failed", e);
        }
        if (RELEASE_CERT_SHA1 == null || !RELEASE_CERT_SHA1.equalsIgnoreCase(sha1)) {
            Log.e(TAG, "signature check failed: " + sha1);
        }
    }

    private static String hex(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
