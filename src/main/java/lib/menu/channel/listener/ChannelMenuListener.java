package lib.menu.channel.listener;

import com.ixratia.app.base.fragment.BackPressHandler;

/** 带频道菜单的首页标签：菜单展开时由返回键收起. */
public interface ChannelMenuListener extends BackPressHandler {
}
