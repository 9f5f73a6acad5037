package com.ixratia.app.entity.subscribe;

/**
 * Alipay payment parameters. parameters is the signed order string the server made; toString
 * gives it to the pay task.
 */
public class PayParam {

    private String trade_type;
    private String parameters;

    @Override
    public String toString() {
        return parameters == null ? "" : parameters;
    }
}
