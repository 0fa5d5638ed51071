/*
 * A single process-wide holder for the greenDAO objects. init builds the open helper, the master
 * and the session in that order, and getDaoSession returns the session, which is null before init
 * and after closeDatabase. closeDatabase drops all three. The instance methods synchronize on the
 * same object, so a close cannot interleave with an init.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;

import com.velralio.android.specialhouse.greendao.DaoMaster;
import com.velralio.android.specialhouse.greendao.DaoSession;

/**
 * Opens the greenDAO database of browsed houses once and hands out its session until
 * closeDatabase(); init after a close opens it again.
 */
public class ProductDaoManager {
    private static final String DB_NAME = "youfang_browsed_product.db";

    private static ProductDaoManager sInstance;

    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private ProductDaoManager() {
    }

    public static synchronized ProductDaoManager getInstance() {
        if (sInstance == null) {
            sInstance = new ProductDaoManager();
        }
        return sInstance;
    }

    public synchronized void init(Context context) {
        // The session is the guard, so repeated init calls reuse the open database and only the
        // context of the first call is used.
        if (mDaoSession == null) {
            mHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME, null);
            mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
            mDaoSession = mDaoMaster.newSession();
        }
    }

    public synchronized DaoSession getDaoSession() {
        return mDaoSession;
    }

    public synchronized void closeDatabase() {
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
        mDaoMaster = null;
    }
}
