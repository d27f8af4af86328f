/*
 * Concrete database that supplies the schema delegate used for opening, an invalidation tracker
 * over seven tables and one lazily built settings DAO.
 */
package com.fireflytechnologies.zeusdoku.data.local;

import unnamed.DatabaseHolder;
import unnamed.InvalidationTracker;
import unnamed.OpenDelegate;
import unnamed.SettingsDao;
import unnamed.ZeusDatabaseSchemaDelegate;

/** What Room generates for ZeusDatabase: the open delegate, the tracked tables and the DAO. */
public final class ZeusDatabase_Impl extends ZeusDatabase {
    private SettingsDao settingsDao;

    @Override
    public OpenDelegate createOpenDelegate() {
        return new ZeusDatabaseSchemaDelegate(this);
    }

    @Override
    public DatabaseHolder createTracker() {
        // These are the four version 1 tables and the three that MIGRATION_1_2 adds.
        return new DatabaseHolder(new InvalidationTracker(this, "settings", "progress", "lifetime_stats", "recent_results",
                "game_results", "sync_state", "baseline_totals"));
    }

    public DatabaseHolder getDatabaseHolder() {
        return tracker;
    }

    @Override
    public synchronized SettingsDao settingsDao() {
        // Synchronized so two threads never build two DAOs: the first call creates it and later
        // calls reuse it.
        if (settingsDao == null) settingsDao = new SettingsDao(this);
        return settingsDao;
    }
}
