/*
 * Drives each share channel straight through its share method. The callback given to share reports
 * a channel code and a status, and the share helper stores both in result, so each assertion reads
 * the report from the latest call. The tests cover copying a link, channels whose app is not
 * installed, and the system chooser for text and for an image file.
 */
package com.ixratia.app.module.common.share.channel;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.common.share.bean.ShareEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share channels that ShareHandlerActivity hands a picked entity to. */
@RunWith(RobolectricTestRunner.class)
public class ShareChannelsTest {

    /**
     * JUnit creates a new test instance for each test, so every test gets its own activity and a
     * zeroed result.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Index 0 holds the channel code and index 1 the status. Each callback overwrites both.
     */
    private final int[] result = new int[2];

    private void share(ShareChannel channel, ShareEntity entity) {
        channel.share(entity, (c, status) -> {
            result[0] = c;
            result[1] = status;
        });
    }

    private static ShareEntity link() {
        // An entity with a title, a raw title and a URL only, as a plain link share.
        return new ShareEntity.ShareEntityBuilder().title("Title").rawTitle("Title").url("https://front.example/p/1").build();
    }

    @Test
    public void copyLinkPutsTheUrlOnTheClipboard() {
        share(new ShareLink(activity), link());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The URL alone is copied, without the title.
        assertEquals("https://front.example/p/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(ShareHelper.CHANNEL_COPY_LINK, result[0]);
        assertEquals(ShareHelper.STATUS_SUCCESS, result[1]);
    }

    @Test
    public void appsNotInstalledAnswerAnErrorWithAToast() {
        // Robolectric's package manager has no such apps installed, so both channels take their
        // not-installed path. They report an error and show a toast.
        share(new ShareWB(activity), link());
        assertEquals(ShareHelper.CHANNEL_WEIBO_CODE, result[0]);
        assertEquals(ShareHelper.STATUS_ERROR, result[1]);
        assertEquals("未安装微博", ShadowToast.getTextOfLatestToast());

        share(new ShareYD(activity), link());
        assertEquals(ShareHelper.CHANNEL_YOUDAO, result[0]);
        assertEquals(ShareHelper.STATUS_ERROR, result[1]);
        assertEquals("未安装有道云笔记", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void systemShareSendsTheTextOrAnExistingImageThroughTheChooser() throws Exception {
        share(new ShareSystem(activity), link());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title, a space, then the URL.
        assertEquals("Title https://front.example/p/1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(ShareHelper.STATUS_SUCCESS, result[1]);

        File image = new File(activity.getCacheDir(), "share.png");
        // The image file does not exist yet, so the share reports an error.
        share(new ShareSystem(activity), new ShareEntity.ShareEntityBuilder().isImg(true).imgPath(image.getPath()).build());
        assertEquals(ShareHelper.STATUS_ERROR, result[1]);

        // Creates the file empty. Its existence is all the next share needs.
        new FileOutputStream(image).close();
        share(new ShareSystem(activity), new ShareEntity.ShareEntityBuilder().isImg(true).imgPath(image.getPath()).build());
        // Each getNextStartedActivity call consumes one started intent, so this reads the chooser
        // started by the share just above.
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is handed over as a content URI, not a file path, and its path still ends with
        // the file name.
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith("share.png"));
        assertEquals(ShareHelper.STATUS_SUCCESS, result[1]);
    }
}
