/*
 * Models a paged list of favorited references: each favorite wraps a to-VC post, which wraps a
 * post carrying company and author data. Getters along that chain return a new empty object or an
 * empty string in place of null, so a caller can go from favorite to post to company name without
 * null checks. The post's public company_fund_info field reuses the funding type nested in
 * ReferenceList rather than declaring its own. It is the one link in the chain with no null
 * substitution.
 */
package com.ixratia.app.entity.reference;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ReferenceFavoriteList {
    private int before;
    private int current;
    private int first;
    private int last;
    private int limit;
    private int next;
    private int total_items;
    private int total_pages;
    private List<ReferenceBean> items;

    @NonNull
    public List<ReferenceBean> getItems() {
        // A null list yields a fresh empty list that is not stored back, so additions to it are
        // lost.
        return items == null ? new ArrayList<ReferenceBean>() : items;
    }

    /**
     * One favorite record: its own id, the id and type of the favorited item, and the to-VC post
     * it points at.
     */
    public static class ReferenceBean {

        private int id;
        private int favoritable_id;
        private String favoritable_type;
        private String created_at;
        private String updated_at;
        private String user_id;
        private PostToVCBean post_tovc;

        @NonNull
        public String getId() {
            // The favorite's own id as text, distinct from getFavoritableId, which is the id of
            // the favorited item.
            return String.valueOf(id);
        }

        @NonNull
        public String getFavoritableId() {
            // An unset favoritable_id gives "0", not an empty string.
            return String.valueOf(favoritable_id);
        }

        @NonNull
        public PostToVCBean getPostToVC() {
            // The substitute has all fields null or zero, so calling getPost on it returns another
            // empty PostBean, and getTitle then gives "".
            return post_tovc == null ? new PostToVCBean() : post_tovc;
        }

        /**
         * Publication wrapper around a post, holding its state, its publish time and
         * secret_days_num.
         */
        public static class PostToVCBean {

            private int id;
            private int post_id;
            private String state;
            private int secret_days_num;
            private String created_at;
            private String updated_at;
            private String published_at;
            private PostBean post;

            @NonNull
            public PostBean getPost() {
                // A fresh empty PostBean on null keeps cover, title and company reads non-null.
                return post == null ? new PostBean() : post;
            }

            @NonNull
            public String getPublishedAt() {
                return published_at == null ? "" : published_at;
            }

            public int getSecretDaysNum() {
                // Raw int, 0 when absent; a primitive needs no null substitution.
                return secret_days_num;
            }

            /**
             * Post details. Cover and title getters blank out null, while published_at, counters
             * and the mobile variants are typed Object and carry whatever was stored.
             */
            public static class PostBean {

                private int id;
                private String related_company_type;
                private int related_company_id;
                private String related_company_name;
                private int user_id;
                private String title;
                private Object title_mobile;
                private String catch_title;
                private String summary;
                private String cover;
                private Object cover_mobile;
                private int close_comment;
                private String extraction_tags;
                private String extra;
                private Object published_at;
                private String created_at;
                private String updated_at;
                private String related_post_ids;
                private Object related_posts;
                private Object counters;
                private int total_words;
                private int monographic_id;
                private int column_id;
                private CompanyBean company_info;
                private UserBean user;
                /**
                 * Typed as ReferenceList's nested CompanyFundInfo, so both lists share one funding
                 * shape. It is public, has no getter and may be null.
                 */
                public ReferenceList.ReferenceBean.PostBean.CompanyFundInfo company_fund_info;

                @NonNull
                public CompanyBean getCompanyInfo() {
                    // Puts in an empty CompanyBean so its name, logo, brief and fund status
                    // getters still return empty strings.
                    return company_info == null ? new CompanyBean() : company_info;
                }

                @NonNull
                public String getCover() {
                    return cover == null ? "" : cover;
                }

                @NonNull
                public String getTitle() {
                    return title == null ? "" : title;
                }

                /**
                 * Company attached to a post. Besides ReferenceList's company fields it adds
                 * company_member; has_bp is stored as an int with no accessor.
                 */
                public static class CompanyBean {

                    private int crmid;
                    private String name;
                    private String fund_status;
                    private String industry;
                    private String brief;
                    private String logo;
                    private CompanyMemberBean company_member;
                    private int has_bp;

                    @NonNull
                    public String getBrief() {
                        return brief == null ? "" : brief;
                    }

                    @NonNull
                    public String getFundStatus() {
                        // Fund status as stored text, empty when absent.
                        return fund_status == null ? "" : fund_status;
                    }

                    @NonNull
                    public String getLogo() {
                        return logo == null ? "" : logo;
                    }

                    @NonNull
                    public String getName() {
                        return name == null ? "" : name;
                    }

                    /**
                     * Member record for the company; it has no accessors here.
                     */
                    public static class CompanyMemberBean {

                        private int cid;
                        private String name;
                        private String position;
                        private int is_valid;
                    }
                }

                /**
                 * Author of the post. Only the numeric id has a getter, and it returns 0 when
                 * absent.
                 */
                public static class UserBean {

                    private int id;
                    private String name;
                    private String password;
                    private String realname;
                    private String nickname;
                    private String phone;
                    private String email;
                    private int role_id;
                    private Object tovc_avatar_url;
                    private String avatar_url;
                    private String introduction;
                    private String crm_email;
                    private String authentication_token;
                    private String refresh_token;
                    private int token_expires_at;
                    private Object wechat;
                    private int institution_id;
                    private String last_login_ip;
                    private String last_login_at;
                    private int login_count;
                    private Object tovc_analyst_intro;
                    private int user_id_edited;
                    private Object has_tovc_rights;
                    private int user_id_old;
                    private int user_id_edited_old;
                    private Object bp_recieve_email;
                    private Object counters;
                    private Object last_posts_ids;
                    private String slug;
                    private int comment_forbidden;
                    private int old_id;
                    private int version;
                    private String created_at;
                    private String updated_at;

                    public int getId() {
                        return id;
                    }
                }
            }
        }
    }
}
