/*
 * Room calls createOpenHelper on first open. The RoomOpenHelper delegate creates star_user and the
 * master table on a fresh file, compares the stored identity hash on later opens and, after
 * migrations, checks the live star_user table against the expected schema.
 * createInvalidationTracker registers star_user so that writes to it can be observed.
 * clearAllTables empties the table in a transaction, then checkpoints and vacuums. userDao hands
 * out one UserDao_Impl, built on first call.
 */
package com.tortenor.mobile.star.api.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database implementation for AppDatabase, in the form Room's compiler gives it; Room finds it
 * by the name AppDatabase_Impl. It creates the star_user table of StarUserInfo (with RealNameInfo's
 * six columns last, in the order UserDao_Impl binds them) and checks that an opened database has
 * that schema. The identity hash is the MD5 of the table's CREATE statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Volatile so the double-checked locking in userDao hands other threads a fully built
    // UserDao_Impl.
    private volatile UserDao _userDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 6 is the schema version; when the file's version differs, RoomOpenHelper runs migrations
        // or the destructive path.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // user_Id is the primary key, so a second row with the same id conflicts rather
                // than adding a row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `star_user` (`token` TEXT, `expiresIn` INTEGER NOT NULL, `refresh_Token` TEXT, `user_Id` INTEGER NOT NULL, `user_Type` INTEGER, `update_time` INTEGER, `identity` TEXT, `account` TEXT, `auto_login` INTEGER NOT NULL, `need_Activate` INTEGER NOT NULL, `cipherMark` INTEGER NOT NULL, `pwd` TEXT, `firstJoin` INTEGER NOT NULL, `email` TEXT, `loginVerifyType` INTEGER NOT NULL, `needRealName` INTEGER, `realNameStatus` INTEGER, `adult` INTEGER, `age` INTEGER, `idCardNo` TEXT, `idCardName` TEXT, PRIMARY KEY(`user_Id`))");
                // The master table holds the identity hash that later opens compare with the one
                // passed to RoomOpenHelper.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row, so recreating the tables never leaves a
                // stale hash behind.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48ed5864efd284ac0ef542c111ec501e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used on a destructive migration: the table is dropped, and createAllTables then
                // builds it again empty.
                _db.execSQL("DROP TABLE IF EXISTS `star_user`");
                // mCallbacks holds the callbacks added on the database builder and is null when
                // none were added.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs only for a newly created file, after createAllTables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is recorded here for this class's later transactions and
                // queries.
                mDatabase = _db;
                // Change tracking for star_user is set up before user callbacks see the database.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears any full-text sync triggers before migrations run; star_user itself is a
                // plain table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Left empty: nothing is rebuilt after migrations.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // A column missing, added or of another type after the migrations fails the open.
                final HashMap<String, TableInfo.Column> _columnsStarUser = new HashMap<String, TableInfo.Column>(21);
                // Each entry gives name, type affinity, not-null flag, primary key position and
                // default value, and must match the CREATE statement column by column.
                _columnsStarUser.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("expiresIn", new TableInfo.Column("expiresIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("refresh_Token", new TableInfo.Column("refresh_Token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Position 1 marks user_Id as the first and only primary key column; every other
                // column has 0.
                _columnsStarUser.put("user_Id", new TableInfo.Column("user_Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("user_Type", new TableInfo.Column("user_Type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("identity", new TableInfo.Column("identity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("auto_login", new TableInfo.Column("auto_login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("need_Activate", new TableInfo.Column("need_Activate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("cipherMark", new TableInfo.Column("cipherMark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("pwd", new TableInfo.Column("pwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("firstJoin", new TableInfo.Column("firstJoin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("loginVerifyType", new TableInfo.Column("loginVerifyType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("needRealName", new TableInfo.Column("needRealName", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("realNameStatus", new TableInfo.Column("realNameStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("adult", new TableInfo.Column("adult", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("age", new TableInfo.Column("age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("idCardNo", new TableInfo.Column("idCardNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStarUser.put("idCardName", new TableInfo.Column("idCardName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty foreign key and index sets mean that any foreign key or index found on the
                // live table fails the check.
                final HashSet<TableInfo.ForeignKey> _foreignKeysStarUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStarUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStarUser = new TableInfo("star_user", _columnsStarUser, _foreignKeysStarUser, _indicesStarUser);
                // Reads the columns, keys and indices the opened file actually has.
                final TableInfo _existingStarUser = TableInfo.read(_db, "star_user");
                if (! _infoStarUser.equals(_existingStarUser)) {
                    // The message names the table and its entity and prints both schemas, so the
                    // failed open shows exactly which column differs.
                    return new RoomOpenHelper.ValidationResult(false, "star_user(com.tortenor.mobile.star.common.eneity.StarUserInfo).\n"
                            + " Expected:\n" + _infoStarUser + "\n"
                            + " Found:\n" + _existingStarUser);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "48ed5864efd284ac0ef542c111ec501e", "48ed5864efd284ac0ef542c111ec501e");
        // The name and factory come from the builder's configuration; a null name gives an
        // in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory picks the SQLite implementation; the callback above drives create, upgrade
        // and open.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty maps: no full-text shadow tables and no views depend on star_user.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only star_user is tracked, so observers can name no other table.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "star_user");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since the delete and the VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Wrapping the DELETE in a transaction makes it all or nothing.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `star_user`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // In finally, so the checkpoint runs even when the delete failed; a FULL checkpoint
            // moves WAL pages into the main file before the VACUUM.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when clearAllTables
            // runs within an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public UserDao userDao() {
        // Once the DAO exists, it is returned without taking the lock.
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized(this) {
                // Checked again under the lock, so two threads that both passed the first check
                // still build only one instance.
                if(_userDao == null) {
                    _userDao = new UserDao_Impl(this);
                }
                return _userDao;
            }
        }
    }
}
