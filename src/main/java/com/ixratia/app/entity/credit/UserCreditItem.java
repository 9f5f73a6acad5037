/*
 * One credit change record: reason, type, score change and timestamps kept as strings.
 */
package com.ixratia.app.entity.credit;

public class UserCreditItem {
    public String change_reason;
    public int id;
    public String change_type;
    public int score;
    public String updated_at;
    public String created_at;
}
