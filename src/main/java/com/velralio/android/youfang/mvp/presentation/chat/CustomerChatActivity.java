package com.velralio.android.youfang.mvp.presentation.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.specialhouse.message.R;
import com.velralio.android.youfang.mvp.presentation.chat.entity.ChatMsgHouse;
import com.velralio.android.youfang.mvp.presentation.chat.entity.ChatMsgItem;

/**
 * 房客聊天界面
 */
public class CustomerChatActivity extends BaseChatActivity {

    public View mHeader;
    public TextView tvName;
    private ChatMsgHouse msg;//传入的房源信息
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msg = (ChatMsgHouse) getIntent().getSerializableExtra("ChatHouseInfo");
        if(msg != null) {
            msg.HousePicUrl = formatPicUrl(msg.HousePicUrl);//格式化图片地址
        }
    }

    @Override
    public void initHeader() {
        mHeader = View.inflate(this, R.layout.chat_customer_header, mDiffrentLayout);
        tvName = (TextView) ButterKnife.findById(mHeader, R.id.tv_title);
        ButterKnife.findById(mHeader, R.id.common_head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ButterKnife.findById(mHeader, R.id.tv_homepage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLandlordHomePage(mPresenter.getFriendUid() + "");
            }
        });
    }

    /**
     * 初始化用户身份标示
     */
    @Override
    public void initIdentity() {
        mPresenter.setIdentity(1);
    }

    /**
     * 渲染房东姓名
     */
    @Override
    public void renderHeaderName(String name) {
        tvName.setText(name);
    }

    /**
     * 是否显示房源消息
     */
    @Override
    public void isPushHouseMsg(boolean isShowHouse) {
        if(msg != null && isShowHouse) {
            mAdapter.add(new ChatMsgItem(msg));
        }
    }

}
