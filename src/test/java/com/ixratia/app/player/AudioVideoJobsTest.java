/*
 * Drives the audio and video screens end to end under Robolectric, with network calls answered by
 * ApiServer, which setUp starts before each test. setUp also registers the audio URL with
 * ShadowMediaPlayer and binds one real KRAudioService, so any bindService for that component
 * receives its binder; openAudio and the audio tests rely on this. The shared await helper polls a
 * condition while running the main looper. Each test asserts after calling await, so a timeout
 * shows up as a failed assertion rather than an exception. Player, user and database state is read
 * straight from the static KRAudioPlayer, UserManager and OrmManager.
 */
package com.ixratia.app.player;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.ixratia.app.R;
import com.ixratia.app.entity.AudioInfo;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.module.tabHome.listVideo.detail.VideoDetailFragment;
import com.ixratia.app.player.model.Audio;
import com.ixratia.app.player.ui.KRVideoView;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.service.DownloadService;
import com.ixratia.app.ui.MyAudioActivity;
import com.ixratia.app.ui.VideoDetailActivity;
import com.ixratia.app.ui.fragment.MeJobsTest;
import com.ixratia.app.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.ApiManager;
import app.cache.OrmManager;
import stubs.server.ApiServer;

import static com.ixratia.login.ui.LoginActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Play an audio opened from an item, download it for offline listening and
 * find it under my audios, watch a video; filled from the API stand-in. The audio service is the
 * app's own KRAudioService, handed to every bindService the screens make.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioVideoJobsTest {

    /**
     * The one URL ShadowMediaPlayer is given media info for; the hand-built Audio in the download
     * test uses it too.
     */
    private static final String AUDIO_URL = "https://media.newsapp.example/audio/6003.mp3";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Stores a fixed value under the ANDROID_ID key, so every run sees the same one.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // The tests below read titles, favorites and likes from this server.
        ApiServer.start();
        // Turns on audio autoplay; openAudio then waits for playback to start without any tap.
        AppCache.setEnableAudioAutoPlay(true);
        // Reports external storage as mounted; the download test needs a place to write the audio
        // file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // ShadowMediaPlayer rejects a data source it has no media info for. This gives the URL a
        // duration of 185000 ms (3 min 5 s) and a preparation delay of 0, so preparing completes
        // without waiting.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO_URL), new ShadowMediaPlayer.MediaInfo(185000, 0));
        // A fresh service instance for each test, created through its lifecycle before anything
        // binds to it.
        KRAudioService service = Robolectric.buildService(KRAudioService.class).create().get();
        // Must run before any screen binds: from here on, a bindService for this component name is
        // answered with the binder from onBind.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, KRAudioService.class),
                service.onBind(new Intent()));
    }

    /**
     * Polls done up to 200 times, sleeping 25 ms and running the main looper's queued work each
     * time, so it waits about 5 seconds at most. It returns at once if done is already true, and
     * returns quietly on timeout, leaving the caller's own assertion to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Every text in the activity's view tree, gathered by the login test's texts helper into a
     * fresh list.
     */
    private static List<String> shown(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    /** Opens the audio as an item click does (ContentUtils: from 4), with the service bound as the screens bind it. */
    private KRAudioActivity openAudio(long id) throws InterruptedException {
        Intent intent = new Intent(app, KRAudioActivity.class)
                .putExtra(KRAudioActivity.EXTRA_FROM, KRAudioActivity.FROM_TYPE_FOUR)
                .putExtra(KRAudioActivity.EXTRA_AUDIO_ID, id);
        // setup() takes the screen through create, start and resume, so it binds the service here.
        // The wait then lasts until the player reports this id and is playing.
        KRAudioActivity activity = Robolectric.buildActivity(KRAudioActivity.class, intent).setup().get();
        await(() -> KRAudioPlayer.getAudioId() == id && KRAudioPlayer.isPlaying());
        return activity;
    }

    @Test
    public void anAudioOpenedFromAnItemPlaysInTheServiceAndShowsItsTitle() throws Exception {
        KRAudioActivity activity = openAudio(6003);

        assertEquals(6003, KRAudioPlayer.getAudioId());
        assertTrue(KRAudioPlayer.isPlaying());
        // If the title is missing, the failure message lists every shown text.
        assertTrue(shown(activity).toString(), shown(activity).contains("早报音频：12月15日"));

        // playOrPause on a playing audio pauses it at once, so no wait is needed before the check.
        KRAudioPlayer.playOrPause();
        assertFalse(KRAudioPlayer.isPlaying());
        // a reader collects it
        MeJobsTest.logIn("13800000000");
        // The favorite is sent for the reader logged in just above. The click only sends the
        // request, hence the wait on the server's own status.
        activity.findViewById(R.id.collect).performClick();
        // Blocks on the first emission of each status request and stops waiting once the status is
        // true.
        await(() -> ApiManager.newsApi().favoriteStatus("audio", "6003").toBlocking().first().data.status);
        assertTrue(ApiManager.newsApi().favoriteStatus("audio", "6003").toBlocking().first().data.status);
        // Logs out so later tests run with no reader; the like test in this class expects that.
        UserManager.getInstance().exit();
    }

    @Test
    public void aDownloadedAudioIsListedUnderMyAudios() throws Exception {
        // An Audio built by hand with the id, title and URL the download should keep.
        Audio audio = new Audio();
        audio.setId(6003);
        audio.setTitle("早报音频：12月15日");
        audio.setRawUrl(AUDIO_URL);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        // The call returns false, yet it has stored a row for 6003 with status 106 and queued a
        // DownloadService start, as the next lines check.
        assertFalse(KRAudioPlayer.downloadAudio(caller, false, audio));
        assertEquals(106, OrmManager.INSTANCE.getQueryById(AudioInfo.class, 6003).getStatus());
        // Robolectric only records started services, so the queued intent is taken and its service
        // is run by hand.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.ACTION_DOWNLOAD, download.getAction());
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // Waits for the row's status to become 105; the file behind the row must then be
        // non-empty.
        await(() -> OrmManager.INSTANCE.getQueryById(AudioInfo.class, 6003).getStatus() == 105);

        AudioInfo saved = OrmManager.INSTANCE.getQueryById(AudioInfo.class, 6003);
        assertEquals(105, saved.getStatus());
        assertTrue(new File(saved.getFilePath()).length() > 0);
        // The saved title may appear only after the list loads, hence the wait.
        MyAudioActivity mine = Robolectric.buildActivity(MyAudioActivity.class).setup().get();
        await(() -> shown(mine).contains("早报音频：12月15日"));
        assertTrue(shown(mine).toString(), shown(mine).contains("早报音频：12月15日"));
    }

    @Test
    public void aVideoOpensWithItsDetailUnderThePlayer() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The null is cast so the ForSensor overload of start is chosen.
        VideoDetailFragment.start(caller, "7002", (ForSensor) null);
        // Robolectric only records the started activity's intent, so the test takes it and builds
        // the screen from it.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // Waits for the video title that the detail loads from the server.
        await(() -> shown(activity).contains("三分钟看懂固态电池"));

        // Both the title and the second text must be on screen; otherwise the failure message
        // lists all shown texts.
        assertTrue(shown(activity).toString(), shown(activity).containsAll(Arrays.asList("三分钟看懂固态电池", "李明")));
        KRVideoView video = activity.findViewById(com.ixratia.app.R.id.video_view);
        assertTrue(video.getVisibility() == View.VISIBLE);
        // a like the server refuses (no reader is logged in) is taken back
        View decor = activity.getWindow().getDecorView();
        // Lays the whole window out at exactly 1080 by 4000 px before each read. Views placed or
        // rebound in a layout pass then show their current state when the praise view's activated
        // flag is read.
        BooleanSupplier liked = () -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 4000);
            return activity.findViewById(R.id.praise).isActivated();
        };
        // The click marks the like at once, before the server answers.
        activity.findViewById(R.id.detail_praise_container).performClick();
        assertTrue(liked.getAsBoolean());
        // With no reader logged in, the server refuses the like and the mark is taken back; the
        // wait lasts until that happens.
        await(() -> !liked.getAsBoolean());
        assertFalse(liked.getAsBoolean());
    }

    @Test
    public void aVideoWithoutItsFragmentClosesTheScreen() {
        // An intent with an empty id and null for the other values; the screen finishes during
        // setup instead of showing anything.
        Intent intent = VideoDetailActivity.newInstance(app, "", null, null, false);
        assertTrue(Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get().isFinishing());
    }
}
