package com.ixratia.app.entity.reference;

import java.util.List;

/**
 * Public-field record for one investment reference: company identity, domain tags, funding status
 * and round, the assigned analyst and a nested funding block. No field has an initializer, so each
 * object field starts as null, and readers must handle that.
 */
public class InvestReference {

    public int id;
    public String name;
    public String logo;
    public String intro;
    public List<KrTag> domains;
    public String state;
    public boolean has_bp;
    public String bright_spot;
    public String published_at;
    public String fund_status;
    public String fund_round;
    public AnalystUserBean analyst_user;
    public int analyst_user_id;
    public FundArrayBean fund_array;

    public static class FundArrayBean {
        // 融资状态
        public String fund_status;
        // 融资轮次
        public String fund_rounds;
        // 是否开启融资服务
        public boolean is_start;

    }

    public static class AnalystUserBean {
        public int id;
        public String avatar_url;
        public String name;
    }
}
