/*
 * Receives a LinkedMe link, reads its control parameters, opens the matching screen and then
 * closes itself; it has no layout of its own. The "schema" parameter picks the destination. "web"
 * opens the "url" value in WebActivity, and content schemas need an "id" that parses to a positive
 * integer. "me" opens MainActivity on the Me tab, but only when the id is absent or not positive.
 * Whatever the outcome, even with no Intent, no link properties or an unknown schema, an H5 app
 * launch is tracked and the activity finishes.
 */
package com.ixratia.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import app.tracking.MediaTracker;
import com.orhanobut.logger.Logger;

import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.module.detail.column.ColumnHomeActivity;
import com.ixratia.app.module.detail.column.FakeColumnHomeActivity;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.module.detail.tag.TagHomeActivity;
import com.ixratia.app.module.tabHome.listVideo.detail.VideoDetailFragment;
import com.ixratia.app.module.tabHome.newsLatest.detail.NewsFlashDetailFragment;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.player.KRAudioActivity;
import com.microquation.linkedme.android.util.LinkProperties;

import java.util.HashMap;

/**
 * 这个类处理来自linkedme的跳转
 */
public class MiddleActivity extends Activity {
    /**
     * Keys and schema values read from the link's control parameters.
     */
    private static final String SCHEMA_KEY          = "schema";
    private static final String ID_KEY             = "id";
    private static final String URL_KEY             = "url";
    private static final String POST_KEY            = "post";   //资讯
    private static final String COLUMN_KEY          = "column"; //专栏
    private static final String SECONDARY_TAG_KEY   = "secondary_tag"; //类目
    private static final String WEB_KEY             = "web"; //外链
    private static final String VIDEO_KEY           = "video"; //视频
    private static final String AUDIO_KEY           = "audio"; //音频
    private static final String TOPIC_KEY           = "topic"; //话题
    private static final String THEME_KEY           = "theme";
    private static final String VOTE_KEY            = "vote"; //投票
    private static final String MONOGRAPHIC_KEY     = "monographic";//专题
    private static final String NEWSFLASH_KEY       = "newsflash"; //快讯
    private static final String TAG_KEY             = "tag"; //类目
    private static final String USER_KEY            = "user";
    private static final String ME_KEY              = "me"; //我的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d("from LinkedMe");
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            LinkProperties linkProperties = (LinkProperties) getIntent().getParcelableExtra("lmLinkProperties");
            if (linkProperties != null) {
                HashMap<String, String> hashMap = linkProperties.getControlParams();
                String schemaKey = hashMap.get(SCHEMA_KEY);

                // Web links ignore the id, and an empty or missing url opens nothing.
                if (WEB_KEY.equals(schemaKey)) {
                    if (WEB_KEY.equals(schemaKey)) {
                        String url = hashMap.get(URL_KEY);
                        if (!TextUtils.isEmpty(url)) {
                            WebActivity.startWebActivity(this, url);
                        }
                    }
                } else {
                    String id = hashMap.get(ID_KEY);
                    int intId = -1;
                    // A null, non-numeric or out-of-range id throws NumberFormatException and
                    // leaves intId at -1, which sends the flow to the "me" branch.
                    try {
                        intId = Integer.parseInt(id);
                    } catch (NumberFormatException e) {
                    }
                    // Zero and negative values count as no id. The routes below get either the raw
                    // id or String.valueOf(intId): an id of "007" reaches a column as "7" but
                    // reaches a post as "007".
                    if (intId > 0) {
                        if (POST_KEY.equals(schemaKey)) {
                            WebDetailActivity.start(this, "article", id, ForSensor.create("article", "H5", null));
                        } else if (COLUMN_KEY.equals(schemaKey)) {
                            ColumnHomeActivity.start(this, String.valueOf(intId));
                        } else if (SECONDARY_TAG_KEY.equals(schemaKey)) {
                            FakeColumnHomeActivity.start(this, String.valueOf(intId));
                        } else if (VIDEO_KEY.equals(schemaKey)) {
                            VideoDetailFragment.start(MiddleActivity.this, id, ForSensor.create("video", "H5", null));

                        } else if (AUDIO_KEY.equals(schemaKey)) {
                            KRAudioActivity.start(MiddleActivity.this, KRAudioActivity.FROM_TYPE_FOUR, id, ForSensor.create("audio", "H5", null));
                        } else if (TOPIC_KEY.equals(schemaKey) || THEME_KEY.equals(schemaKey)) {
                            WebDetailActivity.start(MiddleActivity.this, "topic", id, ForSensor.create("discussion", "H5", null));

                        } else if (VOTE_KEY.equals(schemaKey)) {
                            WebDetailActivity.start(MiddleActivity.this, "vote", id, ForSensor.create("vote", "H5", null));
                        } else if (MONOGRAPHIC_KEY.equals(schemaKey)) {
                            WebDetailActivity.start(MiddleActivity.this, "monographic", id, ForSensor.create("topic", "H5", null));
                        } else if (NEWSFLASH_KEY.equals(schemaKey)) {
                            NewsFlashDetailFragment.start(MiddleActivity.this, id, ForSensor.create("flashnews", "H5", null));
                        } else if (TAG_KEY.equals(schemaKey)) {
                            TagHomeActivity.start(MiddleActivity.this, id);
                        } else if (USER_KEY.equals(schemaKey)) {
                            UserHomeActivity.start(this, id);
                        }
                    } else {
                        // Only the "me" schema works without a valid id; every other schema is
                        // dropped without any notice here.
                        if (ME_KEY.equals(schemaKey)) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("show_tab_me", true);
                            MainActivity.startToMain(this, bundle);
                        }
                    }
                }
            }
        }
        // Runs for every launch, routed or not, and finish() follows, so this activity never stays
        // open.
        MediaTracker.trackMediaAppLaunch("H5");
        finish();
    }
}
