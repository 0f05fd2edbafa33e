/*
 * Holds the per-session DownLoadInfoDao, built from a copy of the master's registered config. The
 * identity scope chosen at construction decides whether loaded entities are cached and reused
 * within this session. clear empties that cache.
 */
package com.huawei.weplayer.DB;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.identityscope.IdentityScopeLong;
import org.greenrobot.greendao.identityscope.IdentityScopeObject;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downLoadInfoDaoConfig;

    private final DownLoadInfoDao downLoadInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        DaoConfig baseConfig = daoConfigMap.get(DownLoadInfoDao.class);
        // The config is copied so that setting the identity scope here does not change the
        // master's shared config or any other session.
        downLoadInfoDaoConfig = new DaoConfig(baseConfig);
        // set up the identity scope of the copied config
        if (type == IdentityScopeType.None) {
            downLoadInfoDaoConfig.setIdentityScope(null);
        } else {
            // Only None and Session are accepted; any other IdentityScopeType throws
            // IllegalArgumentException.
            if (type != IdentityScopeType.Session) {
                throw new IllegalArgumentException("Unsupported type: " + type);
            }
            // A numeric primary key gets the long-keyed scope; any other key type gets the
            // object-keyed one.
            if (downLoadInfoDaoConfig.keyIsNumeric) {
                downLoadInfoDaoConfig.setIdentityScope(new IdentityScopeLong<>());
            } else {
                downLoadInfoDaoConfig.setIdentityScope(new IdentityScopeObject<>());
            }
        }

        downLoadInfoDao = new DownLoadInfoDao(downLoadInfoDaoConfig, this);

        registerDao(DownLoadInfo.class, downLoadInfoDao);
    }

    public void clear() {
        IdentityScope<?, ?> identityScope = downLoadInfoDaoConfig.getIdentityScope();
        // The scope is null when the session was created with IdentityScopeType.None, so there is
        // nothing to clear.
        if (identityScope != null) {
            identityScope.clear();
        }
    }

    public DownLoadInfoDao getDownLoadInfoDao() {
        return downLoadInfoDao;
    }

}
