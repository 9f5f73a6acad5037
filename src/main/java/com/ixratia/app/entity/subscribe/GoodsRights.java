package com.ixratia.app.entity.subscribe;

/**
 * Whether the user has the rights to a paid goods.
 */
public class GoodsRights {
    private boolean has_rights;

    public boolean isHasRights() {
        return has_rights;
    }
}
