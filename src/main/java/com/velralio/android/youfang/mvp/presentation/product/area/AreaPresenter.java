/*
 * Loads the area tree for the last-used city and reshapes it for the area view. getAreaData reads
 * the saved city and asks the interactor, and the callback formats a non-empty tree into mData
 * before calling render; otherwise it calls renderEmpty. A cache miss starts the request again,
 * and other errors go to the base error handling. formatData changes the received tree in place:
 * it may drop the "102" entry, marks the first items selected, and adds section headers and an
 * "any" entry to the leaf lists. getSelectedPositions then finds a given item in that formatted
 * tree.
 */
package com.velralio.android.youfang.mvp.presentation.product.area;

import android.text.TextUtils;

import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.youfang.mvp.data.exception.CacheException;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaItem;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaTreeData;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.AreaInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.android.youfang.mvp.presentation.product.area.entity.AreaParam;

import java.util.List;

public class AreaPresenter extends BasePresenter<AreaView> {

    /**
     * The formatted tree is kept in mData because getSelectedPositions searches it later.
     */
    private final AreaInteractor.Callback mCallback = new AreaInteractor.Callback() {
        @Override
        public void onAreaDataLoaded(AreaTreeData data) {
            if (isAttached()) {
                getView().hideLoading();
                if (data != null && data.LocationList != null && data.LocationList.size() > 0) {
                    mData = formatData(data);
                    getView().render(mData.LocationList);
                } else {
                    getView().renderEmpty();
                }

            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                if (error.getException() instanceof CacheException) {
                    // 本地缓存没有，则去远程获取
                    getAreaData();
                } else {
                    handleError(error);
                }
            }
        }
    };

    private AreaInteractor mAreaInteractor;
    /**
     * Null until the first non-empty load succeeds.
     */
    private AreaTreeData mData;

    public AreaPresenter(AreaInteractor areaInteractor) {
        mAreaInteractor = areaInteractor;
    }

    public void getAreaData() {
        // With no saved city nothing is requested and no loading state is shown, so the view keeps
        // what it had.
        City city = CustomerUtils.getLastCityFromSP(getView().getContext()).parseCity();
        if (city != null) {
            AreaParam param = new AreaParam();
            param.CityInfo = city;
            getView().showLoading();
            mAreaInteractor.getAreaData(param, mCallback);
        }
    }


    /**
     * Works on the received object itself, not a copy, so the lists the view gets already contain
     * the added header and "any" items.
     */
    private AreaTreeData formatData(AreaTreeData data) {
        if (data == null) {
            return null;
        }
        if (data != null && data.LocationList != null && data.LocationList.size() > 0) {
            int distanceToMeIndex = -1;
            //移除“距我最近”
            for (int i = 0; i < data.LocationList.size(); i++) {
                AreaItem areaItem = data.LocationList.get(i);
                if (areaItem != null && "102".equals(areaItem.ItemId)) {
                    distanceToMeIndex = i;
                    break;
                }
            }
            BaseView baseView = getView();
            // The entry is removed only when the attached view implements the listener and says it
            // is not searching the current city; a view without the listener keeps it.
            if (-1 != distanceToMeIndex && baseView instanceof CustomAreaView.OnAreaChangeListener &&
                    !((CustomAreaView.OnAreaChangeListener) baseView).isSearchCurrentCity()) {
                data.LocationList.remove(distanceToMeIndex);
            }

            for (int i = 0; i < data.LocationList.size(); i++) {
                AreaItem item = data.LocationList.get(i);
                // 给第一个item加上selected为true
                if (i == 0) {
                    item.isSelected = true;
                }
                List<AreaItem> tempList2 = item.LocationList;
                // Only trees of depth 1 or 2 are changed: depth 1 gets headers in its child list,
                // depth 2 selects its first child and gets headers in each grandchild list. Any
                // other depth is left as it is.
                int maxDepth = AreaTreeData.getMaxDepth(item);
                if (maxDepth == 1) {
                    if (tempList2 != null) {
                        addIndex(tempList2);
                    }
                } else if (maxDepth == 2) {
                    if (tempList2 != null && tempList2.size() > 0) {
                        for (int j = 0; j < tempList2.size(); j++) {
                            AreaItem item1 = tempList2.get(j);
                            if (j == 0) {
                                item1.isSelected = true;
                            }
                            if (item1.LocationList != null) {
                                addIndex(item1.LocationList);
                            }
                        }
                    }
                }
            }

            return data;
        }
        return data;
    }

    /**
     * Walks adjacent pairs and inserts a non-selectable header named after the next IndexKey
     * wherever the key changes. The loop bound is read again on each pass, so inserted items are
     * visited too. Example: keys A,A,B gives A,A,[B],B, then [A] is put at the front and the
     * selected 不限 entry before that: 不限,[A],A,A,[B],B. With zero or one item no header is added,
     * only 不限.
     */
    private void addIndex(List<AreaItem> sectionItems) {
        if (sectionItems != null) {
            boolean mixAreaItemList = false;
            // Skips the comparison when the current item has no IndexKey, so keyless lists get no
            // headers.
            for (int i = 0; i < sectionItems.size() - 1; i++) {
                AreaItem currItem = sectionItems.get(i);
                AreaItem nextItem = sectionItems.get(i + 1);
                if (!TextUtils.isEmpty(currItem.IndexKey)
                        && !currItem.IndexKey.equals(nextItem.IndexKey)) {
                    AreaItem indexItem = new AreaItem();
                    indexItem.canSelected = false;
                    indexItem.Name = nextItem.IndexKey;
                    sectionItems.add(i + 1, indexItem);
                    mixAreaItemList = true;
                }
            }
            if (mixAreaItemList) {
                AreaItem indexItem = new AreaItem();
                indexItem.canSelected = false;
                indexItem.Name = sectionItems.get(0).IndexKey;
                sectionItems.add(0, indexItem);
            }

            AreaItem indexItem = new AreaItem();
            indexItem.Name = "不限";
            indexItem.isSelected = true;

            sectionItems.add(0, indexItem);
        }
    }


    /**
     * Returns the top, second and third level indexes of selectedItem in the formatted tree, with
     * {0,0,0} when it is absent. Items with children are matched at the third level; childless
     * second-level items are matched themselves and keep k at 0. Top-level items are never
     * compared. Indexes count the inserted headers and "any" entries, so a match under top 2,
     * child 1, grandchild 3 gives {2,1,3}.
     */
    public int[] getSelectedPositions(AreaItem selectedItem) {
        int[] selectedPositions = {0, 0, 0};
        if (selectedItem != null && mData.LocationList != null && mData.LocationList.size() > 0) {
            boolean isFound = false;
            for (int i = 0; i < mData.LocationList.size(); i++) {
                AreaItem item1 = mData.LocationList.get(i);
                if (item1.LocationList != null && item1.LocationList.size() > 0) {
                    for (int j = 0; j < item1.LocationList.size(); j++) {
                        AreaItem item2 = item1.LocationList.get(j);
                        if (item2 != null) {
                            List<AreaItem> tempList3 = item2.LocationList;
                            if (tempList3 != null && tempList3.size() > 0) {
                                for (int k = 0; k < tempList3.size(); k++) {
                                    AreaItem item3 = item2.LocationList.get(k);
                                    if (selectedItem.equals(item3)) {
                                        isFound = true;
                                        selectedPositions[0] = i;
                                        selectedPositions[1] = j;
                                        selectedPositions[2] = k;
                                        break;
                                    }
                                }
                            } else {
                                if (selectedItem.equals(item2)) {
                                    selectedPositions[0] = i;
                                    selectedPositions[1] = j;
                                    isFound = true;
                                    break;
                                }
                            }
                        }
                        // The inner break leaves only the k loop, so these flags are what stop the
                        // outer loops after a match.
                        if (isFound) {
                            break;
                        }

                    }
                    if (isFound) {
                        break;
                    }
                }
            }
        }
        return selectedPositions;
    }

}
