/*
 * Subclasses the JPush common service with an empty body, so it inherits all of its behaviour.
 */
package com.ixratia.app.push.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushCommonService extends JCommonService {
}
