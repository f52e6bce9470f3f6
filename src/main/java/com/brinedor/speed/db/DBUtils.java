/*
 * Lazily builds one shared xUtils DaoConfig with the database name "DBSpeedHistory".
 * Double-checked locking on the volatile field means it is built once, even when several threads
 * call at the same time.
 */
package com.brinedor.speed.db;

import org.xutils.DbManager;

/**
 * 具体功能描述:数据库配置
 */

public class DBUtils {

    private static volatile DbManager.DaoConfig daoConfig;

    public static DbManager.DaoConfig getDaoConfig() {
        if (daoConfig == null) {
            synchronized (DBUtils.class) {
                if (daoConfig == null) {
                    //开始做数据库配置
                    DbManager.DaoConfig config = new DbManager.DaoConfig();
                    config.setDbName("DBSpeedHistory");//数据库名称
                    daoConfig = config;
                }
            }
        }
        return daoConfig;
    }

}
