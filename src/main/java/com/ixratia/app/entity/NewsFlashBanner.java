package com.ixratia.app.entity;

/**
 * Banner above the news flash list. type "ugc" opens the submission flow; otherwise the banner
 * opens its entity, or its url when it has no entity type.
 */
public class NewsFlashBanner {
    private String type;
    private String image_url;
    private String url;
    private String entity_type;
    private String entity_id;

    public String getType() {
        return type;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getUrl() {
        return url;
    }

    public String getEntity_type() {
        return entity_type;
    }

    public String getEntity_id() {
        return entity_id;
    }
}
