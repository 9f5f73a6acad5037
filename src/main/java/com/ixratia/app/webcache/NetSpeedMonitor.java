/*
 * Measures download bandwidth with the connection-class library. startPro runs a background
 * download of a test image while the device bandwidth sampler is active, and a registered listener
 * copies each quality change reported by the manager into currentQuality. After each download the
 * task logs the measured quality and speed. While currentQuality is still UNKNOWN it starts
 * another download, up to ten retries over the object's lifetime.
 */
package com.ixratia.app.webcache;

import android.os.AsyncTask;
import android.util.Log;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 网络速度监测类
 */

public final class NetSpeedMonitor {

    private static final String TAG = "NetSpeedUtil";
    private static NetSpeedMonitor instance = new NetSpeedMonitor();

    private ConnectionClassManager bandwidthManager;
    private DeviceBandwidthSampler sampler;
    private BandwidthListener listener;

    private ConnectionQuality currentQuality = ConnectionQuality.UNKNOWN;
    private String TEST_IMAGE_URL = "http://connectionclass.parseapp.com/m100_hubble_4060.jpg";
    /**
     * Shared by all startPro calls and never reset, so once it reaches 10 later downloads run once
     * each with no retry.
     */
    private int retryCount = 0;

    /**
     * Runs when the static instance is created, so quality changes are tracked before startPro is
     * first called.
     */
    private NetSpeedMonitor() {
        bandwidthManager = ConnectionClassManager.getInstance();
        sampler = DeviceBandwidthSampler.getInstance();

        Logger.e(TAG, "current net speed " + bandwidthManager.getCurrentBandwidthQuality().toString());

        listener = new BandwidthListener();
        bandwidthManager.register(listener);
    }

    public static NetSpeedMonitor getInstance() {
        return instance;
    }

    public void startPro() {
        DownloadSpeedTask task = new DownloadSpeedTask();
        task.execute(TEST_IMAGE_URL);
    }

    // 测试下载速度
    private class DownloadSpeedTask extends AsyncTask<String, Void, Void> {
        /**
         * Reads the whole response into a reused 1024-byte buffer and discards it, since only the
         * transfer itself matters to the sampler. On IOException the error is logged and null
         * returned, so onPostExecute still runs and stops sampling.
         */
        @Override
        protected Void doInBackground(String... aurl) {
            URLConnection connection;
            InputStream inputStream;
            String u = aurl[0];

            try {
                connection = new URL(u).openConnection();
                connection.setUseCaches(false);
                connection.connect();
                inputStream = connection.getInputStream();
                try {
                    final int bufferSize = 1024;
                    final byte[] buffer = new byte[bufferSize];
                    while (inputStream.read(buffer) != -1) {
                        // just drain input stream
                    }
                } finally {
                    inputStream.close();
                }
            } catch (IOException e) {
                Logger.e(TAG, Log.getStackTraceString(e));
                Log.e(TAG, "Error while downloading image.");
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the calling thread before the download begins, so sampling covers the whole
            // transfer.
            sampler.startSampling();
        }

        @Override
        protected void onPostExecute(Void avoid) {
            sampler.stopSampling();

            ConnectionQuality connectionQuality = ConnectionClassManager.getInstance().getCurrentBandwidthQuality();
            double downloadKBitsPerSecond = ConnectionClassManager.getInstance().getDownloadKBitsPerSecond();
            Logger.e("yq", "connectionQuality:" + connectionQuality + " downloadKBitsPerSecond:" + downloadKBitsPerSecond + " kb/s");

            // currentQuality changes only through the listener, so a retry happens when the
            // download has not moved the manager out of UNKNOWN. With retryCount at 9, one more
            // retry runs and the count becomes 10, ending retries.
            if (currentQuality == ConnectionQuality.UNKNOWN && retryCount < 10) {//尝试10次
                retryCount++;
                DownloadSpeedTask task = new DownloadSpeedTask();
                task.execute(TEST_IMAGE_URL);
            }
            // When a retry was just started above, its onPreExecute has already called
            // startSampling, because execute runs that step before returning.
            if (!sampler.isSampling()) {
                Logger.e(TAG, "!mDeviceBandwidthSampler.isSampling()");
            }
        }
    }

    // 带宽变化监听
    private class BandwidthListener implements ConnectionClassManager.ConnectionClassStateChangeListener {
        /**
         * Called by ConnectionClassManager on each change of bandwidth class; the stored value
         * drives the retry check in onPostExecute.
         */
        @Override
        public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
            currentQuality = bandwidthState;
            Logger.e(TAG, "ConnectionChangedListener net status " + bandwidthState.toString());
        }
    }
}
