/*
 * Shows the signed-in user's conversations and system notification groups in one pull-to-refresh
 * list, and lets the user open or delete them, log in, or switch between tenant and landlord
 * roles. The presenter built in createPresenter fetches the data and calls back into renderList,
 * renderEmptyView, removeListItem and renderUnreadMsgCount. The fragment itself only draws rows
 * and forwards user actions. createView binds the views and builds the adapter before the
 * presenter's broadcast receiver is registered, and onDestroy unregisters it. Each resume, unhide
 * or logout goes through refreshUI, which either reloads through the presenter or resets the
 * screen to the logged-out state.
 */
package com.velralio.android.youfang.mvp.presentation.message;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.activity.YouFangLoginManager;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.message.R;
import com.velralio.android.specialhouse.message.R2;
import com.velralio.android.specialhouse.ui.FlexibleListView;
import com.velralio.android.specialhouse.ui.MsgImageView;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.MessageUtils;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.MessageRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.message.MessageStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.message.entity.MessageResult;
import com.velralio.android.youfang.mvp.data.repository.message.entity.TypePushMessage;
import com.velralio.android.youfang.mvp.domain.interactor.chat.MessageInteractor;
import com.velralio.android.youfang.mvp.domain.repository.MessageRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragment;
import com.velralio.android.youfang.mvp.presentation.chat.CustomerChatActivity;
import com.velralio.android.youfang.mvp.presentation.chat.LandlordChatActivity;
import com.velralio.android.youfang.mvp.presentation.message.entity.SysPushContent;
import com.velralio.android.youfang.mvp.presentation.message.sysmessage.BalanceMessageListActivity;
import com.velralio.android.youfang.mvp.presentation.message.sysmessage.OrderMessageListActivity;
import com.velralio.android.youfang.mvp.presentation.message.sysmessage.SystemMessageListActivity;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息列表的fragment
 *
 */
public class BaseMessageListFragment extends BaseMvpFragment<MessageListPresenter>
        implements MessageListView {

    @BindView(R2.id.lv_message)
    FlexibleListView messageListView;
    @BindView(R2.id.ly_no_message)
    LinearLayout emptyView;
    @BindView(R2.id.btn_login)
    Button loginBtn;
    @BindView(R2.id.ll_switch_identity)
    LinearLayout llSwitchIdentity;
    @BindView(R2.id.tv_switch_identity)
    TextView tvSwitchIdentity;
    @BindView(R2.id.tv_red_dot_count)
    TextView tvRedDotCount;
    /**
     * Holds both MessageResult chat rows and TypePushMessage notification rows as Object.
     * setListItem and clickItem branch on the runtime type, so an item of any other type draws
     * nothing and opens nothing.
     */
    public PowerAdapter<Object> mAdapter;
    private ConfirmDialog mCancelDialog;
    /**
     * Read from the "isShowInTab" argument. It only decides which broadcast priority the presenter
     * registers with.
     */
    private boolean isShowInTab = false;
    /**
     * True between onPause and onResume, so onHiddenChanged does not mark a paused fragment as
     * foreground.
     */
    public boolean isPause = false;
    /**
     * Static, so it is shared by every instance of this fragment. It becomes true only when an
     * instance is resumed or unhidden while not paused, and any instance's pause or destroy clears
     * it.
     */
    public static boolean isForground = false;

    @Override
    protected MessageListPresenter createPresenter() {
        MessageStoreFactory factory = new MessageStoreFactory(getContext());
        MessageRepository repository = MessageRepositoryImp.getInstance(factory);
        MessageInteractor interactor = new MessageInteractor(repository);
        return new MessageListPresenter(getContext(), interactor);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_message_list, container, false);
        ButterKnife.bind(this, view);
        initListView();
        // Arguments are optional. With none, isShowInTab stays false and the presenter registers
        // with the higher priority.
        if (getArguments() != null) {
            isShowInTab = getArguments().getBoolean("isShowInTab");
        }
        // Runs after initListView, so a broadcast that arrives at once finds mAdapter already
        // built.
        mPresenter.registerReceiver(getContext(), isShowInTab);
        return view;
    }

    @OnClick(R2.id.btn_login)
    void onLoginClick() {
        // Inside the plugin, login goes through login2YouFang. Otherwise the standalone app's
        // login-or-register screen is opened by explicit component name.
        if (YouFangUtils.isPlugin()) {
            login2YouFang();
        } else {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.velralio.android.youfang", "com.velralio.android.youfang.mvp.presentation.LoginRegisterSelectActivity"));
            startActivity(intent);
        }
    }

    /**
     * 登录游房网
     */
    protected void login2YouFang() {
        // If the user is logged in, the card number is passed to YouFang. If not, the local
        // account is logged out and the prefs are cleared before the host login screen opens.
        if (User.getInstance().isLogin()) {
            YouFangLoginManager.getInstance(getContext()).YouFangLogin(User.getInstance().getCardNo());
        } else {
            Account.getInstance().logout();
            PrefUtils.clear(getActivity());
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.dp.android.elong", "com.velralio.activity.others.LoginActivity"));
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        // Recomputed here because onPause cleared it. A hidden tab that resumes along with its
        // activity stays false.
        isForground = !isHidden();
        refreshUI();
    }

    /**
     * Logged in and visible: reloads with the loading dialog and requests unread counts. Logged in
     * but hidden: does nothing. Logged out: shows the empty view with its login button, hides the
     * role switch, empties the adapter and hides the list.
     */
    private void refreshUI() {
        if (Account.getInstance().isLogin()) {
            if (!isHidden()) {
                mPresenter.getMessageListData(true);
                MessageUtils.getInstance(getContext()).getUnreadMessageCount();
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            loginBtn.setVisibility(View.VISIBLE);
            llSwitchIdentity.setVisibility(View.GONE);
            mAdapter.clear();
            messageListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        isForground = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While paused, a hide or show must not set isForground, because onResume recomputes it.
        // refreshUI still runs either way, and it only reloads when the fragment is not hidden.
        if (!isPause) {
            isForground = !hidden;
        }
        refreshUI();
    }

    /**
     * Public hook for logout. Once Account reports logged out, refreshUI takes its logged-out
     * branch and clears the rows.
     */
    public void onLogout() {
        refreshUI();
    }

    private void initListView() {
        mAdapter = new PowerAdapter<Object>(getContext(), R.layout.item_message_list, new ArrayList<Object>()) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                setListItem(holder, item);
            }
        };
        messageListView.setAdapter(mAdapter);
        messageListView.setLastPage();

        // Pull-down repeats the logged-in work of refreshUI, including the loading dialog. Only
        // renderList calls onRefreshComplete.
        messageListView.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getMessageListData(true);
                MessageUtils.getInstance(getContext()).getUnreadMessageCount();
            }
        });

        messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of adapter indexes, and position 0 maps to no item.
                // For example, tapping position 3 opens adapter item 2.
                if (position > 0) {
                    clickItem(mAdapter.getItem(position - 1));
                }
            }
        });

        messageListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Always returns true so the long press is consumed. deleteMsg receives the
                // adapter index, which later reaches removeListItem.
                if (position > 0) {
                    deleteMsg(mAdapter.getItem(position - 1), position - 1);
                }
                return true;
            }
        });
    }

    /**
     * Only chat rows can be deleted. A notification group (TypePushMessage) opens no dialog.
     * getUserId must parse as a long.
     */
    private void deleteMsg(final Object item, final int deletePosition) {
        if (!(item instanceof TypePushMessage)) {
            mCancelDialog = new ConfirmDialog.Builder(getContext())
                    .setMessage(getString(R.string.menu_delete_message))
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (item instanceof MessageResult) {
                                MessageResult msgEntry = (MessageResult) item;
                                // Whichever side the current user is on, the presenter gets the
                                // other party first and the current user second. For example, user
                                // 7 who sent to 9, or received from 9, both yield deleteMsg(9, 7,
                                // index).
                                if (msgEntry.SenterId == Long.valueOf(Account.getInstance().getUserId()).longValue()) {
                                    mPresenter.deleteMsg(msgEntry.CollectId, msgEntry.SenterId, deletePosition);
                                } else {
                                    mPresenter.deleteMsg(msgEntry.SenterId, msgEntry.CollectId, deletePosition);
                                }
                            }
                        }
                    })
                    .setNegativeButton("否", null)
                    .create();
            mCancelDialog.show();
        }
    }

    private void setListItem(BaseViewHolder holder, Object item) {
        if (item instanceof MessageResult) {
            MessageResult chatMessage = (MessageResult) item;

            // If the current user sent the last message, the row is labelled and pictured with the
            // receiver (Collect fields), otherwise with the sender.
            if (chatMessage.SenterId == Long.valueOf(Account.getInstance().getUserId()).longValue()) {
                holder.setText(R.id.tv_msg_label, chatMessage.CollectName);
            } else {
                holder.setText(R.id.tv_msg_label, chatMessage.SenterName);
            }
            holder.setText(R.id.tv_msg_desc, chatMessage.Content);
            // SendTime must match yyyy-MM-dd HH:mm:ss. When parsing returns null, the time text is
            // not set.
            Date date = DateTimeUtils.getDateFromString(chatMessage.SendTime, "yyyy-MM-dd HH:mm:ss");
            if (date != null) {
                holder.setText(R.id.tv_msg_time, DateTimeUtils.getDisplayTime(date));
            }
            if (chatMessage.SenterId == Long.valueOf(Account.getInstance().getUserId()).longValue()) {
                holder.setRoundImageUrl(R.id.vi_msg_photo, chatMessage.CollectUrl, R.drawable.default_user_photo, 5);
            } else {
                holder.setRoundImageUrl(R.id.vi_msg_photo, chatMessage.SenterUrl, R.drawable.default_user_photo, 5);
            }
            MsgImageView view = (MsgImageView) holder.getView(R.id.vi_msg_photo);
            showMsgCount(view, chatMessage.unreadCount);
        } else if (item instanceof TypePushMessage) {
            TypePushMessage systemmsg = (TypePushMessage) item;

            String title = null;
            // msgType 0, 1 and 2 pick the order, settlement and system notification title and
            // icon. Any other value leaves title null and sets no icon.
            switch (systemmsg.pushMessageVo.msgType) {
                case 0: {
                    title = getResources().getString(R.string.order_notification);
                    holder.setImageResource(R.id.vi_msg_photo, R.drawable.icon_order_message);
                    break;
                }
                case 1: {
                    holder.setImageResource(R.id.vi_msg_photo, R.drawable.icon_settlenotification);
                    title = getResources().getString(R.string.settlement_notification);
                    break;
                }
                case 2: {
                    holder.setImageResource(R.id.vi_msg_photo, R.drawable.icon_system_notification);
                    title = getResources().getString(R.string.system_notification);
                    break;
                }
            }
            holder.setText(R.id.tv_msg_label, title);

            String content = systemmsg.pushMessageVo.content;
            SysPushContent pushContent = null;
            // The push content is a JSON string. If parsing throws, the stack trace is printed and
            // the description is skipped rather than failing the row.
            try {
                pushContent = JSON.parseObject(content, SysPushContent.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The description is written only when both title and desc are present, joined by two
            // spaces.
            if (pushContent != null && pushContent.title != null && pushContent.desc != null) {
                holder.setText(R.id.tv_msg_desc, pushContent.title + "  " + pushContent.desc);
            }
            // sendTime goes to new Date, so it is read as epoch milliseconds.
            holder.setText(R.id.tv_msg_time, DateTimeUtils.getDisplayTime(new Date(systemmsg.pushMessageVo.sendTime)));
            MsgImageView view = (MsgImageView) holder.getView(R.id.vi_msg_photo);
            showMsgCount(view, systemmsg.unreadCount);
        }
    }

    /**
     * Counts above 99 set a text size of 10 and append a plus, so 150 shows "150+". Counts of 1 to
     * 99 show the plain number. Zero or negative counts pass 2 to setRedTipVisible instead of 1.
     */
    private void showMsgCount(MsgImageView view, int count) {
        if (count > 99) {
            view.setRedTipVisible(1);
            view.setRedTipTextSize(10);
            view.setRedTipText(count + "+");
        } else if (count > 0) {
            view.setRedTipVisible(1);
            view.setRedTipText("" + count);
        } else {
            view.setRedTipVisible(2);
        }
    }

    /**
     * Chat rows open the chat screen for the current role, customer or landlord, with the other
     * party's id and name as friendId and friendName. Notification rows open the list screen that
     * matches their msgType.
     */
    private void clickItem(Object item) {
        Intent intent = null;
        if (item instanceof MessageResult) {
            MessageResult chatmessage = (MessageResult) item;
            intent = new Intent(getContext(), Account.getInstance().currentIsCustomer() ? CustomerChatActivity.class : LandlordChatActivity.class);
            Long sendid = chatmessage.SenterId;
            String name = chatmessage.SenterName;
            // Uses the same other-party rule as setListItem: if the current user is the sender,
            // the receiver's id and name are passed.
            if (Long.valueOf(Account.getInstance().getUserId()).longValue() == chatmessage.SenterId) {
                sendid = chatmessage.CollectId;
                name = chatmessage.CollectName;
            }
            intent.putExtra("friendId", sendid);
            intent.putExtra("friendName", name);
        } else if (item instanceof TypePushMessage) {
            TypePushMessage notification = (TypePushMessage) item;
            String title = null;
            switch (notification.pushMessageVo.msgType) {
                case 0: {
                    intent = new Intent(getContext(), OrderMessageListActivity.class);
                    title = getResources().getString(R.string.order_notification);
                    break;
                }
                case 1: {
                    intent = new Intent(getContext(), BalanceMessageListActivity.class);
                    title = getResources().getString(R.string.settlement_notification);
                    break;
                }
                case 2: {
                    intent = new Intent(getContext(), SystemMessageListActivity.class);
                    title = getResources().getString(R.string.system_notification);
                    break;
                }
            }
        }
        // unknown message types have no target screen
        if (intent != null) {
            startActivity(intent);
        }
    }

    @OnClick(R2.id.ll_switch_identity)
    void switchIdentity() {
        // Flips the stored role, opens the new role's home screen by explicit component, and
        // finishes the current activity. A customer goes to the landlord home with tabIndex 2, a
        // landlord to the tenant home with tabIndex 1.
        if (Account.getInstance().currentIsCustomer()) {
            Account.getInstance().setCurrentIsCustomer(false);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.velralio.android.youfang", "com.velralio.android.specialhouse.activity.landlord.LandlordTabHomeActivity"));
            intent.putExtra("tabIndex", 2);
            startActivity(intent);
            getActivity().finish();
        } else {
            Account.getInstance().setCurrentIsCustomer(true);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.velralio.android.youfang", "com.velralio.android.specialhouse.activity.TabHomeActivity"));
            intent.putExtra("tabIndex", 1);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void renderList(List<Object> data) {
        emptyView.setVisibility(View.GONE);
        messageListView.setVisibility(View.VISIBLE);
        messageListView.onRefreshComplete();
        mAdapter.replaceAll(data);
    }

    @Override
    public void renderEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        loginBtn.setVisibility(View.GONE);
        messageListView.setVisibility(View.GONE);
    }

    @Override
    public void removeListItem(int position) {
        // position is the adapter index that travelled through deleteMsg and the presenter.
        // Removing the last row switches to the empty view.
        mAdapter.remove(position);
        if (mAdapter.getCount() == 0) {
            renderEmptyView();
        }
    }

    @Override
    public void renderUnreadMsgCount(int count) {
        // count is the other role's unread total, read by the presenter. Inside the plugin the
        // switch bar is always hidden. Otherwise it shows only when logged in with count above 0,
        // labelled to switch to the role not currently active.
        if (YouFangUtils.isPlugin()) {
            llSwitchIdentity.setVisibility(View.GONE);
        } else {
            if (count > 0 && Account.getInstance().isLogin()) {
                llSwitchIdentity.setVisibility(View.VISIBLE);
                tvRedDotCount.setText("" + count);
                if (Account.getInstance().currentIsCustomer()) {
                    tvSwitchIdentity.setText("切换成房东");
                } else {
                    tvSwitchIdentity.setText("切换成房客");
                }
            } else {
                llSwitchIdentity.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared foreground flag and unregisters the receiver that createView
        // registered.
        super.onDestroy();
        isForground = false;
        mPresenter.unRegisterReceiver(getContext());
    }
}
