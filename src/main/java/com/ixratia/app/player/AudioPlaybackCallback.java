package com.ixratia.app.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ixratia.app.player.model.Audio;

/**
 * Playback events the audio service sends to its bound clients, kept in the service's
 * RemoteCallbackList. The service runs in the app's process, so the stub is its own binder.
 */
public interface AudioPlaybackCallback extends IInterface {

    void refreshAudioInfo(Audio audio) throws RemoteException;

    void refreshControllerButton() throws RemoteException;

    void refreshLoading(boolean isLoading) throws RemoteException;

    void refreshNavigation() throws RemoteException;

    void refreshPlayPauseButton() throws RemoteException;

    void refreshProgress() throws RemoteException;

    abstract class AudioPlaybackCallbackStub extends Binder implements AudioPlaybackCallback {
        private static final String DESCRIPTOR = "com.ixratia.app.player.AudioPlaybackCallback";

        public AudioPlaybackCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
