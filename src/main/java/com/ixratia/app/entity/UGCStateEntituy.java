package com.ixratia.app.entity;

/**
 * The user's news flash contributor state, the same values as UserCurrentDB ugcState.
 */
public class UGCStateEntituy {
    private long status;

    public long getStatus() {
        return status;
    }
}
