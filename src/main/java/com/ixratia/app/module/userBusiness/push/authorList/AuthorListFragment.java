/*
 * Lists the authors the user follows, each with its own push switch, under a header row. The
 * presenter pages data into the adapter, which puts a TextHolder at position 0 and
 * AuthorFocusHolder rows after it. Toggling a switch sends the new state to the server and changes
 * the item only on success. Tapping a row opens that author's home screen, and any returning
 * result reloads the list.
 */
package com.ixratia.app.module.userBusiness.push.authorList;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.FocusItem;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.module.userBusiness.user.UserHomeActivity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class AuthorListFragment extends BaseListFragment<FocusItem, AuthorListPresenter> implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @Override
    protected BaseRefreshLoadMoreAdapter<FocusItem> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<FocusItem>(context) {
            @Override
            protected BaseViewHolder onCreateViewHolderInner(ViewGroup parent, int viewType) {
                // Type 1 is returned only for the header position, and any other type that reaches
                // here gets an author row holder.
                switch (viewType) {
                    case 1:
                        return new TextHolder(context, parent);
                    case 0:
                    default:
                        return new AuthorFocusHolder(context, parent, AuthorListFragment.this,
                                AuthorListFragment.this);
                }
            }

            @Override
            protected void onBindViewHolderInner(BaseViewHolder viewHolder, int realPosition) {
                if (CollectionUtils.isEmpty(items)) { return; }
                // position 0 is the header text
                if (realPosition == 0) { return; }
                // Positions are shifted by one for the header, so realPosition 3 binds
                // items.get(2).
                viewHolder.bind(items.get(realPosition - 1));
            }

            @Override
            protected int getItemViewTypeInner(int realPosition) {
                if (realPosition == 0) { return 1; }
                // With more than five items, position items.size()+1 gets type -1, so six items
                // give position 7. Every other position after the header is type 0.
                if (!CollectionUtils.isEmpty(items) && items.size() > 5 && realPosition == items.size() + 1) {
                    return -1;
                } else {
                    return 0;
                }
            }

            @Override
            protected int getItemCountInner() {
                // An empty list shows nothing, not even the header. Otherwise one slot is added to
                // the base count for the header.
                if (CollectionUtils.isEmpty(items)) { return 0; }
                return super.getItemCountInner() + 1;
            }
        };

    }

    @Override
    protected void initView() {
        // The divider is 1 pixel thick, inset 15dp on both sides, with none after the last row.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .size(1)
                .color(ResourceUtils.getColor(R.color.divider_app_light))
                .margin(ResourceUtils.dp(15), ResourceUtils.dp(15))
                .showLastDivider(false)
                .build();
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded for any request code, so returning from the 1111 launch in onClick
        // always shows fresh data.
        presenter.onRefresh();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, final boolean check) {
        // The tag is the FocusItem that AuthorFocusHolder.bind put on this switch.
        final FocusItem item = (FocusItem) compoundButton.getTag();
        // The request sends 1 for on and 0 for off, and it is dropped if the fragment is destroyed
        // before it finishes.
        ApiManager.getPersonalAPI()
                .setAuthorSwitch(item.id, check ? 1 : 0)
                .map(ResponseUtils.filterResponse())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<ApiResponse<Object>>(this) {
                    @Override
                    protected void handleOnNext(ApiResponse<Object> response) {
                        item.switch_status = check ? 1 : 0;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void handleError(Throwable throwable, boolean netWorkAvailable) {
                        // switch_status was left as it was, so the rebind sets the switch back to
                        // its stored state; a failed turn-on is redrawn as off.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.holder_author) {
            // The tag holds follow_user.id from the holder, and String.valueOf turns it into the
            // string the user home screen takes.
            startActivityForResult(UserHomeActivity.instance(context, String.valueOf(view.getTag())), 1111);
        }
    }

    @Override
    public AuthorListPresenter providePresenter() {
        return new AuthorListPresenter();
    }
}
