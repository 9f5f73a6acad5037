package com.ixratia.app.model;

/**
 * The app's host settings: the web resource domain and whether to switch the pages to it.
 */
public class AppHostConfigBean {
    private Domain domain;

    public Domain getDomain() {
        return domain;
    }

    public static class Domain {
        private Resource resource;

        public Resource getResource() {
            return resource;
        }
    }

    public static class Resource {
        private String domain;
        private boolean switchUrl;

        public String getDomain() {
            return domain;
        }

        public boolean getSwitchUrl() {
            return switchUrl;
        }
    }
}
