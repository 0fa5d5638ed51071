/*
 * Loads one landlord's public profile and shows it on the view. initData stores the id of the
 * house being viewed, renders the title and then starts the fetch. The asynchronous callback keeps
 * the first returned member in mLandlordInfo. It pushes avatar, tags, intro, profile, auth flag
 * and other houses to the view, but only while a view is still attached. getOtherHouse reads the
 * shared mLandlordInfo and mHouseId, so it returns data only after a successful load.
 */
package com.velralio.android.youfang.mvp.presentation.account;

import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetLandlordInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.domain.interactor.AccountCustomerInteractor;
import com.velralio.android.youfang.mvp.presentation.account.entity.PersonalProfile;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 房东的主页面
 */
public class LandlordPagePresenter extends BasePresenter<ILandlordView> {

    /**
     * First entry of the last successful response; stays null until onSuccess, and getOtherHouse
     * returns null while it is unset.
     */
    private LandlordInfoList.MemberInfo mLandlordInfo;
    private AccountCustomerInteractor mInteractor;
    /**
     * House already on screen; getOtherHouse leaves it out of the other-houses list, so it must be
     * set before the response arrives, as initData does.
     */
    private long mHouseId;

    LandlordPagePresenter(AccountCustomerInteractor interactor) {
        this.mInteractor = interactor;
    }

    void initData(String landlordId, long houseId) {
        this.mHouseId = houseId;

        getView().renderTitle();
        getLandlordInfo(landlordId);
    }

    /**
     * A landlordId that is null or not a whole number makes parseLong throw, so loading is hidden
     * and no request is sent.
     */
    void getLandlordInfo(String landlordId) {
        getView().showLoading();
        long id;
        try {
            id = Long.parseLong(landlordId);
        } catch (Exception e) {
            e.printStackTrace();
            getView().hideLoading();
            return;
        }
        GetLandlordInfoReq req = new GetLandlordInfoReq();
        // The request carries exactly one uid, which is why only element 0 of the response is
        // used.
        req.UidList = new ArrayList<>();
        req.UidList.add(id);
        mInteractor.getLandlordInfo(req, new BaseCallBack<LandlordInfoList>() {
            @Override
            public void onSuccess(LandlordInfoList landlordInfoList) {
                // A null response or an empty member list renders nothing; loading is hidden only
                // if the view is still attached.
                if (YouFangUtils.isNull(landlordInfoList) || YouFangUtils.isEmpty(landlordInfoList.MemberInfoList)) {
                    if (isAttached()) {
                        getView().hideLoading();
                    }
                    return;
                }
                // Stored before the attach check, so the data is kept even when the view has
                // already gone.
                mLandlordInfo = landlordInfoList.MemberInfoList.get(0);
                if (!isAttached()) {
                    return;
                }
                getView().renderAvatarAndName(mLandlordInfo.Avatar, mLandlordInfo.NickName);
                getView().renderTags(mLandlordInfo.AllTags);
                getView().renderIntro(mLandlordInfo.Intro);
                renderPersonalProfile();
                getView().renderAuthInfo(0, mLandlordInfo.IdQualified);
                // The list passed here has already had the current house removed by getOtherHouse.
                getView().renderOtherHouses(getOtherHouse());
                getView().hideLoading();
            }

            @Override
            public void onError(Exception e) {
                // Failures only close the loading dialog; no error message reaches the view from
                // this callback.
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
            }
        });
    }

    private void renderPersonalProfile() {
        PersonalProfile pp = new PersonalProfile();
        pp.Education = mLandlordInfo.Education;
        pp.Residence = mLandlordInfo.Residence;
        pp.Hometwon = mLandlordInfo.Hometwon;
        pp.Occupation = mLandlordInfo.Occupation;
        getView().renderPersonalProfile(pp);
    }

    /**
     * Removes, in place from the stored list, the first house whose HouseId equals mHouseId and
     * returns that same list, or null when nothing is loaded or the list is empty. Example:
     * mHouseId 7 and houses [5, 7, 9] gives [5, 9]; a second call finds no 7 and returns [5, 9]
     * unchanged.
     */
    public List<OtherHouse> getOtherHouse() {

        if (YouFangUtils.isNull(mLandlordInfo) || YouFangUtils.isEmpty(mLandlordInfo.OtherHouses)) {
            return null;
        }
        int temp = -1;
        for (int i = 0; i < mLandlordInfo.OtherHouses.size(); i++) {
            if (mHouseId == mLandlordInfo.OtherHouses.get(i).HouseId) {
                temp = i;
                break;
            }
        }
        if (temp != -1) {
            mLandlordInfo.OtherHouses.remove(temp);
        }
        return mLandlordInfo.OtherHouses;
    }
}
