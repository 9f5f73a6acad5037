/*
 * Builds an ImageScanAdapter over two image URIs in a ViewPagerFixed and checks its pages. Both
 * pages are created by the first layout, and initItem returns the same ZoomImageView for a
 * position each time. recoverScale brings a scaled page back to scale 1 once the main looper has
 * run.
 */
package com.ixratia.app.ui.adapter;

import android.app.Activity;

import com.ixratia.app.ui.widget.ViewPagerFixed;
import com.ixratia.app.ui.widget.ZoomImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The image viewer: one zoomable page per image, kept per position, and a zoomed page goes back to its fitted size. */
@RunWith(RobolectricTestRunner.class)
public class ImageScanAdapterTest {

    @Test
    public void pagesAreKeptPerPositionAndRecoverTheirScale() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPagerFixed pager = new ViewPagerFixed(activity);
        ImageScanAdapter adapter = new ImageScanAdapter(activity,
                Arrays.asList("file:///nonexistent/a.png", "file:///nonexistent/b.png"));
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        // Runs queued work so the pager has laid out and created its pages.
        ShadowLooper.idleMainLooper();

        // Both pages exist: the current one and its neighbour.
        assertEquals(2, pager.getChildCount());
        ZoomImageView first = (ZoomImageView) adapter.initItem(0);
        assertTrue(pager.indexOfChild(first) >= 0);
        assertSame(first, adapter.initItem(0));

        first.setScaleX(2.5f);
        first.setScaleY(2.5f);
        // The scale is read only after one second of main looper time, so work that recoverScale
        // posts within that time is done.
        adapter.recoverScale(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1f, first.getScale(), 0.001f);
    }
}
