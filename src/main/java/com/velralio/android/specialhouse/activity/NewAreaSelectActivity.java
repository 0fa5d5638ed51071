/*
 * Builds a location tree from the cached location list, shows it in an ApartmentAreaView and
 * returns the leaf the user picks. initContentView reads the earlier selection and the list, then
 * passes them through initLocationData, which calls changeAreaData to build the tree and hands it
 * to the view. The root gets a district branch and a whole-city branch. Districts are added in a
 * first pass over the list and commercial areas in a second. When the view reports a chosen leaf,
 * the activity returns it to the caller as its result and closes.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.ApartmentSearchChildDataInfo;
import com.velralio.android.specialhouse.entity.ApartmentSearchDataInfo;
import com.velralio.android.specialhouse.entity.ApartmentSelectChildInfo;
import com.velralio.android.specialhouse.entity.ApartmentSelectSerchChildInfo;
import com.velralio.android.specialhouse.entity.LocationListItem;
import com.velralio.android.specialhouse.ui.ApartmentAreaView;
import com.velralio.android.specialhouse.utils.ApartmentAreaUtils;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.infrastructure.entity.Group;

import java.util.List;

/**
 * 区域选择页
 */
public class NewAreaSelectActivity extends BaseVolleyActivity<IResponse<?>> {

    /**
     * Shows the area tree and calls back when the user picks a leaf or when it has no area data.
     */
    private ApartmentAreaView apartmentAreaView;

    /**
     * 传入的已选区域数据
     **/
    private ApartmentSelectChildInfo mSSInfo;

    /**
     * The cached location list that changeAreaData turns into the tree; it is null when the cache
     * returns null.
     */
    private List<LocationListItem> mLocationList;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_new_area_select);
        setHeader(R.string.area_select_header);
        // The view must be found before initLocationData runs, because that method hides it or
        // fills it.
        apartmentAreaView = (ApartmentAreaView) findViewById(R.id.treeView);
        // Null when the caller sent no earlier selection; initLocationData then passes null to the
        // view instead of wrapping it.
        mSSInfo = (ApartmentSelectChildInfo) getIntent().getSerializableExtra("selectedNode");
        mLocationList = PrefUtils.getLocationList(this);
        initLocationData(mLocationList);
        apartmentAreaView.setOnSelectLeafListener(new ApartmentAreaView.OnApartmentAreaViewListener() {
            @Override
            public void exeNoAreaData() {
                // Hides the tree whenever the view itself finds it has no area data, the same as
                // initLocationData does on an empty tree.
                apartmentAreaView.setVisibility(View.GONE);
            }

            @Override
            public void exeSelectLeaf(ApartmentSearchChildDataInfo aSChildDataInfo) {
                // The chosen leaf goes back under the key areaFilter with RESULT_OK; finish then
                // returns control to the calling screen.
                Intent intent = new Intent();
                intent.putExtra("areaFilter", aSChildDataInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 获取获取到的后台地址数组进行转换并初始化布局显示
     */
    private void initLocationData(List<LocationListItem> mLocationList) {
        ApartmentSearchDataInfo areaDataInfo = changeAreaData(mLocationList);
        // A root whose build finished always has two children, so this hides the view only when
        // the list was null or the build stopped early.
        if (areaDataInfo == null || areaDataInfo.getChildDataInfos().size() < 1) {
            apartmentAreaView.setVisibility(View.GONE);
        } else {
            // 过滤各节点不含最末节点的数据。
            ApartmentAreaUtils.filterNullNoLeafNode(areaDataInfo.getChildDataInfos());
            // The view takes the same selected nodes in its own holder class.
            apartmentAreaView.initData(areaDataInfo, mSSInfo == null ? null
                    : new ApartmentSelectSerchChildInfo(mSSInfo.getChildDataInfos()), false);
        }
    }

    /**
     * 转换查询的区域数据
     */
    private ApartmentSearchDataInfo changeAreaData(List<LocationListItem> mLocationList) {
        // Stays null when the list is null; set before the try, so an exception still returns
        // whatever tree was built so far.
        ApartmentSearchDataInfo rootDataInfo = null;
        if (mLocationList == null) {
            return null;
        }
        try {
            /**
             * 根节点
             */
            rootDataInfo = new ApartmentSearchDataInfo();
            rootDataInfo.setName("区域位置");
            // Only the root is marked selected here; every other node is built with its own flag.
            rootDataInfo.setSelect(true);
            Group<ApartmentSearchChildDataInfo> rootChildDataInfos = new Group<ApartmentSearchChildDataInfo>();
            rootDataInfo.setChildDataInfos(rootChildDataInfos);
            /**
             * 行政区
             */
            ApartmentSearchChildDataInfo districtDataInfo = new ApartmentSearchChildDataInfo("行政区", false, rootDataInfo.getName(), rootDataInfo);
            rootChildDataInfos.add(districtDataInfo);
            Group<ApartmentSearchChildDataInfo> districtChildDataInfos = new Group<ApartmentSearchChildDataInfo>();
            districtDataInfo.setChildDataInfos(districtChildDataInfos);

            /**
             * 全城
             */

            ApartmentSearchChildDataInfo wholeCityDataInfo = new ApartmentSearchChildDataInfo("全城", false, rootDataInfo.getName(), rootDataInfo);
            rootChildDataInfos.add(wholeCityDataInfo);
            Group<ApartmentSearchChildDataInfo> wholeCityChildDataInfos = new Group<ApartmentSearchChildDataInfo>();
            wholeCityDataInfo.setChildDataInfos(wholeCityChildDataInfos);

            // The whole-city branch holds a single child of the same name, built with the flag
            // true and given no id.
            ApartmentSearchChildDataInfo wholeCityChildDataInfo = new ApartmentSearchChildDataInfo("全城", true, wholeCityDataInfo.getName(), wholeCityDataInfo);
            wholeCityChildDataInfos.add(wholeCityChildDataInfo);


            /***设置对应的行政区,然后再遍历商圈***/
            int len = mLocationList.size();

            // First pass: only District items, so the second pass can match a commercial area to
            // its district even when the commercial area comes earlier in the list.
            for (int i = 0; i < len; i++) {
                LocationListItem listItem = mLocationList.get(i);
                String typeID = listItem.TypeID;
                if (!TextUtils.isEmpty(typeID)) {
                    if (typeID.equals("District")) {
                        ApartmentSearchChildDataInfo regionHotelSerchChildDataInfo =
                                new ApartmentSearchChildDataInfo(listItem.DataName, false, districtDataInfo.getName(), districtDataInfo);
                        regionHotelSerchChildDataInfo.setId(listItem.DataID);
                        Group<ApartmentSearchChildDataInfo> regionChild = new Group<ApartmentSearchChildDataInfo>();
                        regionHotelSerchChildDataInfo.setChildDataInfos(regionChild);
                        // Each district starts with an All child, built with the flag true, whose
                        // parent id is the district id, so the whole district can be picked.
                        ApartmentSearchChildDataInfo dataInfo = new ApartmentSearchChildDataInfo("全部", true,
                                regionHotelSerchChildDataInfo.getName(), regionHotelSerchChildDataInfo);
                        dataInfo.setParentId(regionHotelSerchChildDataInfo.getId());
                        regionChild.add(dataInfo);
                        districtChildDataInfos.add(regionHotelSerchChildDataInfo);
                    }
                }
            }

            /***设置商圈，找不到所属行政区的放入其他***/
            ApartmentSearchChildDataInfo otherHotelSerchChildDataInfo = null;

            // Second pass: Commercial items are placed under the district whose id equals their
            // ParentId.
            for (int i = 0; i < len; i++) {
                LocationListItem listItem = mLocationList.get(i);
                String typeID = listItem.TypeID;
                if (!TextUtils.isEmpty(typeID)) {
                    if (typeID.equals("Commercial")) {
                        String parentId = listItem.ParentId;
                        boolean isBelong = false;
                        // Every district child is checked, so an area matching two districts with
                        // the same id is added to both. The Other node, created with no id, is
                        // skipped by the null check.
                        for (ApartmentSearchChildDataInfo parentInfo : districtChildDataInfos) {
                            // Example: an item with ParentId 12 is attached to a district whose
                            // DataID was 12, and isBelong becomes true.
                            if (parentInfo.getId() != null && parentInfo.getId().equals(parentId)) {
                                isBelong = true;
                                ApartmentSearchChildDataInfo dataInfo = new ApartmentSearchChildDataInfo();
                                dataInfo.setParentInfo(parentInfo);
                                dataInfo.setLeaf(true);
                                dataInfo.setName(listItem.DataName);
                                dataInfo.setId(listItem.DataID);
                                dataInfo.setParentName(parentInfo.getName());
                                dataInfo.setParentId(parentId);
                                dataInfo.setLatitude(listItem.Lat);
                                dataInfo.setLongitude(listItem.Lng);
                                parentInfo.getChildDataInfos().add(dataInfo);
                            }

                        }
                        if (!isBelong) {
                            // Other is created only once, when the first unmatched commercial area
                            // appears, and is appended after all districts. If every area matches,
                            // it never appears.
                            if (otherHotelSerchChildDataInfo == null) {
                                Group<ApartmentSearchChildDataInfo> otherChild = new Group<ApartmentSearchChildDataInfo>();
                                otherHotelSerchChildDataInfo =
                                        new ApartmentSearchChildDataInfo("其他", false, districtDataInfo.getName(), districtDataInfo);
                                otherHotelSerchChildDataInfo.setChildDataInfos(otherChild);
                                districtChildDataInfos.add(otherHotelSerchChildDataInfo);
                            }
                            // Unmatched areas become leaves under Other, keeping their own name,
                            // id and coordinates.
                            ApartmentSearchChildDataInfo dataInfo = new ApartmentSearchChildDataInfo();
                            dataInfo.setParentInfo(otherHotelSerchChildDataInfo);
                            dataInfo.setLeaf(true);
                            dataInfo.setName(listItem.DataName);
                            dataInfo.setId(listItem.DataID);
                            dataInfo.setParentName(otherHotelSerchChildDataInfo.getName());
                            dataInfo.setLatitude(listItem.Lat);
                            dataInfo.setLongitude(listItem.Lng);
                            otherHotelSerchChildDataInfo.getChildDataInfos().add(dataInfo);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // The error is only printed, so the caller receives the tree as far as it was built.
            e.printStackTrace();
        }
        return rootDataInfo;
    }


}
