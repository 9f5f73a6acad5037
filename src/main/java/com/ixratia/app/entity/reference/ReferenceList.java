/*
 * Models a paged list of references, each pointing to a post with company, author and funding
 * details. Getters return a new empty object or an empty string in place of null, so callers can
 * go from reference to post to company without null checks. The nested CompanyFundInfo is public
 * and is also the declared type of ReferenceFavoriteList's funding field. At the reference level,
 * isRead is the only field outside code can write directly, since the rest are private with no
 * setters.
 */
package com.ixratia.app.entity.reference;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ReferenceList {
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
        // A null list yields a fresh empty list that is not stored back.
        return items == null ? new ArrayList<ReferenceBean>() : items;
    }

    public static class ReferenceBean {
        /**
         * Public mutable flag, false until written.
         */
        public boolean isRead;
        private int id;
        private String post_id;
        private String state;
        private int user_id;
        private int secret_days_num;
        private String content;
        private String created_at;
        private String updated_at;
        private String published_at;
        private int user_id_edited;
        private PostBean post;
        private Object bp;

        @NonNull
        public String getId() {
            // An unset id gives "0".
            return String.valueOf(id);
        }

        @NonNull
        public String getPostId() {
            // post_id is held as text, unlike the int id, so a missing value becomes "" rather
            // than "0".
            return post_id == null ? "" : post_id;
        }

        @NonNull
        public PostBean getPost() {
            // A new empty PostBean on null, so getPost().getTitle() is "" when no post is present.
            return post == null ? new PostBean() : post;
        }

        @NonNull
        public String getPublishedAt() {
            return published_at == null ? "" : published_at;
        }

        /**
         * Raw int, 0 when absent.
         */
        public int getSecretDaysNum() {
            return secret_days_num;
        }

        /**
         * Post body and metadata; published_at, counters, related_posts and the mobile variants
         * are typed Object.
         */
        public static class PostBean {
            private int id;
            private int user_id;
            private String title;
            private Object title_mobile;
            private int column_id;
            private int monographic_id;
            private String catch_title;
            private String summary;
            private String cover;
            private Object cover_mobile;
            private int close_comment;
            private String extraction_tags;
            private String related_post_ids;
            private String related_company_type;
            private int related_company_id;
            private String related_company_name;
            private String extra;
            private String created_at;
            private String updated_at;
            private Object related_posts;
            private CompanyBean company_info;
            private Object published_at;
            private Object counters;
            private int total_words;
            private UserBean user;
            /**
             * Public, with no getter and no null substitution, so callers check it for null before
             * reading its fields.
             */
            public CompanyFundInfo company_fund_info;

            /**
             * Funding block with round and status text plus the boolean is_start, which is false
             * when absent.
             */
            public static class CompanyFundInfo {
                public String fund_rounds;
                public String fund_status;
                public boolean is_start;
            }

            @NonNull
            public CompanyBean getCompanyInfo() {
                // An empty CompanyBean on null keeps name, logo, brief and fund status reads
                // non-null.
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
             * Company summary; crmid, industry and has_bp are kept without accessors.
             */
            public static class CompanyBean {

                private int crmid;
                private String name;
                private String fund_status;
                private String industry;
                private String brief;
                private String logo;
                private int has_bp;


                @NonNull
                public String getBrief() {
                    return brief == null ? "" : brief;
                }

                @NonNull
                public String getFundStatus() {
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

            }

            /**
             * Author record; only id is exposed, and it is 0 when absent.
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
