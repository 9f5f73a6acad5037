/*
 * Single-method callback for a SignDetail; SignRequest.signDetail passes null on failure.
 */
package com.ixratia.app.module.userCredits.sign;

import com.ixratia.app.entity.credit.SignDetail;

public interface SignDetailCallback {
    void callback(SignDetail detail);
}
