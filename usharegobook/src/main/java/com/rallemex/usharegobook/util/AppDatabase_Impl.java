/*
 * Room's database implementation for a single DeliveryBookRoom table at schema version 5.
 * createOpenHelper wraps a RoomOpenHelper delegate that Room calls to create, drop, open and
 * validate the table as the file is created, opened or migrated. createInvalidationTracker
 * registers the table for change notifications, clearAllTables empties it, and
 * mDeliveryBookRoomDao hands out one lazily built DAO bound to this database.
 */
package com.rallemex.usharegobook.util;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import com.rallemex.usharegobook.domain.DeliveryBookRoom;
import com.rallemex.usharegobook.domain.DeliveryBookRoomDeliveryBookRoomDao_Impl;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile so a DAO published by one thread is seen fully built by others in the unlocked check
  // below.
  private volatile DeliveryBookRoom.DeliveryBookRoomDao _deliveryBookRoomDeliveryBookRoomDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 5 is the schema version; Room compares it with the version stored in the file to decide
    // whether to migrate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and nullability here must agree with the TableInfo built in
        // onValidateSchema, or opening fails validation; only id is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeliveryBookRoom` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ISBN` TEXT, `author` TEXT, `barcode` TEXT, `book_name` TEXT, `img` TEXT, `pre_time` TEXT, `press` TEXT, `price` TEXT, `type_name` TEXT, `address` TEXT, `callno` TEXT, `status` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must equal the first hash passed after the delegate, which Room
        // checks on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'caa35e98799e0a65f1d55934b8de741d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DeliveryBookRoom`");
        // The callback list is null when no callbacks were added, hence the check here and in
        // onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before the callbacks run, so callbacks
        // can already use the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 13 matches the 13 columns put below.
        final HashMap<String, TableInfo.Column> _columnsDeliveryBookRoom = new HashMap<String, TableInfo.Column>(13);
        // Only id is not null and has primary-key position 1; every other column is nullable with
        // position 0.
        _columnsDeliveryBookRoom.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryBookRoom.put("ISBN", new TableInfo.Column("ISBN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryBookRoom.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryBookRoom.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryBookRoom.put("book_name", new TableInfo.Column("book_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryBookRoom.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryBookRoom.put("pre_time", new TableInfo.Column("pre_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryBookRoom.put("press", new TableInfo.Column("press", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryBookRoom.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryBookRoom.put("type_name", new TableInfo.Column("type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryBookRoom.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryBookRoom.put("callno", new TableInfo.Column("callno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryBookRoom.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeliveryBookRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeliveryBookRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeliveryBookRoom = new TableInfo("DeliveryBookRoom", _columnsDeliveryBookRoom, _foreignKeysDeliveryBookRoom, _indicesDeliveryBookRoom);
        // Reads the table as it exists in the file; equals compares columns, foreign keys and
        // indices.
        final TableInfo _existingDeliveryBookRoom = TableInfo.read(_db, "DeliveryBookRoom");
        if (! _infoDeliveryBookRoom.equals(_existingDeliveryBookRoom)) {
          // Both descriptions go into the message so the mismatch can be seen.
          return new RoomOpenHelper.ValidationResult(false, "DeliveryBookRoom(com.rallemex.usharegobook.domain.DeliveryBookRoom).\n"
                  + " Expected:\n" + _infoDeliveryBookRoom + "\n"
                  + " Found:\n" + _existingDeliveryBookRoom);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "caa35e98799e0a65f1d55934b8de741d", "f36f60600d7a4850e35c1caf10222dbc");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the actual SQLite helper with this callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // DeliveryBookRoom is the only observed table; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DeliveryBookRoom");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction and is committed only if it reaches
      // setTransactionSuccessful.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DeliveryBookRoom`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // In finally, so the write-ahead log is checkpointed even when the delete throws; the
      // returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite forbids VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DeliveryBookRoom.DeliveryBookRoomDao mDeliveryBookRoomDao() {
    // Fast path without locking once the DAO exists.
    if (_deliveryBookRoomDeliveryBookRoomDao != null) {
      return _deliveryBookRoomDeliveryBookRoomDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two racing threads still create only one DAO.
        if(_deliveryBookRoomDeliveryBookRoomDao == null) {
          _deliveryBookRoomDeliveryBookRoomDao = new DeliveryBookRoomDeliveryBookRoomDao_Impl(this);
        }
        return _deliveryBookRoomDeliveryBookRoomDao;
      }
    }
  }
}
