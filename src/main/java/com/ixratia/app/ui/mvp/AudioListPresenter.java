/*
 * Loads every AudioInfo row from the ORM store on an io thread, then filters the rows on the main
 * thread into either a cached list or a downloading list, depending on the type field. Call
 * setType before getAudioList, because the filter reads type only when the results arrive; type
 * starts as TYPE_CACHED. The filtered list is always handed to the view's getCacheAudioList, and
 * it may be empty. init only runs the view's setup callbacks.
 */
package com.ixratia.app.ui.mvp;

import android.text.TextUtils;

import com.ixratia.app.entity.AudioInfo;
import com.ixratia.app.ui.callback.AudioListCallback;
import com.ixratia.app.utils.CollectionUtils;
import app.cache.OrmManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AudioListPresenter implements BasePresenter {
    public static final int TYPE_CACHED = 0;
    public static final int TYPE_DOWNLOADING = 1;

    /**
     * Chooses the filter in onNext. Any value other than TYPE_CACHED takes the downloading branch,
     * which keeps statuses 104, 106 and 108.
     */
    private int type;
    public int count;
    private AudioListCallback view;

    public AudioListPresenter(AudioListCallback view) {
        this.view = view;
    }

    public void getAudioList() {
        // The query sits inside the OnSubscribe, so it runs on the io scheduler named below rather
        // than on the caller's thread.
        Observable.create((Observable.OnSubscribe<List<AudioInfo>>) subscriber -> {
            List<AudioInfo> audioInfos = OrmManager.INSTANCE.queryAll(AudioInfo.class);
            subscriber.onNext(audioInfos);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<AudioInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<AudioInfo> audioInfos) {
                List<AudioInfo> list = new ArrayList<>();
                if (!CollectionUtils.isEmpty(audioInfos)) {
                    for (AudioInfo audioInfo : audioInfos) {
                        int status = audioInfo.getStatus();
                        // In cached mode a status 105 row is kept only if its path is non-empty
                        // and names an existing regular file. A row whose file is missing is
                        // deleted from the store. A row with an empty path is skipped but not
                        // deleted.
                        if (type == TYPE_CACHED) {//已下载的
                            if (105 == status) {
                                String path = audioInfo.getFilePath();
                                if (!TextUtils.isEmpty(path)) {
                                    File file = new File(path);
                                    if (file.isFile() && file.exists()) {
                                        list.add(audioInfo);
                                    } else {
                                        OrmManager.INSTANCE.delete(audioInfo);
                                    }
                                }
                            }
                        } else {
                            //下载中的
                            if (104 == status || 106 == status ||
                                    108 == status) {
                                list.add(audioInfo);
                            }
                        }
                    }
                }
                // Reached even when the query returned null or no rows, so the view always gets a
                // list, empty in that case.
                view.getCacheAudioList(list);
            }
        });
    }

    @Override
    public void init() {
        view.initView();
        view.initListener();
        view.initData();
    }

    public void setType(int type) {
        this.type = type;
    }
}
