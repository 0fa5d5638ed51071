/*
 * Builds the header shown above the landlord's house list: it inflates its layout into itself,
 * binds its child views and exposes render methods that LandlordPageActivity forwards to. Each
 * method fills one section and sets its visibility from the data, hiding the section when its
 * input is null, empty or zero. The owning activity serves as the context for image loading,
 * adapters and string formatting.
 */
package com.velralio.android.youfang.mvp.presentation.account;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.ui.NoScrollGridView;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.presentation.account.entity.PersonalProfile;

import java.util.List;

/**
 * The lint check is suppressed because both constructors require a LandlordPageActivity rather
 * than a plain Context.
 */
@SuppressLint("ViewConstructor")
public class LandlordPageHeaderView extends LinearLayout {

    @BindView(R.id.more_line)
    public CircleImageView civAvatar;
    @BindView(R.id.tv_nickname)
    public TextView tvNickName;
    @BindView(R.id.view_time)
    public NoScrollGridView gvTags;
    @BindView(R.id.tv_intro)
    public TextView tvIntro;
    @BindView(R.id.notifaciton_title)
    public LinearLayout llPersonalProfileContainer;

    @BindView(R.id.fl_education_bar)
    public FrameLayout flHometownBar;
    @BindView(R.id.tv_education)
    public TextView tvHometown;
    @BindView(R.id.ll_personal_profile_container)
    public FrameLayout flResidenceBar;
    @BindView(R.id.v_separator)
    public TextView tvResidence;
    @BindView(R.id.order_notification)
    public FrameLayout flEducationBar;
    @BindView(R.id.go_to_detail)
    public TextView tvEducation;
    @BindView(R.id.v_line_0)
    public FrameLayout flOccupationBar;
    @BindView(R.id.fl_residence_bar)
    public TextView tvOccupation;
    @BindView(R.id.tv_residence)
    public LinearLayout llInfoAuthContainer;
    @BindView(R.id.tv_hometown)
    public TextView tvPhoneAuthed;
    @BindView(R.id.tv_occupation)
    public TextView tvIdAuthed;
    @BindView(R.id.fl_occupation_bar)
    public View vLinePhone;
    @BindView(R.id.ll_info_auth_container)
    public LinearLayout llOtherHouseContainer;
    @BindView(R.id.tv_label_auth_info)
    public TextView tvOtherHouseNum;


    /**
     * Copied from the activity's getPresenter() when the header is built.
     */
    private LandlordPagePresenter mPresenter;
    private LandlordPageActivity mContext;

    public LandlordPageHeaderView(LandlordPageActivity context) {
        this(context, null);
    }

    public LandlordPageHeaderView(LandlordPageActivity context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(LandlordPageActivity context) {
        this.mContext = context;
        mPresenter = context.getPresenter();
        // Inflates with this as parent, so the layout's views become children of the header;
        // ButterKnife.bind(this) then finds them inside it.
        View.inflate(context, com.velralio.android.specialhouse.customer.R.layout.landlord_page_header, this);
        ButterKnife.bind(this);
    }

    public void renderAvatarAndName(String landlordPhoto, String landlordName) {
        // Loads landlordPhoto into the round avatar, with default_user_photo as the fallback
        // drawable.
        ImageUtils.displayImage(mContext, landlordPhoto, civAvatar,
                com.velralio.android.specialhouse.customer.R.drawable.default_user_photo);
        tvNickName.setText(landlordName);
    }

    public void renderTags(List<String> tags) {
        // Each call sets a new adapter, so the tags replace the previous set rather than adding to
        // it.
        gvTags.setAdapter(new PowerAdapter<String>(mContext,
                com.velralio.android.specialhouse.customer.R.layout.item_landlord_page_tags, tags) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_tag, item);
            }
        });
    }

    public void renderIntro(String intro) {
        // Hidden for null or "", so no blank gap is left.
        if (TextUtils.isEmpty(intro)) {
            tvIntro.setVisibility(View.GONE);
        } else {
            tvIntro.setVisibility(View.VISIBLE);
            tvIntro.setText(intro);
        }
    }

    public void renderPersonalProfile(PersonalProfile personalProfile) {
        // The whole container is hidden when the profile is null or its own isNull() reports
        // nothing to show.
        if (YouFangUtils.isNull(personalProfile) || personalProfile.isNull()) {
            llPersonalProfileContainer.setVisibility(View.GONE);
        } else {
            llPersonalProfileContainer.setVisibility(View.VISIBLE);
            // Each bar is only ever set VISIBLE here, never hidden, so a bar whose field is empty
            // keeps the visibility the layout gives it.
            if (!TextUtils.isEmpty(personalProfile.Education)) {
                flEducationBar.setVisibility(View.VISIBLE);
                tvEducation.setText(personalProfile.Education);
            }

            if (!TextUtils.isEmpty(personalProfile.Residence)) {
                flResidenceBar.setVisibility(View.VISIBLE);
                tvResidence.setText(personalProfile.Residence);
            }

            if (!TextUtils.isEmpty(personalProfile.Hometwon)) {
                flHometownBar.setVisibility(View.VISIBLE);
                tvHometown.setText(personalProfile.Hometwon);
            }

            if (!TextUtils.isEmpty(personalProfile.Occupation)) {
                flOccupationBar.setVisibility(View.VISIBLE);
                tvOccupation.setText(personalProfile.Occupation);
            }
        }
    }

    public void renderAuthInfo(int phoneAuth, int idAuth) {
        // 0 means not verified and any other value means verified. Example: phoneAuth 1 and idAuth
        // 0 show the container, the phone label and its separator, and hide the id label.
        if (phoneAuth == 0 && idAuth == 0) {
            llInfoAuthContainer.setVisibility(View.GONE);
        } else {
            llInfoAuthContainer.setVisibility(View.VISIBLE);
            tvPhoneAuthed.setVisibility(phoneAuth == 0 ? View.GONE : View.VISIBLE);
            // The separator follows the phone label, so no stray line is left when that label is
            // gone.
            vLinePhone.setVisibility(phoneAuth == 0 ? View.GONE : View.VISIBLE);
            tvIdAuthed.setVisibility(idAuth == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void renderOtherHouses(List<OtherHouse> otherHouses) {
        // When YouFangUtils.isEmpty reports no houses, the section is hidden.
        if (YouFangUtils.isEmpty(otherHouses)) {
            llOtherHouseContainer.setVisibility(View.GONE);
        } else {
            llOtherHouseContainer.setVisibility(View.VISIBLE);
            // The list size fills the placeholder in landlord_page_label_other_house_num; three
            // houses put 3 into that label.
            tvOtherHouseNum.setText(mContext.getString(
                    com.velralio.android.specialhouse.customer.R.string.landlord_page_label_other_house_num,
                    otherHouses.size()));
        }
    }
}
