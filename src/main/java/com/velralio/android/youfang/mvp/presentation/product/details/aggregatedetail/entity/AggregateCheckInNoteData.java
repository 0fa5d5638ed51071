/*
 * Check-in-notes section of an aggregate detail page: a list of note models carried with the
 * inherited type and title set at construction.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity;

import com.velralio.android.youfang.mvp.presentation.product.details.entity.CheckInNotesModel;

import java.util.List;

public class AggregateCheckInNoteData extends AggregateDetailBaseData {

    public List<CheckInNotesModel> notes;

    public AggregateCheckInNoteData(int type, String title) {
        super(type, title);
    }
}
