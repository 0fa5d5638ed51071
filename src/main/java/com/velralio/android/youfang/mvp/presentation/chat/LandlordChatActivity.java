package com.velralio.android.youfang.mvp.presentation.chat;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.message.R;
import com.velralio.android.youfang.mvp.data.repository.chat.entity.ChatRecommendListItem;
import com.velralio.android.youfang.mvp.presentation.chat.entity.ChatMsgHouse;
import com.velralio.android.youfang.mvp.presentation.chat.recommend.ChatRecommendListActivity;

/**
 * 房东聊天界面
 */
public class LandlordChatActivity extends BaseChatActivity {
    public View mHeader;
    public TextView tvName;
    private final static int REQUEST_CODE_RECOMMEND = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initHeader() {
        mHeader = View.inflate(this, R.layout.chat_landlord_header, mDiffrentLayout);
        tvName = (TextView) ButterKnife.findById(mHeader, R.id.tv_title);
        ButterKnife.findById(mHeader, R.id.common_head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ButterKnife.findById(mHeader, R.id.iv_order_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOrder();
            }
        });
        ButterKnife.findById(mHeader, R.id.iv_recommend_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRecommend();
            }
        });
    }

    /**
     * 初始化用户身份标示
     */
    @Override
    public void initIdentity() {
        mPresenter.setIdentity(2);
    }

    //推荐列表
    public void onClickRecommend() {
        Intent intent = new Intent(this, ChatRecommendListActivity.class);
        startActivityForResult(intent, REQUEST_CODE_RECOMMEND);
    }

    //房东订单列表
    public void onClickOrder() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.velralio.android.youfang", "com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivity"));
        startActivity(intent);
    }

    @Override
    public void renderHeaderName(String name) {
        tvName.setText(name);
    }

    /**
     * 是否显示房东菜单
     */
    @Override
    public void isPushHouseMsg(boolean isShowHouse) {
        if (isShowHouse) {
            ButterKnife.findById(mHeader, R.id.ll_landlord_menu).setVisibility(View.VISIBLE);
        } else {
            ButterKnife.findById(mHeader, R.id.ll_landlord_menu).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_RECOMMEND && data != null) {
            //房东推荐房源，生成推荐消息
            ChatRecommendListItem msg = (ChatRecommendListItem) data.getSerializableExtra("ChatRecommendListItem");
            ChatMsgHouse house = new ChatMsgHouse();
            house.HouseName = msg.HouseName;
            house.HousePicUrl = formatPicUrl(msg.HousePicUrl);
            house.HousePrice = msg.DailyPrice;
            house.HouseId = msg.HouseId;
            mPresenter.sendNewMsg(JSON.toJSONString(house), 1);
        }
    }
}
