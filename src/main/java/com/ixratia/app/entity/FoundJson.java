/*
 * Response wrapper that adds a FoundData payload to BaseBean.
 */
package com.ixratia.app.entity;

import com.ixratia.login.entity.BaseBean;

public class FoundJson extends BaseBean {
    public FoundData data;
}
