/*
 * Represents one suggestion entry, where two entries are equal only when all five fields match.
 */
package com.velralio.android.specialhouse.entity.response;

import java.io.Serializable;

public class SuggestListItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 类型，5：兴趣点
     */
    public int Type;


    public String Id;

    public String Name;

    public double Lon;

    public double Lat;

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (null != o && o instanceof SuggestListItem) {
            SuggestListItem suggestListItem = (SuggestListItem) o;
            try {
                // A null Id or Name throws NullPointerException, which the catch turns into false,
                // so an entry with a null Id never equals anything, not even itself.
                if (Id.equals(suggestListItem.Id)) {
                    // Lat and Lon use primitive ==, so NaN never matches and 0.0 equals -0.0.
                    if (Lat == suggestListItem.Lat) {
                        if (Lon == suggestListItem.Lon) {
                            if (Type == suggestListItem.Type) {
                                    if (Name.equals(suggestListItem.Name)) {
                                        result = true;
                                    }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

}
