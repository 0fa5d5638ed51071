/*
 * Connects a LandlordPageHeaderView to the views its own layout inflated into it, writing each one
 * into the matching public field, and clears them again on unbind. No listeners are attached, so
 * binding is only field assignment.
 */
package com.velralio.android.youfang.mvp.presentation.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.ui.NoScrollGridView;

public class LandlordPageHeaderView_ViewBinding implements Unbinder {
    private LandlordPageHeaderView target;

    @UiThread
    public LandlordPageHeaderView_ViewBinding(LandlordPageHeaderView target) {
        // The header is both target and source because its layout is inflated into the header
        // itself.
        this(target, target);
    }

    @UiThread
    public LandlordPageHeaderView_ViewBinding(LandlordPageHeaderView target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type, so the header
        // layout must contain every id listed here; the quoted text names the field in that error.
        target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
        target.gvTags = Utils.findRequiredViewAsType(source, R.id.gv_tags, "field 'gvTags'", NoScrollGridView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        // This container is what renderPersonalProfile shows or hides as a whole before touching
        // the individual bars.
        target.llPersonalProfileContainer = Utils.findRequiredViewAsType(source, R.id.ll_personal_profile_container, "field 'llPersonalProfileContainer'", LinearLayout.class);
        // Each profile row is a bar plus its text; renderPersonalProfile sets the bar visible and
        // fills the text together.
        target.flHometownBar = Utils.findRequiredViewAsType(source, R.id.fl_hometown_bar, "field 'flHometownBar'", FrameLayout.class);
        target.tvHometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tvHometown'", TextView.class);
        target.flResidenceBar = Utils.findRequiredViewAsType(source, R.id.fl_residence_bar, "field 'flResidenceBar'", FrameLayout.class);
        target.tvResidence = Utils.findRequiredViewAsType(source, R.id.tv_residence, "field 'tvResidence'", TextView.class);
        target.flEducationBar = Utils.findRequiredViewAsType(source, R.id.fl_education_bar, "field 'flEducationBar'", FrameLayout.class);
        target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
        target.flOccupationBar = Utils.findRequiredViewAsType(source, R.id.fl_occupation_bar, "field 'flOccupationBar'", FrameLayout.class);
        target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
        // The auth container, both labels and the phone separator are toggled by renderAuthInfo
        // from its two flags.
        target.llInfoAuthContainer = Utils.findRequiredViewAsType(source, R.id.ll_info_auth_container, "field 'llInfoAuthContainer'", LinearLayout.class);
        target.tvPhoneAuthed = Utils.findRequiredViewAsType(source, R.id.tv_phone_authed, "field 'tvPhoneAuthed'", TextView.class);
        // Looked up without a type check because the field is a plain View.
        target.vLinePhone = Utils.findRequiredView(source, R.id.v_line_phone, "field 'vLinePhone'");
        target.tvIdAuthed = Utils.findRequiredViewAsType(source, R.id.tv_id_authed, "field 'tvIdAuthed'", TextView.class);
        // Hidden by renderOtherHouses for an empty list; the text view below receives the
        // formatted house count.
        target.llOtherHouseContainer = Utils.findRequiredViewAsType(source, R.id.ll_other_house_container, "field 'llOtherHouseContainer'", LinearLayout.class);
        target.tvOtherHouseNum = Utils.findRequiredViewAsType(source, R.id.tv_other_house_num, "field 'tvOtherHouseNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LandlordPageHeaderView target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the header's references to its child views.
        target.civAvatar = null;
        target.tvNickName = null;
        target.gvTags = null;
        target.tvIntro = null;
        target.llPersonalProfileContainer = null;
        target.flHometownBar = null;
        target.tvHometown = null;
        target.flResidenceBar = null;
        target.tvResidence = null;
        target.flEducationBar = null;
        target.tvEducation = null;
        target.flOccupationBar = null;
        target.tvOccupation = null;
        target.llInfoAuthContainer = null;
        target.tvPhoneAuthed = null;
        target.vLinePhone = null;
        target.tvIdAuthed = null;
        target.llOtherHouseContainer = null;
        target.tvOtherHouseNum = null;
    }
}
