/*
 * Profile of the current user, with a nested role holding a server-side name, avatar, wechat and
 * author flag, and with an institution name. Most getters return empty strings or new empty
 * objects for null, but getName and getBpReceiveEmail return their fields unchanged, so either may
 * be null. Author status lives in two separate flags, is_author at the top level and is_author
 * inside RoleBean.ServerBean, and each is true only when equal to 1.
 */
package com.ixratia.app.entity.reference;

import android.support.annotation.NonNull;

public class UserCurrent {
    private String birthday;
    private int is_author;
    private String bp_recieve_email;
    private String introduction;
    private String name;
    private String title;
    private String job;
    private String sex;
    private String family_name;
    private String industry;
    private boolean has_tovc_rights;
    private InstitutionBean institution;
    private RoleBean role;

    @NonNull
    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public String getBpReceiveEmail() {
        return bp_recieve_email;
    }

    @NonNull
    public String getFamilyName() {
        return family_name == null ? "" : family_name;
    }

    @NonNull
    public String getIndustry() {
        return industry == null ? "" : industry;
    }

    @NonNull
    public InstitutionBean getInstitution() {
        // An empty InstitutionBean on null, whose name starts as "", so getInstitution().getName()
        // yields "".
        return institution == null ? new InstitutionBean() : institution;
    }

    @NonNull
    public String getIntroduction() {
        return introduction == null ? "" : introduction;
    }

    @NonNull
    public String getJob() {
        return job == null ? "" : job;
    }

    public String getName() {
        return name;
    }


    @NonNull
    public RoleBean getRole() {
        // An empty RoleBean on null; its getServer then returns an empty ServerBean, so chained
        // reads yield "" or false.
        return role == null ? new RoleBean() : role;
    }

    @NonNull
    public String getSex() {
        return sex == null ? "" : sex;
    }

    @NonNull
    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean hasToVCRights() {
        // Primitive flag, false when absent.
        return has_tovc_rights;
    }


    /**
     * 是否就是作者
     */
    public boolean isAuthor() {
        // Only 1 counts; 0, 2 or any other value gives false.
        return is_author == 1;
    }

    /**
     * Role wrapper whose only content is the server object.
     */
    public static class RoleBean {
        private ServerBean server;

        @NonNull
        public ServerBean getServer() {
            return server == null ? new ServerBean() : server;
        }

        public static class ServerBean {
            private int is_author;
            private String name;
            private String avatar_url;
            private String wechat;

            @NonNull
            public String getAvatar() {
                return avatar_url == null ? "" : avatar_url;
            }

            @NonNull
            public String getName() {
                return name == null ? "" : name;
            }

            @NonNull
            public String getWechat() {
                return wechat == null ? "" : wechat;
            }

            public boolean isAuthor() {
                return is_author == 1;
            }
        }
    }

    public static class InstitutionBean {
        /**
         * Starts as "", and getName still guards against null.
         */
        private String name = "";

        @NonNull
        public String getName() {
            return name == null ? "" : name;
        }
    }
}
