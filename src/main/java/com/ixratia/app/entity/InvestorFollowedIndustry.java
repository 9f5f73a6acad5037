/*
 * A LiteOrm table of industries, each with a unique int id, a value and a description.
 */
package com.ixratia.app.entity;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

/*
 * 投资人关注的赛道
 */
@Table(InvestorFollowedIndustry.TABLE_NAME)
public class InvestorFollowedIndustry extends BaseOrm {

    public static final String TABLE_NAME = "InvestorFollowedIndustry";

    @Unique
    public int     id;
    public String  value;
    public String  desc;

}
