/*
 * Runs OrmManager against a real SQLite database under Robolectric. Each test first empties its
 * own table, so rows from an earlier test can't change the counts. It then saves rows and checks
 * the queries, updates and deletes.
 */
package app.cache;

import com.ixratia.app.entity.Feed;
import com.ixratia.app.entity.HisWords;
import com.ixratia.app.entity.Tags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** OrmManager on real SQLite: the feed list, search history and tag favourites. */
@RunWith(RobolectricTestRunner.class)
public class OrmManagerTest {

    /**
     * whereFrom isn't a constructor argument, so it is set afterwards; with a null name and origin
     * the same helper builds a lookup probe.
     */
    private static Feed feed(String whereFromId, String name, String whereFrom, boolean selected) {
        Feed feed = new Feed(whereFromId, name, selected);
        feed.whereFromId = whereFromId;
        feed.whereFrom = whereFrom;
        return feed;
    }

    @Test
    public void feedsAreSavedQueriedByOriginAndDeleted() {
        OrmManager.INSTANCE.delete(Feed.class);
        OrmManager.INSTANCE.save(Arrays.asList(feed("d1", "Latest", Feed.FROM_DEFAULT, true),
                feed("d2", "Deep", Feed.FROM_DEFAULT, false), feed("i1", "Chain", Feed.FROM_INDUSTRY, true)));

        List<Feed> defaults = Feed.queryListDepart(Feed.FROM_DEFAULT);
        assertEquals(2, defaults.size());
        // The probe shares only the id d1 with the saved feed, so this passes only if Feed
        // equality ignores name, origin and selected.
        assertTrue(defaults.contains(feed("d1", null, null, false)));
        Feed latest = OrmManager.INSTANCE.getQueryById(Feed.class, "d1");
        assertEquals("Latest", latest.name);
        assertTrue(latest.selected);

        // Deleting by origin must spare other origins: after the two default feeds go, the
        // industry feed Chain is the only row left.
        Feed.delete(Feed.FROM_DEFAULT);
        assertEquals(0, Feed.queryListDepart(Feed.FROM_DEFAULT).size());
        assertEquals("Chain", OrmManager.INSTANCE.queryAll(Feed.class).get(0).name);
    }

    @Test
    public void searchHistoryBumpsAKeywordAndListsNewestFirst() {
        OrmManager.INSTANCE.delete(HisWords.class);
        // btc (time 100) starts older than eth (200), then updata moves it to 300, so a
        // newest-first list must read btc, eth. A count of two rows also shows that the update
        // replaced the row rather than adding one.
        OrmManager.INSTANCE.save(new HisWords("btc", 100));
        OrmManager.INSTANCE.save(new HisWords("eth", 200));
        HisWords btc = OrmManager.INSTANCE.getQueryByValue(HisWords.class, "keyword", "btc");
        btc.time = 300;
        OrmManager.INSTANCE.updata(btc);

        List<HisWords> words = OrmManager.INSTANCE.getQueryByWhereValueGroup(HisWords.class, "time");
        assertEquals(2, words.size());
        assertEquals("btc", words.get(0).keyword);
        assertEquals("eth", words.get(1).keyword);
        assertNull(OrmManager.INSTANCE.getQueryByValue(HisWords.class, "keyword", "doge"));

        OrmManager.INSTANCE.delete(HisWords.class);
        assertEquals(0, OrmManager.INSTANCE.count(HisWords.class));
    }

    @Test
    public void favouritingATagChangesOnlyThatTag() {
        OrmManager.INSTANCE.delete(Tags.class);
        for (int id = 1; id <= 2; id++) {
            Tags tag = new Tags();
            tag.id = id;
            tag.name = "tag" + id;
            TagManager.getInstance().saveTag(tag);
        }
        // Only tag 2 is favourited; tag 1 stays false and tag 2 keeps its name, so the call
        // changes just that flag on the matching row.
        TagManager.getInstance().saveTag(2, true);

        assertEquals(false, OrmManager.INSTANCE.getQueryByValue(Tags.class, "id", 1).is_favorite);
        Tags second = OrmManager.INSTANCE.getQueryByValue(Tags.class, "id", 2);
        assertTrue(second.is_favorite);
        assertEquals("tag2", second.name);
    }
}
