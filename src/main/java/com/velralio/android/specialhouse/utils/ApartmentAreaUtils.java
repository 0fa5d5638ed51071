/*
 * Builds and converts the location-selection tree that the search and house-publishing screens
 * filter by, using a JSON object whose "LocationList" array holds entries tagged by "TypeID".
 * Three builders create a root ApartmentSearchDataInfo labelled 区域位置 with category nodes and
 * attach one leaf per matching entry. processSubwayLineInfo fills a single node with one line's
 * stations, and filterNullNoLeafNode prunes childless non-leaf nodes. The remaining methods turn a
 * chosen leaf into an ApartmentKeyword and a keyword back into a one-item
 * ApartmentSelectSerchChildInfo. Type code 1 means 行政区 and 2 means 商圈, and the converting methods
 * in each pair must agree on these codes.
 */
package com.velralio.android.specialhouse.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.ApartmentKeyword;
import com.velralio.android.specialhouse.entity.ApartmentSearchChildDataInfo;
import com.velralio.android.specialhouse.entity.ApartmentSearchDataInfo;
import com.velralio.android.specialhouse.entity.ApartmentSelectSerchChildInfo;
import com.velralio.infrastructure.entity.Group;

/**
 * Holds only static helpers and keeps no state, so calls may come in any order.
 */
public class ApartmentAreaUtils {

    /**
     * Returns null only when result is null. Otherwise the root gets six categories in this order:
     * 商圈, 行政区, 地铁, 机场/火车站, 医院, 学校. Each LocationList entry is routed to a category by its TypeID.
     * If the cast or any JSON access throws, the exception is printed and the root is returned
     * with whatever was built before the failure.
     */
    public static ApartmentSearchDataInfo createHotelAreaData(Object result) {
        ApartmentSearchDataInfo districtSerchDataInfo = null;
        if (result != null) {
            try {
                districtSerchDataInfo = new ApartmentSearchDataInfo();
                districtSerchDataInfo.setName("区域位置");
                districtSerchDataInfo.setSelect(true);
                districtSerchDataInfo.setIconResource(R.drawable.icon_district_selecter);
                Group<ApartmentSearchChildDataInfo> districtchildDataInfos = new Group<ApartmentSearchChildDataInfo>();
                districtSerchDataInfo.setChildDataInfos(districtchildDataInfos);

                ApartmentSearchChildDataInfo businessHotelSerchChildDataInfo = new ApartmentSearchChildDataInfo(R.drawable.icon_hotel_district, "商圈", false,
                        districtSerchDataInfo.getName(), districtSerchDataInfo);
                Group<ApartmentSearchChildDataInfo> businessChild = new Group<ApartmentSearchChildDataInfo>();
                businessHotelSerchChildDataInfo.setChildDataInfos(businessChild);
                districtchildDataInfos.add(businessHotelSerchChildDataInfo);

                ApartmentSearchChildDataInfo regionHotelSerchChildDataInfo = new ApartmentSearchChildDataInfo(R.drawable.icon_hotel_administrative_district, "行政区",
                        false, districtSerchDataInfo.getName(), districtSerchDataInfo);
                Group<ApartmentSearchChildDataInfo> regionChild = new Group<ApartmentSearchChildDataInfo>();
                regionHotelSerchChildDataInfo.setChildDataInfos(regionChild);
                districtchildDataInfos.add(regionHotelSerchChildDataInfo);

                // The metro category is the only one built here without a child group. No loop
                // branch below adds to it, and processSubwayLineInfo is the shown method that
                // gives a node a new child group.
                ApartmentSearchChildDataInfo metroHotelSerchChildDataInfo = new ApartmentSearchChildDataInfo(R.drawable.icon_hotel_train, "地铁", false,
                        districtSerchDataInfo.getName(), districtSerchDataInfo);
                districtchildDataInfos.add(metroHotelSerchChildDataInfo);

                ApartmentSearchChildDataInfo standhHotelSerchChildDataInfo = new ApartmentSearchChildDataInfo(R.drawable.icon_hotel_plane, "机场/火车站", false,
                        districtSerchDataInfo.getName(), districtSerchDataInfo);
                Group<ApartmentSearchChildDataInfo> standChild = new Group<ApartmentSearchChildDataInfo>();
                standhHotelSerchChildDataInfo.setChildDataInfos(standChild);
                districtchildDataInfos.add(standhHotelSerchChildDataInfo);

                ApartmentSearchChildDataInfo hospitalHotelSerchChildDataInfo = new ApartmentSearchChildDataInfo(R.drawable.icon_hotel_plane, "医院", false,
                        districtSerchDataInfo.getName(), districtSerchDataInfo);
                Group<ApartmentSearchChildDataInfo> hospitalChild = new Group<ApartmentSearchChildDataInfo>();
                hospitalHotelSerchChildDataInfo.setChildDataInfos(hospitalChild);
                districtchildDataInfos.add(hospitalHotelSerchChildDataInfo);

                ApartmentSearchChildDataInfo schoolHotelSerchChildDataInfo = new ApartmentSearchChildDataInfo(R.drawable.icon_hotel_plane, "学校", false,
                        districtSerchDataInfo.getName(), districtSerchDataInfo);
                Group<ApartmentSearchChildDataInfo> schoolChild = new Group<ApartmentSearchChildDataInfo>();
                schoolHotelSerchChildDataInfo.setChildDataInfos(schoolChild);
                districtchildDataInfos.add(schoolHotelSerchChildDataInfo);
                // A result that is not a JSONObject throws ClassCastException here, and the catch
                // below handles it.
                JSONObject obj = (JSONObject) result;
                JSONArray array = obj.getJSONArray("LocationList");
                JSONObject list = null;
                ApartmentSearchChildDataInfo dataInfo = null;
                int len = array.size();
                String typeName = null;
                for (int i = 0; i < len; i++) {
                    list = (JSONObject) array.get(i);
                    // Entries with a null or empty TypeID are skipped. Unmatched values such as
                    // "Subway Station" create a dataInfo that is never added.
                    typeName = list.getString("TypeID");
                    if (!TextUtils.isEmpty(typeName)) {
                        dataInfo = new ApartmentSearchChildDataInfo();
                        // Airport/Railway leaves are the only ones that take no DataID, so their
                        // id stays at whatever the no-arg constructor sets.
                        if (typeName.equals("Airport/Railway") && standhHotelSerchChildDataInfo != null) {
                            dataInfo.setParentInfo(standhHotelSerchChildDataInfo);
                            dataInfo.setLeaf(true);
                            dataInfo.setName(list.getString("DataName"));
                            // A leaf's parent name is the root label 区域位置, not its category's
                            // name. changeToApartmentKeyword relies on this name containing 区域 to
                            // decide that the leaf is an area entry.
                            dataInfo.setParentName(districtSerchDataInfo.getName());
                            // Coordinates are kept as strings. changeToApartmentKeyword parses
                            // them only when both are non-empty.
                            dataInfo.setLatitude(list.getString("Lat"));
                            dataInfo.setLongitude(list.getString("Lng"));
                            standChild.add(dataInfo);
                        } else if (typeName.equals("Commercial") && businessHotelSerchChildDataInfo != null) {
                            dataInfo.setParentInfo(businessHotelSerchChildDataInfo);
                            dataInfo.setLeaf(true);
                            dataInfo.setName(list.getString("DataName"));
                            dataInfo.setId(list.getString("DataID"));
                            dataInfo.setParentName(districtSerchDataInfo.getName());
                            dataInfo.setLatitude(list.getString("Lat"));
                            dataInfo.setLongitude(list.getString("Lng"));
                            businessChild.add(dataInfo);
                        } else if (typeName.equals("District") && regionHotelSerchChildDataInfo != null) {
                            dataInfo.setParentInfo(regionHotelSerchChildDataInfo);
                            dataInfo.setLeaf(true);
                            dataInfo.setId(list.getString("DataID"));
                            dataInfo.setName(list.getString("DataName"));
                            dataInfo.setParentName(districtSerchDataInfo.getName());
                            dataInfo.setLatitude(list.getString("Lat"));
                            dataInfo.setLongitude(list.getString("Lng"));
                            regionChild.add(dataInfo);
                        } else if (typeName.equals("Hospital") && hospitalHotelSerchChildDataInfo != null) {
                            dataInfo.setParentInfo(hospitalHotelSerchChildDataInfo);
                            dataInfo.setLeaf(true);
                            dataInfo.setId(list.getString("DataID"));
                            dataInfo.setName(list.getString("DataName"));
                            dataInfo.setParentName(districtSerchDataInfo.getName());
                            dataInfo.setLatitude(list.getString("Lat"));
                            dataInfo.setLongitude(list.getString("Lng"));
                            hospitalChild.add(dataInfo);
                        } else if (typeName.equals("School") && schoolHotelSerchChildDataInfo != null) {
                            dataInfo.setParentInfo(schoolHotelSerchChildDataInfo);
                            dataInfo.setLeaf(true);
                            dataInfo.setId(list.getString("DataID"));
                            dataInfo.setName(list.getString("DataName"));
                            dataInfo.setParentName(districtSerchDataInfo.getName());
                            dataInfo.setLatitude(list.getString("Lat"));
                            dataInfo.setLongitude(list.getString("Lng"));
                            schoolChild.add(dataInfo);
                        }
                    }
                }
            } catch (Exception e) {
                // Errors are swallowed here, so callers cannot tell a partial tree from a complete
                // one.
                e.printStackTrace();
            }
        }
        // When result is non-null, this root is returned even if parsing failed partway.
        return districtSerchDataInfo;
    }

    /**
     * The body matches createHotelAreaData line for line: same categories, order, routing and
     * error handling. A change made to one is not carried into the other.
     */
    public static ApartmentSearchDataInfo createApartmentAreaDataWithBrand(Object result) {
        ApartmentSearchDataInfo districtSerchDataInfo = null;
        if (result != null) {
            try {
                districtSerchDataInfo = new ApartmentSearchDataInfo();
                districtSerchDataInfo.setName("区域位置");
                districtSerchDataInfo.setSelect(true);
                districtSerchDataInfo.setIconResource(R.drawable.icon_district_selecter);
                Group<ApartmentSearchChildDataInfo> districtchildDataInfos = new Group<ApartmentSearchChildDataInfo>();
                districtSerchDataInfo.setChildDataInfos(districtchildDataInfos);

                ApartmentSearchChildDataInfo businessHotelSerchChildDataInfo = new ApartmentSearchChildDataInfo(R.drawable.icon_hotel_district, "商圈", false,
                        districtSerchDataInfo.getName(), districtSerchDataInfo);
                Group<ApartmentSearchChildDataInfo> businessChild = new Group<ApartmentSearchChildDataInfo>();
                businessHotelSerchChildDataInfo.setChildDataInfos(businessChild);
                districtchildDataInfos.add(businessHotelSerchChildDataInfo);

                ApartmentSearchChildDataInfo regionHotelSerchChildDataInfo = new ApartmentSearchChildDataInfo(R.drawable.icon_hotel_administrative_district, "行政区",
                        false, districtSerchDataInfo.getName(), districtSerchDataInfo);
                Group<ApartmentSearchChildDataInfo> regionChild = new Group<ApartmentSearchChildDataInfo>();
                regionHotelSerchChildDataInfo.setChildDataInfos(regionChild);
                districtchildDataInfos.add(regionHotelSerchChildDataInfo);

                ApartmentSearchChildDataInfo metroHotelSerchChildDataInfo = new ApartmentSearchChildDataInfo(R.drawable.icon_hotel_train, "地铁", false,
                        districtSerchDataInfo.getName(), districtSerchDataInfo);
                districtchildDataInfos.add(metroHotelSerchChildDataInfo);

                ApartmentSearchChildDataInfo standhHotelSerchChildDataInfo = new ApartmentSearchChildDataInfo(R.drawable.icon_hotel_plane, "机场/火车站", false,
                        districtSerchDataInfo.getName(), districtSerchDataInfo);
                Group<ApartmentSearchChildDataInfo> standChild = new Group<ApartmentSearchChildDataInfo>();
                standhHotelSerchChildDataInfo.setChildDataInfos(standChild);
                districtchildDataInfos.add(standhHotelSerchChildDataInfo);

                ApartmentSearchChildDataInfo hospitalHotelSerchChildDataInfo = new ApartmentSearchChildDataInfo(R.drawable.icon_hotel_plane, "医院", false,
                        districtSerchDataInfo.getName(), districtSerchDataInfo);
                Group<ApartmentSearchChildDataInfo> hospitalChild = new Group<ApartmentSearchChildDataInfo>();
                hospitalHotelSerchChildDataInfo.setChildDataInfos(hospitalChild);
                districtchildDataInfos.add(hospitalHotelSerchChildDataInfo);

                ApartmentSearchChildDataInfo schoolHotelSerchChildDataInfo = new ApartmentSearchChildDataInfo(R.drawable.icon_hotel_plane, "学校", false,
                        districtSerchDataInfo.getName(), districtSerchDataInfo);
                Group<ApartmentSearchChildDataInfo> schoolChild = new Group<ApartmentSearchChildDataInfo>();
                schoolHotelSerchChildDataInfo.setChildDataInfos(schoolChild);
                districtchildDataInfos.add(schoolHotelSerchChildDataInfo);
                // As in createHotelAreaData, the categories exist before the loop runs, so every
                // routed entry has a group ready to receive it.
                JSONObject obj = (JSONObject) result;
                JSONArray array = obj.getJSONArray("LocationList");
                JSONObject list = null;
                ApartmentSearchChildDataInfo dataInfo = null;
                int len = array.size();
                String typeName = null;
                for (int i = 0; i < len; i++) {
                    list = (JSONObject) array.get(i);
                    typeName = list.getString("TypeID");
                    if (!TextUtils.isEmpty(typeName)) {
                        dataInfo = new ApartmentSearchChildDataInfo();
                        // Airport/Railway leaves again get no id. Every other routed leaf takes
                        // its DataID.
                        if (typeName.equals("Airport/Railway") && standhHotelSerchChildDataInfo != null) {
                            dataInfo.setParentInfo(standhHotelSerchChildDataInfo);
                            dataInfo.setLeaf(true);
                            dataInfo.setName(list.getString("DataName"));
                            dataInfo.setParentName(districtSerchDataInfo.getName());
                            dataInfo.setLatitude(list.getString("Lat"));
                            dataInfo.setLongitude(list.getString("Lng"));
                            standChild.add(dataInfo);
                        } else if (typeName.equals("Commercial") && businessHotelSerchChildDataInfo != null) {
                            dataInfo.setParentInfo(businessHotelSerchChildDataInfo);
                            dataInfo.setLeaf(true);
                            dataInfo.setName(list.getString("DataName"));
                            dataInfo.setId(list.getString("DataID"));
                            dataInfo.setParentName(districtSerchDataInfo.getName());
                            dataInfo.setLatitude(list.getString("Lat"));
                            dataInfo.setLongitude(list.getString("Lng"));
                            businessChild.add(dataInfo);
                        } else if (typeName.equals("District") && regionHotelSerchChildDataInfo != null) {
                            dataInfo.setParentInfo(regionHotelSerchChildDataInfo);
                            dataInfo.setLeaf(true);
                            dataInfo.setId(list.getString("DataID"));
                            dataInfo.setName(list.getString("DataName"));
                            dataInfo.setParentName(districtSerchDataInfo.getName());
                            dataInfo.setLatitude(list.getString("Lat"));
                            dataInfo.setLongitude(list.getString("Lng"));
                            regionChild.add(dataInfo);
                        } else if (typeName.equals("Hospital") && hospitalHotelSerchChildDataInfo != null) {
                            dataInfo.setParentInfo(hospitalHotelSerchChildDataInfo);
                            dataInfo.setLeaf(true);
                            dataInfo.setId(list.getString("DataID"));
                            dataInfo.setName(list.getString("DataName"));
                            dataInfo.setParentName(districtSerchDataInfo.getName());
                            dataInfo.setLatitude(list.getString("Lat"));
                            dataInfo.setLongitude(list.getString("Lng"));
                            hospitalChild.add(dataInfo);
                        } else if (typeName.equals("School") && schoolHotelSerchChildDataInfo != null) {
                            dataInfo.setParentInfo(schoolHotelSerchChildDataInfo);
                            dataInfo.setLeaf(true);
                            dataInfo.setId(list.getString("DataID"));
                            dataInfo.setName(list.getString("DataName"));
                            dataInfo.setParentName(districtSerchDataInfo.getName());
                            dataInfo.setLatitude(list.getString("Lat"));
                            dataInfo.setLongitude(list.getString("Lng"));
                            schoolChild.add(dataInfo);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return districtSerchDataInfo;
    }

    /**
     * Gives dataInfo a new child group holding one station leaf for each "Subway Station" entry
     * whose TagName equals line. Entries are kept in array order. Unlike the builders, this method
     * lets exceptions reach the caller. Every entry must carry a TypeID, and every Subway Station
     * entry must carry a TagName, because equals is called on both values.
     */
    public static void processSubwayLineInfo(JSONObject result, String line, ApartmentSearchChildDataInfo dataInfo) throws JSONException {
        JSONArray array = result.getJSONArray("LocationList");
        Group<ApartmentSearchChildDataInfo> childDataInfos = new Group<ApartmentSearchChildDataInfo>();
        // Each call starts from a new empty group, so stations filled in by an earlier call for
        // another line are not kept.
        dataInfo.setChildDataInfos(childDataInfos);
        JSONObject list = null;
        int len = array.size();
        String typeName = null;
        String tagName = null;
        for (int i = 0; i < len; i++) {
            list = (JSONObject) array.get(i);
            typeName = list.getString("TypeID");
            tagName = list.getString("TagName");
            if (typeName.equals("Subway Station") && tagName.equals(line)) {
                // Stations use icon 0 and true as the third argument, while category nodes use
                // false. They inherit dataInfo's parent name. Their parent info is the line node,
                // whose name is neither 商圈 nor 行政区, so changeToApartmentKeyword gives a station
                // type -1 and id "".
                ApartmentSearchChildDataInfo childDataInfo = new ApartmentSearchChildDataInfo(0,
                        list.getString("DataName"), true, dataInfo.getParentName(), dataInfo);
                childDataInfos.add(childDataInfo);
                childDataInfo.setLatitude(list.getString("Lat"));
                childDataInfo.setLongitude(list.getString("Lng"));
            }
        }
    }

    /**
     * Removes each non-leaf node whose child group is null or empty, and recurses into non-leaf
     * nodes that do have children. Leaves are always kept. The check runs once per node before any
     * recursion. For example, with [A leaf, B non-leaf empty, C non-leaf holding D non-leaf
     * empty], D is removed, and C is then kept with an empty group. The result is [A, C].
     */
    public static void filterNullNoLeafNode(Group<ApartmentSearchChildDataInfo> data) {
        if (data != null && data.size() > 0) {
            Group<ApartmentSearchChildDataInfo> childgroup = null;
            ApartmentSearchChildDataInfo info = null;
            // The loop walks backwards so that removing index i never shifts an index it has not
            // yet visited.
            for (int i = data.size() - 1; i >= 0; i--) {
                info = data.get(i);
                if (!info.isLeaf()) {
                    childgroup = info.getChildDataInfos();
                    if (childgroup != null && childgroup.size() > 0) {
                        filterNullNoLeafNode(childgroup);
                    } else {
                        // This removes by object, not by index, so it depends on the group's
                        // remove(Object) finding this node.
                        data.remove(info);
                    }
                }
            }
        }
    }

    /**
     * A null data gives an empty keyword. Otherwise the type is 2 when the parent is named 商圈 and
     * 1 when it is named 行政区, but only if the parent name contains 区域. Any other leaf gets -1 and
     * id "". For example, a Commercial leaf from createHotelAreaData becomes type 2 with its
     * DataID, while a Hospital leaf becomes type -1. The leaf must have both a parent name and a
     * parent info.
     */
    public static ApartmentKeyword changeToApartmentKeyword(ApartmentSearchChildDataInfo data) {
        ApartmentKeyword keyword = new ApartmentKeyword();
        if (data != null) {
            int areaType = -1;
            String distinctId = "";
            double lan = 0;
            double lng = 0;
            if (data.getParentName().contains("区域")) {

                if (data.getParentInfo().getName().equals("商圈")) {
                    areaType = 2;
                    distinctId = data.getId();
                } else if (data.getParentInfo().getName().equals("行政区")) {
                    areaType = 1;
                    distinctId = data.getId();
                }
            }
            // Both coordinates must be non-empty, or both stay 0. A malformed number makes
            // parseDouble throw NumberFormatException, and nothing here catches it.
            if (StringUtils.isNotEmpty(data.getLatitude()) && StringUtils.isNotEmpty(data.getLongitude())) {
                lan = Double.parseDouble(data.getLatitude());
                lng = Double.parseDouble(data.getLongitude());
            }
            keyword.setName(data.getName());
            // The keyword records the category name, such as 商圈, rather than the root label stored
            // in the leaf's parent name.
            keyword.setParentName(data.getParentInfo().getName());
            keyword.setType(areaType);
            keyword.setLat(lan);
            keyword.setLng(lng);
            keyword.setId(distinctId);
        }
        return keyword;
    }

    /**
     * Reverses changeToApartmentKeyword for the search tree. A keyword with a non-empty name and a
     * type other than -1 becomes a single node under a parent named 行政区 for type 1 or 商圈 for type
     * 2. Any other type leaves the parent unnamed. The holder is returned in every case and is
     * empty when the check fails. A null keyword throws.
     */
    public static ApartmentSelectSerchChildInfo changeToSelectSerchChildInfo(ApartmentKeyword mKeyWordInfo) {
        Group<ApartmentSearchChildDataInfo> childDataInfos = new Group<ApartmentSearchChildDataInfo>();
        ApartmentSelectSerchChildInfo mSSInfo = new ApartmentSelectSerchChildInfo(childDataInfos);
        if (!StringUtils.isEmpty(mKeyWordInfo.getName()) && mKeyWordInfo.getType() != -1) {
            ApartmentSearchDataInfo parentInfo = new ApartmentSearchDataInfo();
            ApartmentSearchChildDataInfo info = new ApartmentSearchChildDataInfo();
            switch (mKeyWordInfo.getType()) {
                case 1:
                    parentInfo.setName("行政区");
                    break;
                case 2:
                    parentInfo.setName("商圈");
                    break;
                default:
                    break;
            }
            info.setName(mKeyWordInfo.getName());
            info.setParentInfo(parentInfo);
            mSSInfo.getChildDataInfos().add(info);
        }
        return mSSInfo;
    }

    /**
     * 发布房源
     */
    public static ApartmentSelectSerchChildInfo changeToPublishHouseAreaSelectInfo(ApartmentKeyword mKeyWordInfo) {
        // Reverses changeToPublishHouseAreaKeyword, using the same gate on name and type. For type
        // 1, the parent takes the keyword's own name, because a district's self-leaf shares its
        // district's name. For type 2, it takes the keyword's parent name, which is the district
        // or 其他 that held the commercial leaf. For example, a keyword named X with type 1 becomes
        // node X under parent X.
        Group<ApartmentSearchChildDataInfo> childDataInfos = new Group<ApartmentSearchChildDataInfo>();
        ApartmentSelectSerchChildInfo mSSInfo = new ApartmentSelectSerchChildInfo(childDataInfos);
        if (!StringUtils.isEmpty(mKeyWordInfo.getName()) && mKeyWordInfo.getType() != -1) {
            ApartmentSearchDataInfo parentInfo = new ApartmentSearchDataInfo();
            ApartmentSearchChildDataInfo info = new ApartmentSearchChildDataInfo();
            switch (mKeyWordInfo.getType()) {
                case 1:
                    parentInfo.setName(mKeyWordInfo.getName());
                    break;
                case 2:
                    parentInfo.setName(mKeyWordInfo.getParentName());
                    break;
                default:
                    break;
            }
            info.setName(mKeyWordInfo.getName());
            info.setParentInfo(parentInfo);
            mSSInfo.getChildDataInfos().add(info);
        }
        return mSSInfo;
    }

    /**
     * 创建地区选择位置信息
     */
    public static ApartmentSearchDataInfo createPublishHouseAreaData(Object result) {
        // Builds a two-level tree for publishing. One pass adds a node per District entry, with 其他
        // appended last. A second pass attaches each Commercial entry under every district whose
        // id equals its ParentId, and puts unmatched entries under 其他. A third pass gives each
        // childless district a leaf that copies the district itself. Returns null only for a null
        // result. Failures are printed, and the partial root is returned.
        ApartmentSearchDataInfo districtSerchDataInfo = null;
        if (result != null) {
            try {
                districtSerchDataInfo = new ApartmentSearchDataInfo();
                districtSerchDataInfo.setName("区域位置");
                districtSerchDataInfo.setSelect(true);
                districtSerchDataInfo.setIconResource(R.drawable.icon_district_selecter);
                Group<ApartmentSearchChildDataInfo> districtchildDataInfos = new Group<ApartmentSearchChildDataInfo>();
                districtSerchDataInfo.setChildDataInfos(districtchildDataInfos);

                JSONObject obj = (JSONObject) result;
                JSONArray array = obj.getJSONArray("LocationList");
                JSONObject list;
                ApartmentSearchChildDataInfo regionHotelSerchChildDataInfo;
                int len = array.size();
                String typeName;
                for (int i = 0; i < len; i++) {
                    list = (JSONObject) array.get(i);
                    typeName = list.getString("TypeID");
                    // Districts appear in LocationList order and become direct children of the
                    // root, unlike the builders above, which use fixed categories.
                    if (!TextUtils.isEmpty(typeName) && typeName.equals("District")) {
                        regionHotelSerchChildDataInfo = new ApartmentSearchChildDataInfo(R.drawable.icon_hotel_administrative_district, list.getString("DataName"),
                                false, districtSerchDataInfo.getName(), districtSerchDataInfo);
                        // The district's DataID is what the second and third passes match on.
                        regionHotelSerchChildDataInfo.setId(list.getString("DataID"));
                        regionHotelSerchChildDataInfo.setLatitude(list.getString("Lat"));
                        regionHotelSerchChildDataInfo.setLongitude(list.getString("Lng"));
                        Group<ApartmentSearchChildDataInfo> regionChild = new Group<ApartmentSearchChildDataInfo>();
                        regionHotelSerchChildDataInfo.setChildDataInfos(regionChild);
                        districtchildDataInfos.add(regionHotelSerchChildDataInfo);
                    }
                }
                // The catch-all node gets no id here, while the matching loops below consider only
                // nodes whose id is non-null. It stays empty if every commercial entry finds its
                // district.
                ApartmentSearchChildDataInfo otherHotelSerchChildDataInfo = new ApartmentSearchChildDataInfo(R.drawable.icon_hotel_administrative_district, "其他",
                        false, districtSerchDataInfo.getName(), districtSerchDataInfo);
                Group<ApartmentSearchChildDataInfo> otherChild = new Group<>();
                otherHotelSerchChildDataInfo.setChildDataInfos(otherChild);
                districtchildDataInfos.add(otherHotelSerchChildDataInfo);

                boolean isBelong;
                ApartmentSearchChildDataInfo dataInfo;
                // This second pass over the array runs only after every district exists. A
                // Commercial entry that comes before its District in the array still finds its
                // parent.
                for (int i = 0; i < len; i++) {
                    list = (JSONObject) array.get(i);
                    typeName = list.getString("TypeID");
                    if (!TextUtils.isEmpty(typeName) && typeName.equals("Commercial")) {
                        String parentId = list.getString("ParentId");
                        isBelong = false;
                        // The loop does not stop at the first match. If two districts share an id,
                        // the entry gets a separate leaf under each. A missing ParentId never
                        // matches, so that entry goes to 其他.
                        for (ApartmentSearchChildDataInfo parentInfo : districtchildDataInfos) {
                            if (parentInfo.getId() != null && parentInfo.getId().equals(parentId)) {
                                isBelong = true;
                                dataInfo = new ApartmentSearchChildDataInfo();
                                dataInfo.setParentInfo(parentInfo);
                                dataInfo.setLeaf(true);
                                dataInfo.setName(list.getString("DataName"));
                                dataInfo.setId(list.getString("DataID"));
                                // The parent name is the district's own name. It never contains
                                // 行政区 unless the district's name does, so
                                // changeToPublishHouseAreaKeyword gives these leaves type 2.
                                dataInfo.setParentName(parentInfo.getName());
                                dataInfo.setParentId(parentId);
                                dataInfo.setLatitude(list.getString("Lat"));
                                dataInfo.setLongitude(list.getString("Lng"));
                                parentInfo.getChildDataInfos().add(dataInfo);
                            }
                        }
                        if (!isBelong) {
                            dataInfo = new ApartmentSearchChildDataInfo();
                            dataInfo.setParentInfo(otherHotelSerchChildDataInfo);
                            dataInfo.setLeaf(true);
                            dataInfo.setName(list.getString("DataName"));
                            dataInfo.setId(list.getString("DataID"));
                            // Leaves under the catch-all get parent name 其他 and no parent id, and
                            // they also convert to type 2.
                            dataInfo.setParentName(otherHotelSerchChildDataInfo.getName());
                            dataInfo.setLatitude(list.getString("Lat"));
                            dataInfo.setLongitude(list.getString("Lng"));
                            otherChild.add(dataInfo);
                        }
                    }
                }

                // Without this pass, a district with no commercial areas would be removed by
                // filterNullNoLeafNode and could not be chosen.
                for (ApartmentSearchChildDataInfo parentInfo : districtchildDataInfos) {
                    if (parentInfo.getId() != null && parentInfo.getChildDataInfos().isEmpty()) {
                        dataInfo = new ApartmentSearchChildDataInfo();
                        dataInfo.setParentInfo(parentInfo);
                        dataInfo.setLeaf(true);
                        dataInfo.setName(parentInfo.getName());
                        dataInfo.setId(parentInfo.getId());
                        // The literal 行政区 makes changeToPublishHouseAreaKeyword give this
                        // self-leaf type 1. A district X with no commercial areas then converts to
                        // a keyword named X whose parent name is also X.
                        dataInfo.setParentName("行政区");
                        // District nodes carry the District entry's Lat and Lng, and the self-leaf
                        // copies them from its node.
                        dataInfo.setLatitude(parentInfo.getLatitude());
                        dataInfo.setLongitude(parentInfo.getLongitude());
                        parentInfo.getChildDataInfos().add(dataInfo);
                    }
                }
            } catch (Exception e) {
                // As in the other builders, the exception is only printed, and callers get the
                // tree built so far.
                e.printStackTrace();
            }
        }
        return districtSerchDataInfo;
    }

    /**
     * 变换关键字类型
     * @param data 选中的数据实体
     */
    public static ApartmentKeyword changeToPublishHouseAreaKeyword(ApartmentSearchChildDataInfo data){
        // Type defaults to 2 and is never -1 here. Only a parent name containing 行政区, which holds
        // for the district self-leaves, gives type 1. Unlike changeToApartmentKeyword, the id and
        // parent id are copied for every type. A null data gives an empty keyword. A non-null leaf
        // needs a parent name and a parent info.
        ApartmentKeyword keyword = new ApartmentKeyword();
        if (data != null) {
            int areaType = 2;
            double lan = 0;
            double lng = 0;
            if (data.getParentName().contains("行政区")) {
                areaType = 1;
            }
            // Coordinates follow the same rule as in changeToApartmentKeyword: both must be
            // non-empty, or both stay 0, and a malformed value throws.
            if (StringUtils.isNotEmpty(data.getLatitude()) && StringUtils.isNotEmpty(data.getLongitude())) {
                lan = Double.parseDouble(data.getLatitude());
                lng = Double.parseDouble(data.getLongitude());
            }
            keyword.setName(data.getName());
            // For a commercial leaf this is the district name. For a self-leaf it is the district
            // itself, so the name and parent name match.
            keyword.setParentName(data.getParentInfo().getName());
            keyword.setType(areaType);
            keyword.setLat(lan);
            keyword.setLng(lng);
            keyword.setId(data.getId());
            // Commercial leaves carry the ParentId they were matched on. Leaves under 其他 and
            // self-leaves have no parent id set by createPublishHouseAreaData.
            keyword.setParentId(data.getParentId());
        }
        return keyword;
    }
}
