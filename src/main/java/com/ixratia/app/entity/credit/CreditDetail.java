/*
 * List of credit change records; the field starts null, with no empty default.
 */
package com.ixratia.app.entity.credit;

import java.util.List;

public class CreditDetail {

    public List<UserCreditItem> items;
}
