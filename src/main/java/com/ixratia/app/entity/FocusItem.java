/*
 * Holds one followed thing together with its follow and reminder status. Which of the column, tag,
 * follow_user, secondary_tag or album references is filled is signalled by follow_type.
 */
package com.ixratia.app.entity;

public class FocusItem {

    public String          id;
    public boolean         follow_status;                           // 是否被关注(对应的)
    public int             switch_status;                           // 是否提醒(只对作者)
    public String          follow_type;                             // 为column或者follow_user，判断关注的类型
    public Column          column;                                  // 对应栏目
    public Tag             tag;                                     // 对应标签
    public FollowUser      follow_user;                             // 对应作者
    public Column          secondary_tag;                           // 对应子栏目
    public AlbumItem       album;

    /**
     * True only when a followed user is present and its package-private is_author equals 1. A null
     * follow_user gives false instead of an exception.
     */
    public boolean isAuthor() {
        return follow_user != null && follow_user.is_author == 1;
    }

}
