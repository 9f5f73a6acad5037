/*
 * A RecommendData that also carries a Dynamics.Extra payload.
 */
package com.ixratia.app.entity;

import com.ixratia.app.entity.user.Dynamics;

public class HomeFocus extends RecommendData {
    public Dynamics.Extra extra;
}
