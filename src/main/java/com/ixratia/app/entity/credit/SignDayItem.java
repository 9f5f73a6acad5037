/*
 * One day's sign-in cell: gift and signed states as int flags, plus a score.
 */
package com.ixratia.app.entity.credit;

import java.io.Serializable;

public class SignDayItem implements Serializable {
    public int is_gift;
    public int is_signed;
    public int score;
}
