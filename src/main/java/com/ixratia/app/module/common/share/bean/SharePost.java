package com.ixratia.app.module.common.share.bean;

/**
 * One post of a shared collection (ShareLibraryUpdateView lists their titles).
 */
public class SharePost {
    private Entity entity;

    public Entity getEntity() {
        return entity;
    }

    public static class Entity {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
