/*
 * Callbacks a search screen implements to draw its sections: a flag for renderAroundMinSu, hot
 * search words, history, hot business areas, and search results given as a pinned list plus the
 * remaining items.
 */
package com.velralio.android.youfang.mvp.presentation.search;

import com.velralio.android.youfang.mvp.data.repository.search.entity.HotBusinessArea;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SearchSugResp;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

public interface ISearchView extends BaseView {
    void renderAroundMinSu(boolean isMinSu);

    void renderHotWords(List<SearchSugResp.HotSearchItem> data);

    void renderHistory(List<SuggestListItem> data);

    void renderHotBusinessArea(List<HotBusinessArea> data);

    void renderSearchResultList(List<SuggestListItem> pinList, List<SuggestListItem> data);
}
