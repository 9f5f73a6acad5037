package com.ixratia.app.utils;

/**
 * Tells the web app's article page apart from other pages.
 */
public class ArticleUrlUtils {

    public static boolean isArticleMatches(String url) {
        return url != null && url.contains("kr-front-webapp-prod/article.html");
    }
}
