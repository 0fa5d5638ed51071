/*
 * Turns per-category house photo lists into grid rows in mData and a parallel flat list,
 * mBrowsedData, for full-screen browsing. initData sends the GUEST_TYPE category through
 * groupData, which folds its images into one cover per room name, and every other category through
 * transData. Both append copies to mBrowsedData in the same order as the rows. An aggregate row
 * may then be put at index 0. getBrowsedData and getClickPosition depend on that shared order to
 * map a tapped row and cell into the flat list.
 */
package com.velralio.android.youfang.mvp.presentation.product.photos;

import android.text.TextUtils;

import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.HouseImageSummaryItem;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailPhotoListPresenter extends BasePresenter<PhotoListView> {

    /**
     * Rows given to the view; after initData, index 0 holds the ALL_TYPE row whenever isShowAll
     * ended true.
     */
    private List<HouseImageSummaryItem> mData;
    /**
     * Each row's ImageNum equals the number of entries that row added here, in row order.
     */
    private List<DetailHouseImage> mBrowsedData;

    /**
     * Starts true for two or more categories; groupData can also turn it on, which forces the
     * aggregate row.
     */
    private boolean isShowAll = false;

    public static String GUEST_TYPE = "客房";
    public static String ALL_TYPE = "全部";
    public static String OTHER_TYPE = "其他";

    /**
     * Label for the flat guest images when no image names a room, so setHouseName must be called
     * before initData.
     */
    private String houseName = "";

    public void initData(List<HouseImageSummaryItem> originData) {
        mData = new ArrayList<>();
        mBrowsedData = new ArrayList<>();
        if (YouFangUtils.isNotEmpty(originData)) {
            isShowAll = originData.size() > 1;
            for (int i = 0; i < originData.size(); i++) {
                if (originData.get(i).TypeName.equals(GUEST_TYPE)) {
                    mData.add(groupData(originData.get(i).ImageList));
                } else {
                    mData.add(transData(originData.get(i).TypeName, originData.get(i).ImageList));
                }
            }
        }
        if (isShowAll) {
            HouseImageSummaryItem allItem = new HouseImageSummaryItem();
            allItem.TypeName = ALL_TYPE;
            allItem.ImageList = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                // Summing ImageNum makes the aggregate count equal the size of mBrowsedData, which
                // getBrowsedData returns whole for position 0.
                allItem.ImageNum = allItem.ImageNum + mData.get(i).ImageNum;
                allItem.ImageList.addAll(mData.get(i).ImageList);
            }
            // Inserted last, so the category rows shift to index 1 onward, where the sum loop in
            // getBrowsedData starts.
            mData.add(0, allItem);
        }
        getView().renderPhotoList(mData);
    }

    /** 客房数据的特殊处理 */
    private HouseImageSummaryItem groupData(List<DetailHouseImage> imageList) {
        HouseImageSummaryItem item = new HouseImageSummaryItem();
        item.TypeName = GUEST_TYPE;
        item.ImageList = new ArrayList<>();
        item.ImageNum = imageList.size();
        HashMap<String, List<DetailHouseImage>> map = new HashMap<>();
        // Records room names in first-seen order, since HashMap iteration order is undefined; a
        // null or empty HouseName goes under the empty key.
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            String key = TextUtils.isEmpty(imageList.get(i).HouseName) ? "" : imageList.get(i).HouseName;
            List<DetailHouseImage> groupList;
            if (map.containsKey(key)) {
                groupList = map.get(key);
            } else {
                keys.add(key);
                groupList = new ArrayList<>();
            }
            groupList.add(imageList.get(i));
            map.put(key, groupList);
        }
        /** 房间名都为空需要按原样展示 */
        if (!isShowAll && (keys.size() == 1 && TextUtils.isEmpty(keys.get(0)))) {
            item.ImageList.addAll(imageList);
            addBrowsedData(houseName, imageList);
        } else {
            // Named rooms come first and the unnamed bucket goes last as OTHER_TYPE; each cover
            // takes its group's first image, group and size.
            for (String key : keys) {
                if (!TextUtils.isEmpty(key)) {
                    DetailHouseImage image = new DetailHouseImage();
                    List<DetailHouseImage> typeList = map.get(key);
                    image.ImageUrl = typeList.get(0).ImageUrl;
                    image.imageList = typeList;
                    image.typeName = key;
                    image.typeCount = typeList.size();
                    item.ImageList.add(image);
                    addBrowsedData(key, typeList);
                }
            }
            if (map.containsKey("")) {
                DetailHouseImage image = new DetailHouseImage();
                List<DetailHouseImage> typeList = map.get("");
                image.ImageUrl = typeList.get(0).ImageUrl;
                image.imageList = typeList;
                image.typeName = OTHER_TYPE;
                image.typeCount = typeList.size();
                item.ImageList.add(image);
                addBrowsedData(OTHER_TYPE, typeList);
            }
            isShowAll = true;
        }

        return item;
    }

    /** 非客房数据的处理 */
    private HouseImageSummaryItem transData(String typeName, List<DetailHouseImage> imageList) {
        HouseImageSummaryItem item = new HouseImageSummaryItem();
        item.TypeName = typeName;
        item.ImageList = new ArrayList<>();
        item.ImageList.addAll(imageList);
        item.ImageNum = imageList.size();
        // Sets typeName on the caller's own image objects, not on copies.
        for (DetailHouseImage image : imageList) {
            image.typeName = typeName;
        }
        addBrowsedData(typeName, imageList);
        return item;
    }

    /** 添加进全部浏览列表 */
    private void addBrowsedData(String typeName, List<DetailHouseImage> imageList) {
        for (int i = 0; i < imageList.size(); i++) {
            DetailHouseImage image = new DetailHouseImage();
            image.ImageUrl = imageList.get(i).ImageUrl;
            image.typeName = typeName;
            image.ImageDesc = imageList.get(i).ImageDesc;
            mBrowsedData.add(image);
        }
    }

    public List<HouseImageSummaryItem> getShowData() {
        return mData;
    }

    /**
     * The start is the sum of ImageNum over rows 1 to position-1: rows All(8), guest(5),
     * facility(3) and position 2 give start 5 and end 8. Position 0 returns the live list rather
     * than a copy.
     */
    public List<DetailHouseImage> getBrowsedData(int position) {
        List<DetailHouseImage> list;
        if (position > 0) {
            int startPosition = 0;
            for (int i = 1; i < position; i++) {
                startPosition = startPosition + mData.get(i).ImageNum;
            }
            int endPosition = startPosition + mData.get(position).ImageNum;
            list = new ArrayList<>(mBrowsedData.subList(startPosition,endPosition));
        } else {
            list = mBrowsedData;
        }
        return list;
    }

    /**
     * For the aggregate row, sums typeCount over cells before inPos; covers counting 3 and 2 with
     * inPos 2 give 5. Other rows return inPos unchanged.
     */
    public int getClickPosition(int outPos, int inPos) {
        int resultPos = 0;
        HouseImageSummaryItem item = mData.get(outPos);
        if (item.TypeName.equals(ALL_TYPE)) {
            for (int i = 0; i < inPos; i++) {
                resultPos = resultPos + item.ImageList.get(i).typeCount;
            }
        } else {
            resultPos = inPos;
        }
        return resultPos;
    }

    public void setHouseName(String title) {
        houseName = title;
    }
}
