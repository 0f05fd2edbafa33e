package com.huawei.weplayer.DB;

import java.util.Map;

import o0.a.b.c;
import o0.a.b.h.b_2;
import o0.a.b.i.a;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends c {

    private final a downLoadInfoDaoConfig;

    private final DownLoadInfoDao downLoadInfoDao;

    public DaoSession(o0.a.b.g.a db, IdentityScopeType type, Map<Class<? extends o0.a.b.a<?, ?>>, a>
            daoConfigMap) {
        super(db);

        // The shared config is copied, so the identity scope set below belongs to this session
        // alone.
        a baseConfig = daoConfigMap.get(DownLoadInfoDao.class);
        downLoadInfoDaoConfig = new a(baseConfig);
        // set up the identity scope of the copied config
        if (type == IdentityScopeType.None) {
            downLoadInfoDaoConfig.j = null;
        } else {
            // Only None and Session are accepted; any other type throws.
            if (type != IdentityScopeType.Session) {
                throw new IllegalArgumentException("Unsupported type: " + type);
            }
            // The flag selects which of two identity-scope implementations is created.
            if (downLoadInfoDaoConfig.h) {
                downLoadInfoDaoConfig.j = new b_2<>();
            } else {
                downLoadInfoDaoConfig.j = new o0.a.b.h.c<>();
            }
        }

        downLoadInfoDao = new DownLoadInfoDao(downLoadInfoDaoConfig, this);

        registerDao(DownLoadInfo.class, downLoadInfoDao);
    }

    /**
     * Clears cached entities only; nothing is deleted from the database.
     */
    public void clear() {
        o0.a.b.h.a identityScope = downLoadInfoDaoConfig.j;
        if (identityScope != null) {
            identityScope.clear();
        }
    }

    public DownLoadInfoDao getDownLoadInfoDao() {
        return downLoadInfoDao;
    }

}
