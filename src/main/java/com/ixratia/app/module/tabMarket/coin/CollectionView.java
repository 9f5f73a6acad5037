/*
 * A horizontal toggle that shows whether one market item is in the user's self-selected list and
 * adds or removes it through the news API when tapped. The caller passes the item's identifying
 * fields and its fragment through getStatus. If the user is logged in, that call asks the server
 * for the current state, and the reply sets collectId and switches the display between
 * setNormalStatus and setAddStatus. Clicks are throttled to one per 500 ms, and a logged-out user
 * is sent to login instead. collectId is the shared key: zero means not collected, and add and
 * remove each return early unless it matches the state they expect.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.R;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.user.UserManager;
import com.ixratia.login.entity.Status;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class CollectionView extends LinearLayout {

    private TextView titleView;
    private ImageView iconView;

    public static final int STATE_SELECTED = 1;
    public static final int STATE_NORMAL = 0;

    private Context context;
    /**
     * Mirrors the label on screen; every click handler reads it to choose between removing and
     * adding.
     */
    private int collectState = STATE_NORMAL;
    //查询自选状态需要的参数
    private String symbol;
    private String fullName;
    private String type;
    private String category;
    /**
     * symbol, fullName, type, category and sourceId are only set by getStatus and are sent
     * unchanged to both the add and the state-check requests.
     */
    private String sourceId = null;

    /**
     * Host passed to every LoadingSubscriber here; it stays null until getStatus has been called.
     */
    private BaseFragment fragment;

    //使用 collect_id 做添加和删除操作,
    private int collectId = 0;

    public CollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public CollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public CollectionView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    /**
     * Shared by all three constructors; the layout must be inflated before the two child lookups,
     * otherwise both fields are null.
     */
    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.collection_view, this);
        titleView = (TextView) findViewById(R.id.text);
        iconView = (ImageView) findViewById(R.id.img);

        //添加默认的点击行为,在这里可以应对所有初始值, 设置初始状态为未选中
        RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // A logged-out tap drops the view back to the not-collected display and zeroes
            // collectId before opening login.
            if (!UserManager.getInstance().isLogin()) {
                setNormalStatus();
                UserManager.getInstance().goLogin(context);
            } else {
                if (collectState == STATE_SELECTED) {
                    removeCollection();
                } else {
                    addCollection();
                }
            }
        });
        // Starts every instance in the not-collected display with collectId zero, until getStatus
        // or a click changes it.
        setNormalStatus();
    }

    /**
     * With collectId zero there is no server record to delete, so the tap does nothing.
     */
    private void removeCollection() {
        if (collectId == 0) {
            return;
        }
        // Deletes by the numeric collect id sent as a string; on success setNormalStatus zeroes
        // collectId, which lets a later add go through.
        ApiManager.newsApi()
                .delMarketSelf(UserManager.getInstance().getCurrentID(), collectId + "")
                .map(ResponseUtils.filterResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<ApiResponse>(fragment) {
                    @Override
                    protected void handleOnNext(ApiResponse data) {
                        Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                        setNormalStatus();
                    }
                });
    }

    /**
     * A nonzero collectId means the item is already recorded, so a second add is skipped.
     */
    private void addCollection() {
        if (collectId != 0) {
            return;
        }
        ApiManager.newsApi()
                .addMarketSelf(UserManager.getInstance().getCurrentID(), symbol, fullName, type, category, sourceId)
                .map(ResponseUtils.filterResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<ApiResponse>(fragment) {
                    @Override
                    protected void handleOnNext(ApiResponse data) {
                        // The response body is reparsed from its string form, and its "id" becomes
                        // collectId, which a later remove needs.
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(data.data.toString());
                        int id = jsonObject.get("id").getAsInt();
                        collectId = id;
                        Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                        setAddStatus();
                    }
                });
    }

    /**
     * Stores the request parameters for later add and check calls; when nobody is logged in no
     * request is made and the display keeps its current state.
     */
    public void getStatus(String symbol, String fullName, String type, String category, String sourceId, BaseFragment fragment) {
        this.symbol = symbol;
        this.fullName = fullName;
        this.type = type;
        this.category = category;
        this.sourceId = sourceId;
        this.fragment = fragment;
        if (UserManager.getInstance().isLogin()) {
            getCollectState();
        }
    }

    private void getCollectState() {
        ApiManager.newsApi().checkSelfCoinState(UserManager.getInstance().getCurrentID(), symbol, fullName, type, category, sourceId)
                .compose(RxSchedulers.switchSchedulers())
                .map(ResponseUtils.simpleExtractResponse())
                .subscribe(new LoadingSubscriber<Status>(fragment) {
                    @Override
                    protected void handleOnNext(Status data) {
                        // The server reports "0" for an item that is not collected; any other id
                        // is the record's collect id.
                        if ("0".equals(data.id)) {
                            setNormalStatus();
                        } else {
                            setAddStatus();
                        }
                        // Runs after the display switch on purpose, because setNormalStatus resets
                        // collectId to zero; for an id "42" the view ends up selected with
                        // collectId 42, and for "0" it stays zero.
                        collectId = Integer.valueOf(data.id);
                    }
                });
    }

    /**
     * Shows the remove label and marks the view selected, so the next click deletes the record.
     */
    public void setAddStatus() {
        titleView.setText("取消自选");
        iconView.setImageResource(R.drawable.coin_collect_select);
        collectState = STATE_SELECTED;
        // The refresh event below is posted as soon as the request is started, before its response
        // arrives.
        RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (!UserManager.getInstance().isLogin()) {
                UserManager.getInstance().goLogin(context);
            } else {
                if (collectState == STATE_SELECTED) {
                    removeCollection();
                } else {
                    addCollection();
                }
                //发送一个通知让币种刷新列表
                EventBus.getDefault().post(new MessageEvent(MessageEventCode.REFRESH_MARKET_SELF_LIST));
            }
        });
    }

    /**
     * Zeroing collectId here is what re-enables addCollection and turns removeCollection into a
     * no-op.
     */
    public void setNormalStatus() {
        titleView.setText("添加自选");
        iconView.setImageResource(R.drawable.coin_collect_normal);

        collectId = 0;
        collectState = STATE_NORMAL;
        RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (!UserManager.getInstance().isLogin()) {
                UserManager.getInstance().goLogin(context);
            } else {
                if (collectState == STATE_SELECTED) {
                    removeCollection();
                } else {
                    addCollection();
                }
                //发送一个通知让币种刷新列表
                EventBus.getDefault().post(new MessageEvent(MessageEventCode.REFRESH_MARKET_SELF_LIST));
            }
        });
    }
}
