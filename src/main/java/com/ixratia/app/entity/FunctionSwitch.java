/*
 * Exposes feature flags held in a nested Android object. Every public check returns false when
 * that object is null, so a missing section turns all five features off. Each method simply
 * forwards to the matching private flag.
 */
package com.ixratia.app.entity;

public class FunctionSwitch {
    private Android android;

    /**
     * Short-circuits on a null android object, so the nested call never sees a null receiver.
     */
    public boolean enablePreLoad() {
        return android != null && android.enablePreLoad();
    }

    /**
     * Reads the nested article_loading_optimize flag, despite the difference in naming.
     */
    public boolean enableWebViewOptimization() {
        return android != null && android.enableWebViewOptimization();
    }

    public boolean enableReadAddScore() {
        return android != null && android.enableReadAddScore();
    }
    
    public boolean enableShareAddScore() {
        return android != null && android.enableShareAddScore();
    }

    public boolean enableThirdPartyVideo() {
        return android != null && android.enableThirdPartyVideo();
    }
    
    /**
     * Holds the raw boolean flags. Any flag that is never set stays false, the Java default.
     */
    private static class Android {

        private boolean enable_pre_load;
        // 文章加载优化的开关
        private boolean article_loading_optimize;
        // 是否开启阅读加分
        private boolean enable_read_add_score;
        // 是否开启分享加分
        private boolean enable_share_add_score;
        // 是否开启第三方视频
        private boolean enable_thirdparty_video;

        public boolean enablePreLoad() {
            return enable_pre_load;
        }

        public boolean enableReadAddScore() {
            return enable_read_add_score;
        }
        
        public boolean enableShareAddScore() {
            return enable_share_add_score;
        }

        boolean enableThirdPartyVideo() {
            return enable_thirdparty_video;
        }
        
        /**
         * Maps the article loading optimization flag to the WebView check in the outer class.
         */
        boolean enableWebViewOptimization() {
            return article_loading_optimize;
        }
    }
}
