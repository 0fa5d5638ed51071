/*
 * Shared list screen behind the order, balance and system notification activities. onCreate binds
 * views, lets the subclass set the header and message type on the presenter, builds the adapter,
 * then requests the first page. Pull-down refresh reloads page 1. Load-more fetches the next page
 * until the adapter holds as many items as the presenter's reported total. The presenter calls
 * renderList back with each page. Subclasses supply row binding and click handling as template
 * methods fed raw JSON strings.
 */
package com.velralio.android.youfang.mvp.presentation.message.sysmessage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.ui.FlexibleListView;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.youfang.mvp.R;
import com.velralio.android.youfang.mvp.data.repository.MessageRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.message.MessageStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.chat.MessageByTypeInteractor;
import com.velralio.android.youfang.mvp.domain.repository.MessageRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;

import java.util.List;

public abstract class BaseSysMessageListActivity extends BaseMvpActivity<SysMessageListPresenter> implements SysMessageListView {

    @BindView(R.dimen.text_size_20)
    public TextView tvHeader;
    @BindView(R.dimen.text_size_22)
    public FlexibleListView lvMessage;

    /**
     * Holds the raw JSON string of each message; parsing is left to each subclass's setListItem.
     */
    protected PowerAdapter<String> mMessageListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: ButterKnife needs the content view before binding, and setHeader uses
        // tvHeader. setMsgType must run before getData because the presenter copies msgType into
        // each request. initList must create the adapter before any renderList call reaches it.
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.message.R.layout.act_systemmessagelist);
        ButterKnife.bind(this);
        setHeader();
        setMsgType();
        initList();
        mPresenter.getData(true);
    }

    protected abstract void setHeader();

    protected abstract void setMsgType();

    private void initList() {
        // Each row's convert call is forwarded to the subclass's setListItem with that row's JSON
        // string.
        mMessageListAdapter = new PowerAdapter<String>(this, com.velralio.android.specialhouse.message.R.layout.item_system_notification) {
            @Override
            protected void convert(BaseViewHolder viewHolder, String item) {
                setListItem(viewHolder, item);
            }
        };
        lvMessage.setAdapter(mMessageListAdapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list has a header row, so positions are shifted by one
                onClick(mMessageListAdapter.getItem(position - 1));
            }
        });
        lvMessage.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops once loaded items reach the total. For example, with a total of 23 and 20
                // items shown, page 3 is fetched; after it, 23 <= 23 ends paging. Until the first
                // response arrives, the total is 0, so load-more just completes.
                if (mPresenter.getTotalNum() <= mMessageListAdapter.getCount()) {
                    lvMessage.onLoadMoreComplete();
                    return;
                }
                mPresenter.getData(false);
            }
        });
        lvMessage.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing true makes the presenter reset its page counter to 1, so the next
                // renderList replaces the list.
                mPresenter.getData(true);
            }
        });
    }

    protected abstract void setListItem(BaseViewHolder viewHolder, String item);

    protected abstract void onClick(String item);

    @Override
    protected SysMessageListPresenter createPresenter() {
        // Builds the presenter's chain by hand: store factory, shared repository instance, by-type
        // interactor, presenter.
        MessageStoreFactory factory = new MessageStoreFactory(getContext());
        MessageRepository repository = MessageRepositoryImp.getInstance(factory);
        MessageByTypeInteractor interactor = new MessageByTypeInteractor(repository);
        return new SysMessageListPresenter(interactor);
    }

    @Override
    public void renderList(List<String> messageVos, int pageIndex) {
        // Both spinners are cleared on every page, whichever gesture started the load.
        lvMessage.onRefreshComplete();
        lvMessage.onLoadMoreComplete();
        // Page 1 means a first load or a refresh, so old rows are dropped. Any later page is
        // appended.
        if (pageIndex == 1) {
            mMessageListAdapter.replaceAll(messageVos);
        } else {
            mMessageListAdapter.addAll(messageVos);
        }
    }

    @OnClick(2131230727)
    void back(){
        finish();
    }
}
