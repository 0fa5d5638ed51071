/*
 * Lists the callbacks a landlord page screen provides so a presenter can push the title, avatar
 * and name, tags, intro, profile, verification flags and the landlord's other houses into the UI.
 */
package com.velralio.android.youfang.mvp.presentation.account;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.presentation.account.entity.PersonalProfile;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

/**
 * 房东微页View
 */
public interface ILandlordView extends BaseView {

    void renderTitle();

    void renderAvatarAndName(String landlordPhoto, String landlordName);

    void renderTags(List<String> tags);

    void renderIntro(String intro);

    void renderPersonalProfile(PersonalProfile profile);

    /**
     * In LandlordPageHeaderView a flag of 0 means not verified and hides the matching label.
     */
    void renderAuthInfo(int phoneAuth, int idAuth);

    void renderOtherHouses(List<OtherHouse> list);
}
