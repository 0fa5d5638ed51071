/*
 * Stores and reads browsed products in a greenDAO database obtained from a shared
 * ProductDaoManager. The constructor initialises that manager with a context and keeps its
 * session, which every query method then uses. close() closes the database through the same
 * manager. Each query method catches exceptions, prints them and returns a fallback: false or an
 * empty list.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.greendao.BrowsedProduct;
import com.velralio.android.specialhouse.greendao.BrowsedProductDao;
import com.velralio.android.specialhouse.greendao.DaoSession;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Collections;
import java.util.List;

public class ProductManager {
    private final ProductDaoManager mManager;
    private final DaoSession mDaoSession;

    public ProductManager(Context context) {
        // init db
        mManager = ProductDaoManager.getInstance();
        mManager.init(context);
        mDaoSession = mManager.getDaoSession();
    }

    /**
     * Returns true only if insertOrReplace did not throw; a row with an existing key is
     * overwritten.
     */
    public boolean insertOrReplace(BrowsedProduct product) {
        boolean flag = false;
        try {
            mDaoSession.getBrowsedProductDao().insertOrReplace(product);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These greenDAO flags are static, so they switch on SQL and value logging for every query
        // builder in the process from here on.
        QueryBuilder.LOG_VALUES = true;
        QueryBuilder.LOG_SQL = true;
        return flag;
    }

    public List<BrowsedProduct> all() {
        List<BrowsedProduct> bp = Collections.emptyList();
        try {
            // Only rows with TimeStamp above 0 are returned, newest first. On failure the
            // immutable empty list is returned.
            bp = mDaoSession.getBrowsedProductDao()
                    .queryBuilder()
                    .where(BrowsedProductDao.Properties.TimeStamp.gt(0))
                    .orderDesc(BrowsedProductDao.Properties.TimeStamp)
                    .build()
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        QueryBuilder.LOG_VALUES = true;
        QueryBuilder.LOG_SQL = true;
        Log.d("minsu greendao", "all -->" + JSON.toJSONString(bp));

        return bp;
    }

    public List<BrowsedProduct> getBrowsedProductByIds(List<Long> ids) {
        List<BrowsedProduct> list = Collections.emptyList();
        try {
            // Matches on HouseId, not the primary key, and orders the matches newest first.
            list = mDaoSession.getBrowsedProductDao()
                    .queryBuilder()
                    .where(BrowsedProductDao.Properties.HouseId.in(ids))
                    .orderDesc(BrowsedProductDao.Properties.TimeStamp)
                    .build()
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        QueryBuilder.LOG_VALUES = true;
        QueryBuilder.LOG_SQL = true;

        Log.d("minsu greendao", "by ids -->" + JSON.toJSONString(list));
        return list;
    }

    public void close() {
        mManager.closeDatabase();
    }
}
