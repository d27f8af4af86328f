/*
 * Abstract database type whose only member hands out the settings DAO, which a concrete subclass
 * supplies.
 */
package com.fireflytechnologies.zeusdoku.data.local;

import unnamed.PersistenceDatabase;
import unnamed.SettingsDao;

/** The app's Room database zeusdoku.db (schema: ZeusDatabaseSchemaDelegate; built by ModuleProvider case 2). */
public abstract class ZeusDatabase extends PersistenceDatabase {
    public abstract SettingsDao settingsDao();
}
