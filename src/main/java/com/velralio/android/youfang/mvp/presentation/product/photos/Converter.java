/*
 * Static helpers that reshape grouped house images, given as a list of HouseImageSummaryItem, each
 * holding a TypeName and an ImageList. Two helpers edit the "客房" groups in place: one stores how
 * many images share each HouseName in typeCount, and the other removes repeated HouseNames. Other
 * helpers flatten all groups into one DetailHouseImage list with "n/total" labels, or map a
 * (group, position) pair or an image URL to an index in that flat list. deepCopyList makes an
 * independent copy through a serialization round trip.
 */
package com.velralio.android.youfang.mvp.presentation.product.photos;

import android.text.TextUtils;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.HouseImageSummaryItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Converter {

    /**
     * Keeps only the first image of each HouseName within "客房" groups. After a later duplicate at
     * k is removed, j is stepped back so the same j is scanned again. For names A,B,A,A, index 2
     * is dropped to give A,B,A, then j=0 is rescanned and index 2 is dropped again to give A,B.
     */
    public static void getAggregateShowData(List<HouseImageSummaryItem> copyHouseImageList) {
        //客房图片按房型名去重
        for (int i = 0; i < copyHouseImageList.size(); i++) {
            if (copyHouseImageList.get(i).TypeName.equals("客房")) {
                for (int j = 0; j < copyHouseImageList.get(i).ImageList.size(); j++) {
                    for (int k = j + 1; k < copyHouseImageList.get(i).ImageList.size(); k++) {
                        if (copyHouseImageList.get(i).ImageList.get(j).HouseName.equals(copyHouseImageList.get(i).ImageList.get(k).HouseName)) {
                            copyHouseImageList.get(i).ImageList.remove(k);
                            j--;
                            break;
                        }
                    }

                }
            }
        }
    }


    /**
     * Sets each "客房" image's typeCount to the number of images in its group that share its
     * HouseName, itself included, so names A,B,A give counts 2,1,2. regroupAggregateData reads
     * these counts, so this method must run before it.
     */
    public static void regroupInitialData(List<HouseImageSummaryItem> houseImageSummaryList) {
        int count = 0;
        for (int h = 0; h < houseImageSummaryList.size(); h++) {
            if (houseImageSummaryList.get(h).TypeName.equals("客房")) {
                    for (int i = 0; i < houseImageSummaryList.get(h).ImageList.size(); i++) {
                        houseImageSummaryList.get(h).ImageList.get(i);
                        for (int j = 0; j < houseImageSummaryList.get(h).ImageList.size(); j++) {
                            if (houseImageSummaryList.get(h).ImageList.get(i).HouseName.equals(houseImageSummaryList.get(h).ImageList.get(j).HouseName)) {
                                count += 1;
                            }
                        }

                        houseImageSummaryList.get(h).ImageList.get(i).typeCount = count;
                        // The count is reset so each image starts counting from zero.
                        count = 0;
                    }
                }
            }

    }


    /**
     * Converts a group index and an in-group index into an index in the flat list by adding the
     * sizes of all earlier groups. For group sizes 3 and 5, position 1 and index 2 give 3+2=5.
     * Position 0 skips the sum.
     */
    public static int getIndex(int position,int index,List<HouseImageSummaryItem> copyHouseImageList){
        int tempIndex = 0;
        if (position != 0) {
            for (int i = 0; i < position; i++) {
                tempIndex += copyHouseImageList.get(i).ImageList.size();
            }
            return tempIndex + index;
        } else {
            return index;
        }
    }

    /**
     * Flattens every group in order. Each entry gets its group's TypeName and a 1-based "n/size"
     * counter, so a group of 3 yields "1/3", "2/3" and "3/3".
     */
    public static List<DetailHouseImage> regroupData(List<HouseImageSummaryItem> houseImageSummaryList) {
        List<DetailHouseImage> groupData = new ArrayList<>();
        for (int i = 0; i < houseImageSummaryList.size(); i++) {
            for (int j = 0; j < houseImageSummaryList.get(i).ImageList.size(); j++) {
                DetailHouseImage detailHouseImage = new DetailHouseImage();
                detailHouseImage.typeName = houseImageSummaryList.get(i).TypeName;
                detailHouseImage.numDescription = (j + 1) + "/" + houseImageSummaryList.get(i).ImageList.size();
                detailHouseImage.ImageDesc = houseImageSummaryList.get(i).ImageList.get(j).ImageDesc;
                detailHouseImage.ImageUrl = houseImageSummaryList.get(i).ImageList.get(j).ImageUrl;
                groupData.add(detailHouseImage);
            }
        }
        return groupData;
    }


    /**
     * Returns the flat index of the first image whose ImageUrl equals imageSign; tempIndex holds
     * the sizes of the groups already passed. For group sizes 2 and 3, a match at group 1,
     * position 1 gives 2+1=3. With no match, the result is the total image count, one past the
     * last index.
     */
    public static int getAggregateIndex(String imageSign,List<HouseImageSummaryItem> houseImageSummaryList){
        int index = 0;
        int tempIndex =0;
        for (int i =0;i<houseImageSummaryList.size();i++){
            for(int j=0;j<houseImageSummaryList.get(i).ImageList.size();j++){
                if(houseImageSummaryList.get(i).ImageList.get(j).ImageUrl.equals(imageSign)){
                    index += j+tempIndex;
                    return index;
                }
            }
            tempIndex += houseImageSummaryList.get(i).ImageList.size();
        }
        index += tempIndex;
        return index;
    }


    public static List<DetailHouseImage> regroupAggregateData(List<HouseImageSummaryItem> houseImageSummaryList,int isAggregate) {
        List<DetailHouseImage> groupData = new ArrayList<>();
        // m numbers the images within a run of same-HouseName "客房" images, and it is shared across
        // all groups.
        int m = 1;

        for (int i = 0; i < houseImageSummaryList.size(); i++) {
            for (int j = 0; j < houseImageSummaryList.get(i).ImageList.size(); j++) {
                DetailHouseImage detailHouseImage = new DetailHouseImage();
                // When isAggregate is 1, a non-empty HouseName replaces the group's TypeName as
                // the label.
                if (!TextUtils.isEmpty(houseImageSummaryList.get(i).ImageList.get(j).HouseName) && isAggregate == 1) {
                    detailHouseImage.typeName = houseImageSummaryList.get(i).ImageList.get(j).HouseName;
                } else {
                    detailHouseImage.typeName = houseImageSummaryList.get(i).TypeName;
                }
                if (houseImageSummaryList.get(i).TypeName.equals("客房")) {
                    // For "客房", the counter runs up to the image's typeCount and then resets,
                    // which assumes images with the same name are adjacent. Names A,A,B with
                    // counts 2,2,1 give "1/2", "2/2", "1/1". Other groups use their position and
                    // group size.
                    detailHouseImage.numDescription = (m++) + "/" + houseImageSummaryList.get(i).ImageList.get(j).typeCount;
                    if (m > houseImageSummaryList.get(i).ImageList.get(j).typeCount){
                        m= 1;
                    }
                } else {
                    detailHouseImage.numDescription = (j + 1) + "/" + houseImageSummaryList.get(i).ImageList.size();
                }
                detailHouseImage.ImageDesc = houseImageSummaryList.get(i).ImageList.get(j).ImageDesc;
                detailHouseImage.ImageUrl = houseImageSummaryList.get(i).ImageList.get(j).ImageUrl;
                groupData.add(detailHouseImage);
            }
        }
        return groupData;
    }


    /**
     * Copies the list by writing it to an in-memory object stream and reading it back, so the list
     * and every element must be Serializable. An IOException or ClassNotFoundException is caught
     * and null is returned.
     */
    public static <T> List<T> deepCopyList(List<T> src) {
        List<T> dest = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dest = (List<T>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
        }
        return dest;
    }
}
