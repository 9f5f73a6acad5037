/*
 * Sign-in summary holding per-day SignDayItem cells in continue_array plus int flags and counters;
 * both this class and SignDayItem implement Serializable.
 */
package com.ixratia.app.entity.credit;

import java.io.Serializable;
import java.util.List;

public class SignDetail implements Serializable{
    public List<SignDayItem> continue_array;
    public int continue_day;
    public int is_sign_today;
    public int tomorrow_score;
    public int sign_sum;
    public String cycle_message;
    public String no_login_img;
    public String message;
    public int is_cycle_node;
    public int is_login;
    public int is_break_sign;
}
