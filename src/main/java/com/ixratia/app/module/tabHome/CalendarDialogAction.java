/*
 * Rx callback that ignores the emitted Long and asks the held HomeFragment2 to show its calendar
 * dialog.
 */
package com.ixratia.app.module.tabHome;

import rx.functions.Action1;

class CalendarDialogAction implements Action1<Long> {

    final HomeFragment2 mHomeFragment2;

    CalendarDialogAction(HomeFragment2 homeFragment2) {
        mHomeFragment2 = homeFragment2;
    }

    @Override
    public void call(Long aLong) {
        mHomeFragment2.showCalendarDialog();
    }
}
