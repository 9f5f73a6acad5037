/*
 * Callable that copies sex, industry, birthday, job and intro from a UserInformation onto the
 * stored current user, then saves the result through UserManager. UserInfoPresenter runs it on an
 * io thread after the server accepts a profile update.
 */
package com.ixratia.app.ui.mvp;

import com.ixratia.app.entity.UserCurrentDB;
import com.ixratia.app.entity.UserInformation;
import com.ixratia.app.user.UserManager;

import java.util.concurrent.Callable;

class UserInfoSaveTask implements Callable<Void> {

    final UserInformation information;
    final UserInfoPresenter outer;

    UserInfoSaveTask(UserInfoPresenter presenter, UserInformation information) {
        this.outer = presenter;
        this.information = information;
    }

    @Override
    public Void call() throws Exception {
        // Only these five profile fields change; the avatar and other stored values keep their
        // current contents.
        UserCurrentDB userCurrentInfo = UserManager.getInstance().getUser();
        if (userCurrentInfo != null) {
            userCurrentInfo.setSex(information.sex);
            userCurrentInfo.setIndustry(information.industry);
            userCurrentInfo.setBirthday(information.birthday);
            userCurrentInfo.setJob(information.job);
            userCurrentInfo.setIntroduction(information.intro);
        }
        UserManager.getInstance().saveUserInfo(userCurrentInfo);
        return null;
    }
}
