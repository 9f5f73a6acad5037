/*
 * Holds the list of InvestorFollowedIndustry entries that DictData carries.
 */
package com.ixratia.app.entity;

import java.util.List;

public class Dict {
    public List<InvestorFollowedIndustry> investorFollowedIndustry;
}
