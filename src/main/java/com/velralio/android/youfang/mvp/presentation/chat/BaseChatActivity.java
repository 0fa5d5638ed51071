/*
 * Shows a chat with one user through a ChatPresenter. onCreate binds the views, lets the subclass
 * fill the header and identity, builds the message list, and then asks the presenter for the first
 * history page. The presenter answers through renderChatList and renderSendMessage, which add rows
 * to a PowerAdapter that picks one of three row layouts per message. Sending also goes through the
 * presenter, after an empty check and masking. The presenter's receiver is registered in onCreate
 * and removed in onDestroy.
 */
package com.velralio.android.youfang.mvp.presentation.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.MultiItemType;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.message.R;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.specialhouse.utils.InputFilterUtils;
import com.velralio.android.specialhouse.utils.TagType;
import com.velralio.android.specialhouse.utils.TagTypeUtils;
import com.velralio.android.specialhouse.utils.filter.BaseFilter;
import com.velralio.android.youfang.mvp.data.repository.ChatRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.chat.ChatStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.chat.ChatInteractor;
import com.velralio.android.youfang.mvp.presentation.account.LandlordPageActivity;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.chat.entity.ChatMsgHouse;
import com.velralio.android.youfang.mvp.presentation.chat.entity.ChatMsgItem;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation with one other user (extras "friendId" long and "friendName"): the messages,
 * oldest first, with older pages pulled in from the top, and the input line. Subclasses add the
 * guest's or the landlord's header and identity. Messages that name an off-platform contact are
 * masked before they are sent.
 */
public abstract class BaseChatActivity extends BaseMvpActivity<ChatPresenter> implements ChatView {

    @BindView(R.id.different_header)
    LinearLayout mDiffrentLayout;
    @BindView(R.id.et_input_text)
    EditText etInput;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.lv_chat)
    SuperListView lvMessage;

    protected PowerAdapter<ChatMsgItem> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_im_chat);
        // Views must be bound before the init steps below, which use mDiffrentLayout and
        // lvMessage.
        ButterKnife.bind(this);
        initHeader();
        initIdentity();
        initMessageList();
        // Parameters reach the presenter before it registers for messages and requests history. A
        // missing friendId arrives as 0.
        mPresenter.initParams(getIntent().getLongExtra("friendId", 0), getIntent().getStringExtra("friendName"));
        mPresenter.registerReceiver(this);
        mPresenter.getHistoryList();
    }

    @Override
    protected ChatPresenter createPresenter() {
        // Builds the presenter on an interactor, which sits on the shared ChatRepositoryImp
        // instance. That instance gets a store factory tied to this activity.
        return new ChatPresenter(new ChatInteractor(ChatRepositoryImp.getInstance(new ChatStoreFactory(this))));
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before the activity is torn down.
        mPresenter.unRegisterReceiver(this);
        super.onDestroy();
    }

    /**
     * Puts the header of this side of the conversation into mDiffrentLayout.
     */
    public abstract void initHeader();

    /**
     * Tells the presenter whether the user writes as guest or as landlord.
     */
    public abstract void initIdentity();

    private void initMessageList() {
        // The adapter starts empty; rows arrive only through renderChatList and renderSendMessage.
        mAdapter = new PowerAdapter<ChatMsgItem>(this, new ArrayList<ChatMsgItem>(), new MultiItemType<ChatMsgItem>() {
            @Override
            public int getLayoutId(int position, ChatMsgItem item) {
                // getLayoutId and getItemViewType must choose the same case for an item. House
                // messages come first, then incoming (isComMeg) and sent ones.
                if (getHouse(item) != null) {
                    return R.layout.item_chat_house_msg;
                }
                return item.isComMeg ? R.layout.item_chat_from_msg : R.layout.item_chat_send_msg;
            }

            @Override
            public int getViewTypeCount() {
                // There are three types, numbered 0 to 2 below. A ListView needs every type number
                // to be below this count.
                return 3;
            }

            @Override
            public int getItemViewType(int position, ChatMsgItem item) {
                if (getHouse(item) != null) {
                    return 2;
                }
                return item.isComMeg ? 0 : 1;
            }
        }) {
            @Override
            protected void convert(BaseViewHolder holder, final ChatMsgItem item) {
                if (holder.mItemLayoutId == R.layout.item_chat_house_msg) {
                    // getHouse returns the kept house here, because this layout is chosen only
                    // when it was not null.
                    final ChatMsgHouse house = getHouse(item);
                    holder.setImageUrl(R.id.iv_house, formatPicUrl(house.HousePicUrl));
                    holder.setText(R.id.tv_house_name, house.HouseName);
                    holder.setText(R.id.tv_house_price, house.HousePrice);
                    holder.setOnClickListener(R.id.iv_house, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToHouseDetail(house.HouseId);
                        }
                    });
                } else if (holder.mItemLayoutId == R.layout.item_chat_from_msg) {
                    holder.setText(R.id.chat_from_content, item.content);
                    holder.setText(R.id.chat_from_date, item.createDate);
                    holder.setVisible(R.id.chat_from_date, item.isShowDate);
                    holder.setImageUrl(R.id.chat_from_icon, item.icon, R.drawable.default_user_photo);
                    holder.setOnClickListener(R.id.chat_from_icon, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only incoming messages open the sender's page from the avatar. Sent
                            // messages get no avatar click.
                            goToLandlordHomePage(item.uid);
                        }
                    });
                } else {
                    holder.setText(R.id.chat_send_content, item.content);
                    holder.setText(R.id.chat_send_date, item.createDate);
                    holder.setVisible(R.id.chat_send_date, item.isShowDate);
                    holder.setImageUrl(R.id.chat_send_icon, item.icon, R.drawable.default_user_photo);
                }
            }
        };
        lvMessage.setAdapter(mAdapter);
        // Pulling down at the top loads the next older page while the server has more.
        lvMessage.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {
            @Override
            public void onRefresh() {
                // More history exists while fewer messages are shown than the presenter's total.
                // Otherwise only the spinner is stopped.
                if (mAdapter.getCount() < mPresenter.getTotalCount()) {
                    mPresenter.getHistoryList();
                } else {
                    lvMessage.onRefreshComplete();
                }
            }
        });
    }

    /**
     * The house of a recommendation message: the item's own, or the house JSON its content
     * carries (message type 1); null for a text message.
     */
    private ChatMsgHouse getHouse(ChatMsgItem item) {
        // A parse that works runs once per item, because the result is kept in houseInfo. If
        // parsing fails, houseInfo stays null, the item is shown as text, and the next call tries
        // again.
        if (item.houseInfo == null && item.messageType == 1 && !TextUtils.isEmpty(item.content)) {
            try {
                item.houseInfo = JSON.parseObject(item.content, ChatMsgHouse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return item.houseInfo;
    }

    @Override
    public void renderChatList(List<ChatMsgItem> list, boolean isLoadMore) {
        // The pull-down spinner stops for both kinds of result.
        lvMessage.onRefreshComplete();
        if (isLoadMore) {
            // Older messages go on top; the list stays on the message that was at the top.
            mAdapter.addAll(0, list);
            // Selecting index list.size() keeps the old first message in view. With 20 shown and
            // 10 older added, it moves from index 0 to 10.
            lvMessage.setSelection(list.size());
        } else {
            // A first load appends to what is shown and scrolls to the newest message.
            mAdapter.addAll(list);
            lvMessage.setSelection(mAdapter.getCount() - 1);
        }
    }

    /**
     * item is the message just sent, or null when sending failed (the text stays in the input).
     */
    @Override
    public void renderSendMessage(ChatMsgItem item) {
        if (item != null) {
            mAdapter.add(item);
            // The input is cleared only when a message comes back, so after a failure the text
            // stays for another try.
            etInput.setText("");
            lvMessage.setSelection(mAdapter.getCount() - 1);
        }
    }

    @OnClick(R.id.tv_send)
    void sendNewMsg() {
        // Surrounding whitespace is trimmed, so blank input counts as empty.
        String text = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast(R.string.no_null_message);
            return;
        }
        if (InputFilterUtils.containsSensitiveWords(text, this)) {
            showToast(R.string.malicious_tips);
            // A message with sensitive words is still sent, after BaseFilter rewrites it, and the
            // toast tells the user.
            text = new BaseFilter(text).execute();
        }
        mPresenter.sendNewMsg(text, 0);
    }

    /**
     * The full address of a house picture given as an image slice (a full URL stays as it is).
     */
    public String formatPicUrl(String url) {
        // Null or empty comes back unchanged, and the prefix check also lets https addresses
        // through.
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        // A bare slice is joined with the AH200_200 size tag by TagTypeUtils.
        return TagTypeUtils.joinImageUrl(TagType.AH200_200, url);
    }

    public void goToLandlordHomePage(String uid) {
        Intent intent = new Intent(this, LandlordPageActivity.class);
        // The landlord id is passed on as the string it arrived as.
        intent.putExtra("landlordId", uid);
        startActivity(intent);
    }

    private void goToHouseDetail(String houseId) {
        try {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            // ProductDetailActivity takes the id as a long. A non-numeric or null houseId throws
            // NumberFormatException, which is caught below, so the tap does nothing.
            intent.putExtra("HouseId", Long.parseLong(houseId));
            startActivity(intent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
