/*
 * Holds an author_info object whose nested AuthorInfoBean carries an author's profile fields. The
 * field names are spelled in snake_case with no @SerializedName, so under Gson's default naming
 * each JSON key must match the field name exactly. Access is through plain getters and setters
 * that neither copy nor default values.
 */
package com.ixratia.app.entity.bean;

public class ExtraBean {

    private AuthorInfoBean author_info;

    public AuthorInfoBean getAuthor_info() {
        return author_info;
    }

    public void setAuthor_info(AuthorInfoBean author_info) {
        this.author_info = author_info;
    }

    /**
     * Profile record of one author; its getters may return null for every reference field.
     */
    public static class AuthorInfoBean {

        private String avatar_url;
        /**
         * Four fields typed Object take whatever the parser builds: with Gson that is null, a
         * String, a Double, a Boolean, a List or a Map. Callers must check the type before
         * casting.
         */
        private Object crm_email;
        private Object department_belong;
        private Object email;
        /**
         * This is a primitive long, so an absent id reads as 0 rather than null.
         */
        private long id;
        private String introduction;
        private String name;
        private String nickname;
        private Object realname;
        private String title;

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public Object getCrm_email() {
            return crm_email;
        }

        public void setCrm_email(Object crm_email) {
            this.crm_email = crm_email;
        }

        public Object getDepartment_belong() {
            return department_belong;
        }

        public void setDepartment_belong(Object department_belong) {
            this.department_belong = department_belong;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public Object getRealname() {
            return realname;
        }

        public void setRealname(Object realname) {
            this.realname = realname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
