package com.ixratia.app.module.tabHome.search.holder;

/**
 * A search result row that highlights the searched keyword. The result adapters hand it the
 * keyword before each bind.
 */
public interface KeywordHolder {

    void updateKeyword(String keyword);
}
