/*
 * Holds a single int, today_score, as the outcome of signing in.
 */
package com.ixratia.app.entity.credit;

public class SignResult {
    public int today_score;
}
