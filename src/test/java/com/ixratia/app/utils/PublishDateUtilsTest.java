/*
 * Parses one date string on eight threads at once, 300 times each, with
 * PublishDateUtils.getAccurateTime and DateUtils.stringToLong. Every result must equal the
 * single-threaded parse made first.
 */
package com.ixratia.app.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static org.junit.Assert.assertEquals;

/** The home channels load side by side and parse their items' dates on their own threads. */
@RunWith(RobolectricTestRunner.class)
public class PublishDateUtilsTest {

    @Test
    public void datesParsedOnParallelThreadsComeOutRight() throws Exception {
        String published = "2026-12-15 07:00:00";
        long expected = PublishDateUtils.getAccurateTime(published);
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<?>> runs = new ArrayList<>();
        for (int t = 0; t < 8; t++) {
            runs.add(pool.submit(() -> {
                for (int i = 0; i < 300; i++) {
                    assertEquals(expected, PublishDateUtils.getAccurateTime(published));
                    // DateUtils.stringToLong is held to the same expected value, so both parsers
                    // must agree on this string.
                    assertEquals(expected, DateUtils.stringToLong(published));
                }
                return null;
            }));
        }
        // get blocks until each task ends and rethrows its assertion error inside an
        // ExecutionException, so a wrong value on any thread fails the test.
        for (Future<?> run : runs) run.get();
        pool.shutdown();
    }
}
