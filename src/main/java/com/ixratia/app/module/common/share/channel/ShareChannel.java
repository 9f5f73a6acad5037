/*
 * Contract for a share destination: share() takes the payload and the listener that receives the
 * channel's status, with pre and post hooks around it.
 */
package com.ixratia.app.module.common.share.channel;

import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.common.share.OnShareFinishListener;

public interface ShareChannel {

    void postShare();

    void preShare();

    void share(ShareEntity entity,OnShareFinishListener listener);
}
