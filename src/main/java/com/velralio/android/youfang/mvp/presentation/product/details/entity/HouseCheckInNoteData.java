/*
 * Detail section carrying a list of check-in notes under the type and title given to the base.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import java.util.List;

public class HouseCheckInNoteData extends DetailBaseData {

    public List<CheckInNotesModel> notes;

    public HouseCheckInNoteData(int type, String title) {
        super(type, title);
    }
}
