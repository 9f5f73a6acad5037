/*
 * Wraps a login outcome as a BaseEvent: the login type is stored as the event type and read back
 * from it.
 */
package app.account;

import app.event.BaseEvent;

/** 登录页经 RxBus 发出的结果：1 成功，2 失败，其他为取消. */
public class LoginTypeResult extends BaseEvent {

    public LoginTypeResult(Class<?> from, int loginType) {
        super(from);
        setType(loginType);
    }

    public int getLoginType() {
        return getType();
    }
}
