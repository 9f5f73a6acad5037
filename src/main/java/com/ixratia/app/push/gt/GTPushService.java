package com.ixratia.app.push.gt;

import com.igexin.sdk.PushService;

/**
 * The push service that GTPushHelper.init hands to the push SDK; the SDK's service does the work.
 */
public class GTPushService extends PushService {
}
