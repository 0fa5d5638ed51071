/*
 * Reply to a delete-collection request, carrying an Index field beyond BaseResp.
 */
package com.velralio.android.youfang.mvp.data.repository.collections;

import com.velralio.android.specialhouse.entity.response.BaseResp;

public class DeleteCollectionResponse extends BaseResp {

    public int Index;

}
