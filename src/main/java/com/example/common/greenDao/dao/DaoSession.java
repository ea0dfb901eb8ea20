/*
 * Holds the session's SearchEntityDao, built from a private copy of the master's config so that
 * each session gets its own identity scope. It also registers the DAO so the session's generic
 * methods can find it by entity class.
 */
package com.example.common.greenDao.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.example.common.greenDao.daoEntity.SearchEntity;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchEntityDaoConfig;

    private final SearchEntityDao searchEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned because initIdentityScope changes the config; the master's shared copy stays
        // untouched for other sessions.
        searchEntityDaoConfig = daoConfigMap.get(SearchEntityDao.class).clone();
        searchEntityDaoConfig.initIdentityScope(type);

        searchEntityDao = new SearchEntityDao(searchEntityDaoConfig, this);

        registerDao(SearchEntity.class, searchEntityDao);
    }

    public SearchEntityDao getSearchEntityDao() {
        return searchEntityDao;
    }

}
