// Stand-in for Tencent MTA analytics: an account reported with the user's events.
package com.tencent.stat;

public class StatMultiAccount {

    public enum AccountType {
        PHONE_NO
    }

    public StatMultiAccount(AccountType type, String account) {
    }
}
