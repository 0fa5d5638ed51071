/*
 * Common view of a search option: its display name and its group of child options.
 */
package com.velralio.android.specialhouse.entity;

import com.velralio.infrastructure.entity.Group;

public interface ApartmentSearchDataInterface {

    public abstract Group<ApartmentSearchChildDataInfo> getChildDataInfos();

    public abstract String getName();

}
