/*
 * Summary counters for references, namely the hottest company, the count of published to-VC posts
 * and the contact count, plus lastDays, the one field with a setter.
 */
package com.ixratia.app.entity.reference;

import android.support.annotation.NonNull;

public class ReferenceNotice {
    private int hotest_company_id;
    private String hotest_company_name;
    private int published_post_tovc_total;
    private int contact_num;
    private int lastDays;

    public int getContactNum() {
        return contact_num;
    }

    public void setLastDays(int lastDays) {
        this.lastDays = lastDays;
    }

    public int getLastDays() {
        return lastDays;
    }

    @NonNull
    public String getHotestCompanyName() {
        // A null company name becomes an empty string.
        return hotest_company_name == null ? "" : hotest_company_name;
    }

    public int getPublishedPostTovcTotal() {
        return published_post_tovc_total;
    }


}
