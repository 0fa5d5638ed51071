/*
 * Callbacks through which HomePagePresenter updates the profile screen: one for each
 * authentication state, plus renderMemberInfo for the member record.
 */
package com.velralio.android.youfang.mvp.presentation.homepage;

import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

public interface HomePageView extends BaseView{
    void onAuthPassed(String desc);
    void onAuthFail(String desc, String reason);
    void onAuthDoing(String desc);
    void onNotAuth(String desc);
    void renderMemberInfo(GetMemberInfoResp resp);
}
