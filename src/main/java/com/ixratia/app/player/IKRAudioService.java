/*
 * Declares what clients may ask of the audio service: queue changes, transport controls, position
 * and state queries, and registration of AudioPlaybackCallback listeners. Every method is declared
 * to throw RemoteException, as binder interfaces do. AudioServiceStub is a Binder that registers
 * itself under its descriptor at construction. asInterface therefore recovers the same stub object
 * from a binder within one process through queryLocalInterface.
 */
package com.ixratia.app.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ixratia.app.player.model.Audio;

import java.util.List;

/**
 * The audio service's binder interface. The service runs in the app's process, so
 * asInterface hands back the service's own stub.
 */
public interface IKRAudioService extends IInterface {

    void addAudioList(List<Audio> audioList) throws RemoteException;

    /**
     * Paired with removePlaybackCallback; a listener registered here should be removed with the
     * same object.
     */
    void addPlaybackCallback(AudioPlaybackCallback listener) throws RemoteException;

    long bufferedPosition() throws RemoteException;

    void clearAudioList() throws RemoteException;

    long duration() throws RemoteException;

    boolean enableNext() throws RemoteException;

    boolean enablePrevious() throws RemoteException;

    void fastForward() throws RemoteException;

    long getAudioId() throws RemoteException;

    List<Audio> getAudioList() throws RemoteException;

    Audio getCurrentAudio() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void next() throws RemoteException;

    void openAudio(long audioId) throws RemoteException;

    void openAudioList(List<Audio> audioList, int index) throws RemoteException;

    /**
     * Like openAudioList, but the caller also says whether playback should start once ready.
     */
    void openAudioList2(List<Audio> audioList, int index, boolean playWhenReady) throws RemoteException;

    void pause() throws RemoteException;

    void play() throws RemoteException;

    int playbackState() throws RemoteException;

    long position() throws RemoteException;

    void previous() throws RemoteException;

    void recoveryAudioInfo() throws RemoteException;

    void removePlaybackCallback(AudioPlaybackCallback listener) throws RemoteException;

    void reset(boolean clear) throws RemoteException;

    void rewind() throws RemoteException;

    long seek(long position) throws RemoteException;

    abstract class AudioServiceStub extends Binder implements IKRAudioService {
        /**
         * This string ties the stub's attachInterface to the lookup in asInterface, so both must
         * use it unchanged.
         */
        private static final String DESCRIPTOR = "com.ixratia.app.player.IKRAudioService";

        public AudioServiceStub() {
            // Registers this object as the local interface for DESCRIPTOR, which
            // queryLocalInterface returns later.
            attachInterface(this, DESCRIPTOR);
        }

        /** The service's stub behind the binder, or null for a null binder. */
        public static IKRAudioService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface gives null for a binder with no local interface under this
            // descriptor, such as one from another process, so callers may get null here as well.
            return (IKRAudioService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so the object a client holds and the one sent to it are
            // the same.
            return this;
        }
    }
}
