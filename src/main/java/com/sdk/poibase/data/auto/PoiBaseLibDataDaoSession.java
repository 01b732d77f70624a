/*
 * A session over the local POI store's two tables: their DAOs (getRecDao for the old table,
 * getRecNewDao for the recent places) and, from greenDAO, the async session the store's tasks
 * run on. Written as greenDAO's generator lays a DaoSession out.
 */
package com.sdk.poibase.data.auto;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.sdk.poibase.data.RecPoiEntity;
import com.sdk.poibase.data.RecPoiInfo;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class PoiBaseLibDataDaoSession extends AbstractDaoSession {

    private final DaoConfig recPoiInfoDaoConfig;
    private final DaoConfig recPoiEntityDaoConfig;

    private final PoiBaseLibDataBaseEntityForRecDao recPoiInfoDao;
    private final PoiBaseLibDataBaseEntityForRecNewDao recPoiEntityDao;

    public PoiBaseLibDataDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        recPoiInfoDaoConfig = daoConfigMap.get(PoiBaseLibDataBaseEntityForRecDao.class).clone();
        recPoiInfoDaoConfig.initIdentityScope(type);

        recPoiEntityDaoConfig = daoConfigMap.get(PoiBaseLibDataBaseEntityForRecNewDao.class).clone();
        recPoiEntityDaoConfig.initIdentityScope(type);

        recPoiInfoDao = new PoiBaseLibDataBaseEntityForRecDao(recPoiInfoDaoConfig, this);
        recPoiEntityDao = new PoiBaseLibDataBaseEntityForRecNewDao(recPoiEntityDaoConfig, this);

        registerDao(RecPoiInfo.class, recPoiInfoDao);
        registerDao(RecPoiEntity.class, recPoiEntityDao);
    }
    
    public void clear() {
        recPoiInfoDaoConfig.clearIdentityScope();
        recPoiEntityDaoConfig.clearIdentityScope();
    }

    public PoiBaseLibDataBaseEntityForRecDao getRecDao() {
        return recPoiInfoDao;
    }

    public PoiBaseLibDataBaseEntityForRecNewDao getRecNewDao() {
        return recPoiEntityDao;
    }

}
