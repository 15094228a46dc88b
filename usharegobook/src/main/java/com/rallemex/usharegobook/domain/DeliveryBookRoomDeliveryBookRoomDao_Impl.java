/*
 * Stores, removes and reads DeliveryBookRoom rows in a Room database for the DeliveryBookRoomDao
 * interface. The constructor builds three reusable statements on the same RoomDatabase: an
 * insert-or-replace over all thirteen columns, a delete keyed by id, and a delete of the whole
 * table. Each write method runs its statement inside a transaction. The transaction is marked
 * successful only after the statement returns, so an exception rolls it back. The two read methods
 * run a SELECT, look up each column position once, and then copy every cursor row into a new
 * DeliveryBookRoom through its setters.
 */
package com.rallemex.usharegobook.domain;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeliveryBookRoomDeliveryBookRoomDao_Impl implements DeliveryBookRoom.DeliveryBookRoomDao {
  // Database that every statement and query below runs against, and the source of the transactions
  // each method opens.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insert. It binds entity fields to the thirteen
  // placeholders in the same order as the column list.
  private final EntityInsertionAdapter<DeliveryBookRoom> __insertionAdapterOfDeliveryBookRoom;

  // Used by delete. It matches rows on id alone, so the other field values of the passed entity
  // play no part.
  private final EntityDeletionOrUpdateAdapter<DeliveryBookRoom> __deletionAdapterOfDeliveryBookRoom;

  // Shared statement for deleteAll. It is acquired on each call and released afterwards so the
  // compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeliveryBookRoomDeliveryBookRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeliveryBookRoom = new EntityInsertionAdapter<DeliveryBookRoom>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique key, such as an existing id, replace
        // the old row instead of failing. nullif turns an id of 0 into NULL, so when id is an
        // integer primary key SQLite assigns a fresh key. For example, an entity with id 0 is
        // added as a new row, while one with id 5 overwrites row 5.
        return "INSERT OR REPLACE INTO `DeliveryBookRoom` (`id`,`ISBN`,`author`,`barcode`,`book_name`,`img`,`pre_time`,`press`,`price`,`type_name`,`address`,`callno`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeliveryBookRoom value) {
        // Placeholder indices must follow the column order in createQuery. Here id at 1 is bound
        // as a long with no null check, while every text field below binds NULL when its getter
        // returns null.
        stmt.bindLong(1, value.getId());
        if (value.getISBN() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getISBN());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuthor());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBarcode());
        }
        if (value.getBook_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBook_name());
        }
        if (value.getImg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImg());
        }
        if (value.getPre_time() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPre_time());
        }
        if (value.getPress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPress());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPrice());
        }
        if (value.getType_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType_name());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAddress());
        }
        if (value.getCallno() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCallno());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStatus());
        }
      }
    };
    this.__deletionAdapterOfDeliveryBookRoom = new EntityDeletionOrUpdateAdapter<DeliveryBookRoom>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DeliveryBookRoom` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeliveryBookRoom value) {
        // Only the id is bound. An entity whose id matches no row deletes nothing and raises no
        // error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM DeliveryBookRoom";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DeliveryBookRoom... deliveryBookRoom) {
    // Fails fast if called while a suspending (coroutine) transaction is active, because this
    // blocking method does not run in that context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All passed entities are written in one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. An
      // empty array writes nothing.
      __insertionAdapterOfDeliveryBookRoom.insert(deliveryBookRoom);
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert succeeded. It commits only if the transaction was marked
      // successful and otherwise rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DeliveryBookRoom mDeliveryBookRoom) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row whose id equals the entity's id, inside the same commit-or-rollback
      // pattern as insert.
      __deletionAdapterOfDeliveryBookRoom.handle(mDeliveryBookRoom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Number of rows removed, for example 0 on a table that is already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DeliveryBookRoom> loadAll() {
    final String _sql = "SELECT * FROM DeliveryBookRoom";
    // Zero arguments because the query has no placeholders. The pooled query object goes back to
    // the pool through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor (false) and without a cancellation signal (null).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop. A missing column throws here rather
      // than letting the loop read the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfISBN = CursorUtil.getColumnIndexOrThrow(_cursor, "ISBN");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfPreTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_time");
      final int _cursorIndexOfPress = CursorUtil.getColumnIndexOrThrow(_cursor, "press");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCallno = CursorUtil.getColumnIndexOrThrow(_cursor, "callno");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Capacity set to the row count so the list does not grow while filling. An empty table
      // gives an empty list, never null.
      final List<DeliveryBookRoom> _result = new ArrayList<DeliveryBookRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeliveryBookRoom _item;
        _item = new DeliveryBookRoom();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpISBN;
        // getString returns null for an SQL NULL, which mirrors the null binds used on insert.
        _tmpISBN = _cursor.getString(_cursorIndexOfISBN);
        _item.setISBN(_tmpISBN);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        _item.setAuthor(_tmpAuthor);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        _item.setBarcode(_tmpBarcode);
        final String _tmpBook_name;
        _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
        _item.setBook_name(_tmpBook_name);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _item.setImg(_tmpImg);
        final String _tmpPre_time;
        _tmpPre_time = _cursor.getString(_cursorIndexOfPreTime);
        _item.setPre_time(_tmpPre_time);
        final String _tmpPress;
        _tmpPress = _cursor.getString(_cursorIndexOfPress);
        _item.setPress(_tmpPress);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final String _tmpType_name;
        _tmpType_name = _cursor.getString(_cursorIndexOfTypeName);
        _item.setType_name(_tmpType_name);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpCallno;
        _tmpCallno = _cursor.getString(_cursorIndexOfCallno);
        _item.setCallno(_tmpCallno);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then returns the query to the pool, both on a normal return and when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeliveryBookRoom> getDeliveryBookRoom(final String barcode) {
    final String _sql = "select * from DeliveryBookRoom where barcode = ?";
    // One argument slot, for the barcode placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null barcode binds NULL. Because = never matches NULL in SQL, the result is then an empty
    // list.
    if (barcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfISBN = CursorUtil.getColumnIndexOrThrow(_cursor, "ISBN");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfPreTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_time");
      final int _cursorIndexOfPress = CursorUtil.getColumnIndexOrThrow(_cursor, "press");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCallno = CursorUtil.getColumnIndexOrThrow(_cursor, "callno");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // This query does not limit matches to one row, so every row with the barcode is returned.
      // No match yields an empty list.
      final List<DeliveryBookRoom> _result = new ArrayList<DeliveryBookRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeliveryBookRoom _item;
        _item = new DeliveryBookRoom();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpISBN;
        _tmpISBN = _cursor.getString(_cursorIndexOfISBN);
        _item.setISBN(_tmpISBN);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        _item.setAuthor(_tmpAuthor);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        _item.setBarcode(_tmpBarcode);
        final String _tmpBook_name;
        _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
        _item.setBook_name(_tmpBook_name);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _item.setImg(_tmpImg);
        final String _tmpPre_time;
        _tmpPre_time = _cursor.getString(_cursorIndexOfPreTime);
        _item.setPre_time(_tmpPre_time);
        final String _tmpPress;
        _tmpPress = _cursor.getString(_cursorIndexOfPress);
        _item.setPress(_tmpPress);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final String _tmpType_name;
        _tmpType_name = _cursor.getString(_cursorIndexOfTypeName);
        _item.setType_name(_tmpType_name);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpCallno;
        _tmpCallno = _cursor.getString(_cursorIndexOfCallno);
        _item.setCallno(_tmpCallno);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as loadAll, so a thrown mapping error still frees both the cursor and
      // the query.
      _cursor.close();
      _statement.release();
    }
  }
}
