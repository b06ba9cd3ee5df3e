/*
 * Maps rows of the SQLite table research to ResearchEntity objects and back through a
 * RoomDatabase, and wraps every operation in an RxJava Single. Writes go through three entity
 * adapters (insert-or-replace, delete by id, update-or-replace) and two shared DELETE statements;
 * each write runs inside its own database transaction. Reads build a pooled RoomSQLiteQuery, turn
 * each cursor row into a ResearchEntity, and release the query when the Callable is finalized.
 * Pulse items, mark, timestamp and gender pass through converter classes in both directions, so a
 * stored value is only read back correctly if each pair of converters round-trips it.
 */
package com.allalor.project.data.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allalor.project.data.db.converters.AnyBlobConverter;
import com.allalor.project.data.db.converters.DateTimeStringConverter;
import com.allalor.project.data.db.converters.EnumNumberConverter;
import com.allalor.project.data.db.converters.GenderValueConverter;
import com.allalor.project.data.db.entities.BaseEntity;
import com.allalor.project.data.db.entities.ResearchEntity;
import com.allalor.project.domain.entities.enums.Gender;
import com.allalor.project.domain.entities.enums.Mark;
import com.allalor.project.domain.entities.remotes.pulse.PulseItems;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.OffsetDateTime;

/**
 * Implements ResearchDao on top of one RoomDatabase. No SQL runs when a method is called; work
 * starts only when the returned Single is subscribed, and it runs again on every new subscription.
 */
@SuppressWarnings("unchecked")
public final class ResearchDao_Impl implements ResearchDao {
  /**
   * The database that every adapter, shared statement and query in this class is bound to; it is
   * also used to open and close each write transaction.
   */
  public final RoomDatabase __db;

  /**
   * Binds all fourteen columns of an entity to an INSERT OR REPLACE statement; insertReplace uses
   * it.
   */
  public final EntityInsertionAdapter<ResearchEntity> __insertionAdapterOfResearchEntity_1;

  /**
   * Deletes rows matched only by the entity's id; delete uses it for each element of the list.
   */
  public final EntityDeletionOrUpdateAdapter<ResearchEntity> __deletionAdapterOfResearchEntity;

  /**
   * Rewrites every column of the row whose id equals the entity's id; updateReplace uses it.
   */
  public final EntityDeletionOrUpdateAdapter<ResearchEntity> __updateAdapterOfResearchEntity_1;

  /**
   * Reusable DELETE filtered on wave_id. It must be acquired before binding and released after
   * use, as deleteWithWaveId does.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteWithWaveId;

  /**
   * Reusable DELETE filtered on id; deleteWithId follows the same acquire, bind, execute, release
   * order.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteWithId;

  /**
   * Builds the adapters and shared statements once per DAO instance. Each one only supplies SQL
   * and binding logic here; the statements themselves are prepared lazily when first used.
   */
  public ResearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResearchEntity_1 = new EntityInsertionAdapter<ResearchEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of an id of 0, so a new entity with a default id of 0
        // does not collide with a literal key 0. With OR REPLACE, an existing row that conflicts
        // on the key is removed before the new row is inserted.
        return "INSERT OR REPLACE INTO `research` (`id`,`pulse_items_left`,`pulse_items_right`,`mark`,`wave_id`,`photo_path_left`,`photo_path_right`,`photo_path_tongue`,`manufacturer`,`model`,`timestamp`,`age`,`full_name`,`gender`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResearchEntity value) {
        // Bind positions must follow the column order in the INSERT text. Position 1 is the id,
        // which is bound even when it is 0; the nullif above then handles that case.
        stmt.bindLong(1, value.getId());
        byte[] _tmp;
        // A null PulseItems, or a converter result of null, is stored as SQL NULL. Otherwise the
        // converter's byte array is stored as a BLOB.
        _tmp = AnyBlobConverter.pulseItemsToBlob(value.getPulseItemsLeft());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, _tmp);
        }
        byte[] _tmp_1;
        _tmp_1 = AnyBlobConverter.pulseItemsToBlob(value.getPulseItemsRight());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, _tmp_1);
        }
        final Integer _tmp_2;
        // The Mark enum is stored as an integer code from EnumNumberConverter, and a null code
        // becomes NULL. The reader relies on markNumberToEnum to reverse this mapping.
        _tmp_2 = EnumNumberConverter.markEnumToNumber(value.getMark());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }
        // Nullable boxed fields are checked first because binding them with bindLong or bindString
        // would unbox or pass null. A null wave id is what the wave_id IS NULL filter in
        // selectOrderedWithDateTime later matches.
        if (value.getWaveId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getWaveId());
        }
        if (value.getPhotoPathLeft() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhotoPathLeft());
        }
        if (value.getPhotoPathRight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhotoPathRight());
        }
        if (value.getPhotoPathTongue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhotoPathTongue());
        }
        if (value.getManufacturer() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getManufacturer());
        }
        if (value.getModel() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getModel());
        }
        final String _tmp_3;
        // The timestamp is stored as text. selectOrderedWithDateTime sorts with SQLite datetime(),
        // which yields NULL for text it cannot parse, and ascending order puts such rows first, so
        // this string format decides the sort order.
        _tmp_3 = DateTimeStringConverter.dateTimeToString(value.getTimestamp());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        if (value.getAge() == null) {
          stmt.bindNull(12);
        } else {
          // Age is bound as a long widened from the entity's value. When read back it is narrowed
          // through getShort and a byte cast, so only values from -128 to 127 survive unchanged.
          stmt.bindLong(12, value.getAge());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFullName());
        }
        final Byte _tmp_4;
        // Gender is stored as the byte code from GenderValueConverter and is read back with the
        // same short-to-byte narrowing as age.
        _tmp_4 = GenderValueConverter.typeEnumToValue(value.getGender());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
      }
    };
    this.__deletionAdapterOfResearchEntity = new EntityDeletionOrUpdateAdapter<ResearchEntity>(__db) {
      @Override
      public String createQuery() {
        // The delete matches on the primary key column only; no other field of the entity affects
        // which row goes.
        return "DELETE FROM `research` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResearchEntity value) {
        // Only the id is bound, so a stale or partly filled entity still deletes the row with that
        // id.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfResearchEntity_1 = new EntityDeletionOrUpdateAdapter<ResearchEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list has the same fourteen columns in the same order as the INSERT. A fifteenth
        // parameter feeds the WHERE clause, and OR REPLACE resolves a uniqueness conflict by
        // deleting the conflicting row.
        return "UPDATE OR REPLACE `research` SET `id` = ?,`pulse_items_left` = ?,`pulse_items_right` = ?,`mark` = ?,`wave_id` = ?,`photo_path_left` = ?,`photo_path_right` = ?,`photo_path_tongue` = ?,`manufacturer` = ?,`model` = ?,`timestamp` = ?,`age` = ?,`full_name` = ?,`gender` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResearchEntity value) {
        // Positions 1 to 14 repeat the insert binding exactly. Unlike the insert, there is no
        // nullif here, so id 0 is bound as a literal 0.
        stmt.bindLong(1, value.getId());
        byte[] _tmp;
        _tmp = AnyBlobConverter.pulseItemsToBlob(value.getPulseItemsLeft());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, _tmp);
        }
        byte[] _tmp_1;
        _tmp_1 = AnyBlobConverter.pulseItemsToBlob(value.getPulseItemsRight());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = EnumNumberConverter.markEnumToNumber(value.getMark());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }
        if (value.getWaveId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getWaveId());
        }
        if (value.getPhotoPathLeft() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhotoPathLeft());
        }
        if (value.getPhotoPathRight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhotoPathRight());
        }
        if (value.getPhotoPathTongue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhotoPathTongue());
        }
        if (value.getManufacturer() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getManufacturer());
        }
        if (value.getModel() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getModel());
        }
        final String _tmp_3;
        _tmp_3 = DateTimeStringConverter.dateTimeToString(value.getTimestamp());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        if (value.getAge() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getAge());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFullName());
        }
        final Byte _tmp_4;
        _tmp_4 = GenderValueConverter.typeEnumToValue(value.getGender());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
        // The same id is bound again for the WHERE clause. The row is therefore matched by its
        // current id, and id is set to that same value; an entity whose id matches no row updates
        // nothing.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__preparedStmtOfDeleteWithWaveId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row carrying the given wave id, whether that is zero, one or many rows.
        final String _query = "DELETE FROM research WHERE wave_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes at most the row whose id matches.
        final String _query = "DELETE FROM research WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the id that insertAndReturnId reports for the inserted row; for a new entity with id 0
   * this is the id the database chose.
   */
  @Override
  public Single<Long> insertReplace(final ResearchEntity entity) {
    final ResearchEntity researchEntity = (ResearchEntity) entity;
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Beginning the transaction before the insert and ending it in finally means an exception
        // rolls the insert back. This is because setTransactionSuccessful is then never reached.
        __db.beginTransaction();
        try {
          // The row is written and its id read inside the same transaction, so the id returned
          // belongs to this insert.
          long _result = __insertionAdapterOfResearchEntity_1.insertAndReturnId(researchEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deletes each entity in the list by its id inside one transaction. Either all of the deletes
   * commit or, if one throws, none do.
   */
  @Override
  public Single<Integer> delete(final List<? extends ResearchEntity> entity) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple runs the delete once per element and sums the changed-row counts. An
          // empty list yields 0, and ids with no matching row add 0.
          _total +=__deletionAdapterOfResearchEntity.handleMultiple(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Emits the number of rows changed: 1 when a row with the entity's id existed, 0 when none did.
   */
  @Override
  public Single<Integer> updateReplace(final ResearchEntity entity) {
    final ResearchEntity researchEntity = (ResearchEntity) entity;
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle binds the entity and runs the UPDATE once, returning its changed-row count.
          _total +=__updateAdapterOfResearchEntity_1.handle(researchEntity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Emits how many rows had the given wave_id; a wave id no row carries gives 0 and is not an
   * error.
   */
  @Override
  public Single<Integer> deleteWithWaveId(final long waveId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands out the shared compiled statement; it has to be returned through release
        // so that later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithWaveId.acquire();
        int _argIndex = 1;
        // The wave id is bound before the transaction opens; binding needs no transaction, only
        // the acquired statement.
        _stmt.bindLong(_argIndex, waveId);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the count of rows removed by this statement alone.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release happens after endTransaction and in the finally block, so the statement is
          // returned even when the delete throws.
          __preparedStmtOfDeleteWithWaveId.release(_stmt);
        }
      }
    });
  }

  /**
   * Same acquire, bind, transaction and release sequence as deleteWithWaveId, but keyed on id. It
   * emits 0 or 1, because at most one row can match the key.
   */
  @Override
  public Single<Integer> deleteWithId(final long id) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteWithId.release(_stmt);
        }
      }
    });
  }

  /**
   * Emits every row of the table as a list, empty when the table has no rows. The query object is
   * created when this method is called, and the cursor is opened on each subscription.
   */
  @Override
  public Single<List<ResearchEntity>> select() {
    final String _sql = "SELECT * FROM research";
    // The argument count of 0 matches the absence of ? placeholders in the SQL. The query comes
    // from a shared pool and is returned in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ResearchEntity>>() {
      @Override
      public List<ResearchEntity> call() throws Exception {
        // The false and null arguments request no cursor copy and no cancellation signal. The
        // cursor is read directly, then closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop, instead of once per row. A
          // column missing from the result makes the lookup throw, and the Single then fails.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPulseItemsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse_items_left");
          final int _cursorIndexOfPulseItemsRight = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse_items_right");
          final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
          final int _cursorIndexOfWaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "wave_id");
          final int _cursorIndexOfPhotoPathLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path_left");
          final int _cursorIndexOfPhotoPathRight = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path_right");
          final int _cursorIndexOfPhotoPathTongue = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path_tongue");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          // The list is sized from the cursor's row count, so it does not grow while rows are
          // added.
          final List<ResearchEntity> _result = new ArrayList<ResearchEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ResearchEntity _item;
            final long _tmpId;
            // The id is read without a NULL check because the entity takes a primitive long.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final PulseItems _tmpPulseItemsLeft;
            final byte[] _tmp;
            // Each nullable column is tested with isNull before reading, so SQL NULL reaches the
            // converter as null rather than as an empty or zero value.
            if (_cursor.isNull(_cursorIndexOfPulseItemsLeft)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfPulseItemsLeft);
            }
            // blobToPulseItems receives null for a NULL column, and its result, null or not, goes
            // straight into the entity.
            _tmpPulseItemsLeft = AnyBlobConverter.blobToPulseItems(_tmp);
            final PulseItems _tmpPulseItemsRight;
            final byte[] _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPulseItemsRight)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getBlob(_cursorIndexOfPulseItemsRight);
            }
            _tmpPulseItemsRight = AnyBlobConverter.blobToPulseItems(_tmp_1);
            final Mark _tmpMark;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMark)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfMark);
            }
            // The integer code is mapped back to Mark, and a null code is handed to the converter
            // as null.
            _tmpMark = EnumNumberConverter.markNumberToEnum(_tmp_2);
            final Long _tmpWaveId;
            if (_cursor.isNull(_cursorIndexOfWaveId)) {
              _tmpWaveId = null;
            } else {
              // wave_id is kept as a boxed Long so that NULL stays null, which distinguishes rows
              // with no wave from wave id 0.
              _tmpWaveId = _cursor.getLong(_cursorIndexOfWaveId);
            }
            final String _tmpPhotoPathLeft;
            if (_cursor.isNull(_cursorIndexOfPhotoPathLeft)) {
              _tmpPhotoPathLeft = null;
            } else {
              _tmpPhotoPathLeft = _cursor.getString(_cursorIndexOfPhotoPathLeft);
            }
            final String _tmpPhotoPathRight;
            if (_cursor.isNull(_cursorIndexOfPhotoPathRight)) {
              _tmpPhotoPathRight = null;
            } else {
              _tmpPhotoPathRight = _cursor.getString(_cursorIndexOfPhotoPathRight);
            }
            final String _tmpPhotoPathTongue;
            if (_cursor.isNull(_cursorIndexOfPhotoPathTongue)) {
              _tmpPhotoPathTongue = null;
            } else {
              _tmpPhotoPathTongue = _cursor.getString(_cursorIndexOfPhotoPathTongue);
            }
            final String _tmpManufacturer;
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final OffsetDateTime _tmpTimestamp;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTimestamp);
            }
            // The stored timestamp text is parsed back into an OffsetDateTime by the same
            // converter class that formatted it.
            _tmpTimestamp = DateTimeStringConverter.stringToDateTime(_tmp_3);
            final Byte _tmpAge;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              // Age is read as a short and narrowed to a byte, matching the Byte field. For
              // example, a stored 200 would come back as -56.
              _tmpAge = (byte) _cursor.getShort(_cursorIndexOfAge);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final Gender _tmpGender;
            final Byte _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_4 = null;
            } else {
              // The gender code is narrowed to a byte in the same way as age, then handed to
              // typeValueToEnum.
              _tmp_4 = (byte) _cursor.getShort(_cursorIndexOfGender);
            }
            _tmpGender = GenderValueConverter.typeValueToEnum(_tmp_4);
            // The constructor arguments follow the entity's column order, from id through gender.
            _item = new ResearchEntity(_tmpId,_tmpPulseItemsLeft,_tmpPulseItemsRight,_tmpMark,_tmpWaveId,_tmpPhotoPathLeft,_tmpPhotoPathRight,_tmpPhotoPathTongue,_tmpManufacturer,_tmpModel,_tmpTimestamp,_tmpAge,_tmpFullName,_tmpGender);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it does not leak when a converter or constructor
          // throws.
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is finalized. This lets repeated
      // subscriptions to the same Single reuse the query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits only rows that belong to a wave, so every returned entity has a non-null waveId.
   * Otherwise it reads rows exactly as select does.
   */
  @Override
  public Single<List<ResearchEntity>> selectWithWaveIdNotNull() {
    final String _sql = "SELECT * FROM research WHERE wave_id IS NOT NULL";
    // No placeholders, so no arguments are bound; the IS NOT NULL test is written directly in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ResearchEntity>>() {
      @Override
      public List<ResearchEntity> call() throws Exception {
        // The cursor handling, column lookup and per-row conversion from here on are the same as
        // in select. Any change to the column mapping has to be made in all four read methods.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPulseItemsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse_items_left");
          final int _cursorIndexOfPulseItemsRight = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse_items_right");
          final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
          final int _cursorIndexOfWaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "wave_id");
          final int _cursorIndexOfPhotoPathLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path_left");
          final int _cursorIndexOfPhotoPathRight = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path_right");
          final int _cursorIndexOfPhotoPathTongue = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path_tongue");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          // The result is empty, not an error, when no row has a wave id.
          final List<ResearchEntity> _result = new ArrayList<ResearchEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ResearchEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final PulseItems _tmpPulseItemsLeft;
            final byte[] _tmp;
            if (_cursor.isNull(_cursorIndexOfPulseItemsLeft)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfPulseItemsLeft);
            }
            _tmpPulseItemsLeft = AnyBlobConverter.blobToPulseItems(_tmp);
            final PulseItems _tmpPulseItemsRight;
            final byte[] _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPulseItemsRight)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getBlob(_cursorIndexOfPulseItemsRight);
            }
            _tmpPulseItemsRight = AnyBlobConverter.blobToPulseItems(_tmp_1);
            final Mark _tmpMark;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMark)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfMark);
            }
            _tmpMark = EnumNumberConverter.markNumberToEnum(_tmp_2);
            final Long _tmpWaveId;
            if (_cursor.isNull(_cursorIndexOfWaveId)) {
              _tmpWaveId = null;
            } else {
              _tmpWaveId = _cursor.getLong(_cursorIndexOfWaveId);
            }
            final String _tmpPhotoPathLeft;
            if (_cursor.isNull(_cursorIndexOfPhotoPathLeft)) {
              _tmpPhotoPathLeft = null;
            } else {
              _tmpPhotoPathLeft = _cursor.getString(_cursorIndexOfPhotoPathLeft);
            }
            final String _tmpPhotoPathRight;
            if (_cursor.isNull(_cursorIndexOfPhotoPathRight)) {
              _tmpPhotoPathRight = null;
            } else {
              _tmpPhotoPathRight = _cursor.getString(_cursorIndexOfPhotoPathRight);
            }
            final String _tmpPhotoPathTongue;
            if (_cursor.isNull(_cursorIndexOfPhotoPathTongue)) {
              _tmpPhotoPathTongue = null;
            } else {
              _tmpPhotoPathTongue = _cursor.getString(_cursorIndexOfPhotoPathTongue);
            }
            final String _tmpManufacturer;
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final OffsetDateTime _tmpTimestamp;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = DateTimeStringConverter.stringToDateTime(_tmp_3);
            final Byte _tmpAge;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              _tmpAge = (byte) _cursor.getShort(_cursorIndexOfAge);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final Gender _tmpGender;
            final Byte _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = (byte) _cursor.getShort(_cursorIndexOfGender);
            }
            _tmpGender = GenderValueConverter.typeValueToEnum(_tmp_4);
            _item = new ResearchEntity(_tmpId,_tmpPulseItemsLeft,_tmpPulseItemsRight,_tmpMark,_tmpWaveId,_tmpPhotoPathLeft,_tmpPhotoPathRight,_tmpPhotoPathTongue,_tmpManufacturer,_tmpModel,_tmpTimestamp,_tmpAge,_tmpFullName,_tmpGender);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on both normal return and exception.
          _cursor.close();
        }
      }

      // As in select, the pooled query is returned when the Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits rows that have no wave id but do have both pulse item blobs and a mark, sorted from
   * oldest to newest timestamp. For example, stored timestamps at 10:00 and 09:00 come back in the
   * order 09:00, 10:00.
   */
  @Override
  public Single<List<ResearchEntity>> selectOrderedWithDateTime() {
    // The newlines and indentation inside the SQL text do not affect how SQLite parses it.
    // datetime(timestamp) normalizes the stored text before sorting, so rows are ordered by time
    // rather than character by character.
    final String _sql = "\n"
            + "        SELECT * FROM research \n"
            + "        WHERE wave_id IS NULL \n"
            + "        AND pulse_items_left IS NOT NULL \n"
            + "        AND pulse_items_right IS NOT NULL \n"
            + "        AND mark IS NOT NULL \n"
            + "        ORDER BY datetime(timestamp)\n"
            + "        ";
    // Zero bind arguments, since every filter in the query is a fixed IS NULL or IS NOT NULL test.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ResearchEntity>>() {
      @Override
      public List<ResearchEntity> call() throws Exception {
        // Row conversion matches select. Because of the WHERE clause, both PulseItems blobs reach
        // their converter as non-null byte arrays, and the mark reaches its converter as a
        // non-null code.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPulseItemsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse_items_left");
          final int _cursorIndexOfPulseItemsRight = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse_items_right");
          final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
          final int _cursorIndexOfWaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "wave_id");
          final int _cursorIndexOfPhotoPathLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path_left");
          final int _cursorIndexOfPhotoPathRight = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path_right");
          final int _cursorIndexOfPhotoPathTongue = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path_tongue");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          // An empty list is emitted when no row passes all four filters.
          final List<ResearchEntity> _result = new ArrayList<ResearchEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ResearchEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final PulseItems _tmpPulseItemsLeft;
            final byte[] _tmp;
            if (_cursor.isNull(_cursorIndexOfPulseItemsLeft)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfPulseItemsLeft);
            }
            _tmpPulseItemsLeft = AnyBlobConverter.blobToPulseItems(_tmp);
            final PulseItems _tmpPulseItemsRight;
            final byte[] _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPulseItemsRight)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getBlob(_cursorIndexOfPulseItemsRight);
            }
            _tmpPulseItemsRight = AnyBlobConverter.blobToPulseItems(_tmp_1);
            final Mark _tmpMark;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMark)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfMark);
            }
            _tmpMark = EnumNumberConverter.markNumberToEnum(_tmp_2);
            final Long _tmpWaveId;
            if (_cursor.isNull(_cursorIndexOfWaveId)) {
              _tmpWaveId = null;
            } else {
              _tmpWaveId = _cursor.getLong(_cursorIndexOfWaveId);
            }
            final String _tmpPhotoPathLeft;
            if (_cursor.isNull(_cursorIndexOfPhotoPathLeft)) {
              _tmpPhotoPathLeft = null;
            } else {
              _tmpPhotoPathLeft = _cursor.getString(_cursorIndexOfPhotoPathLeft);
            }
            final String _tmpPhotoPathRight;
            if (_cursor.isNull(_cursorIndexOfPhotoPathRight)) {
              _tmpPhotoPathRight = null;
            } else {
              _tmpPhotoPathRight = _cursor.getString(_cursorIndexOfPhotoPathRight);
            }
            final String _tmpPhotoPathTongue;
            if (_cursor.isNull(_cursorIndexOfPhotoPathTongue)) {
              _tmpPhotoPathTongue = null;
            } else {
              _tmpPhotoPathTongue = _cursor.getString(_cursorIndexOfPhotoPathTongue);
            }
            final String _tmpManufacturer;
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final OffsetDateTime _tmpTimestamp;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = DateTimeStringConverter.stringToDateTime(_tmp_3);
            final Byte _tmpAge;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              _tmpAge = (byte) _cursor.getShort(_cursorIndexOfAge);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final Gender _tmpGender;
            final Byte _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = (byte) _cursor.getShort(_cursorIndexOfGender);
            }
            _tmpGender = GenderValueConverter.typeValueToEnum(_tmp_4);
            _item = new ResearchEntity(_tmpId,_tmpPulseItemsLeft,_tmpPulseItemsRight,_tmpMark,_tmpWaveId,_tmpPhotoPathLeft,_tmpPhotoPathRight,_tmpPhotoPathTongue,_tmpManufacturer,_tmpModel,_tmpTimestamp,_tmpAge,_tmpFullName,_tmpGender);
            // Rows are added in cursor order, which keeps the SQL ordering by datetime(timestamp).
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the list is emitted or an exception propagates.
          _cursor.close();
        }
      }

      // Releases the pooled query, as in the other read methods.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the single row with the given id. When no row matches, the Single fails with
   * EmptyResultSetException instead of emitting null.
   */
  @Override
  public Single<ResearchEntity> selectWithId(final long id) {
    final String _sql = "SELECT * FROM research WHERE id = ? LIMIT 1";
    // One argument slot for the single ? in the SQL. LIMIT 1 stops the cursor after the first
    // match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound when this method is called, not on subscription. Every subscription to the
    // returned Single therefore queries the same id.
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<ResearchEntity>() {
      @Override
      public ResearchEntity call() throws Exception {
        // The same cursor handling and per-column conversion as the list queries, applied to at
        // most one row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPulseItemsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse_items_left");
          final int _cursorIndexOfPulseItemsRight = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse_items_right");
          final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
          final int _cursorIndexOfWaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "wave_id");
          final int _cursorIndexOfPhotoPathLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path_left");
          final int _cursorIndexOfPhotoPathRight = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path_right");
          final int _cursorIndexOfPhotoPathTongue = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path_tongue");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final ResearchEntity _result;
          // moveToFirst is false on an empty cursor. In that case the row is not built and the
          // result stays null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final PulseItems _tmpPulseItemsLeft;
            final byte[] _tmp;
            if (_cursor.isNull(_cursorIndexOfPulseItemsLeft)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfPulseItemsLeft);
            }
            _tmpPulseItemsLeft = AnyBlobConverter.blobToPulseItems(_tmp);
            final PulseItems _tmpPulseItemsRight;
            final byte[] _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPulseItemsRight)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getBlob(_cursorIndexOfPulseItemsRight);
            }
            _tmpPulseItemsRight = AnyBlobConverter.blobToPulseItems(_tmp_1);
            final Mark _tmpMark;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMark)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfMark);
            }
            _tmpMark = EnumNumberConverter.markNumberToEnum(_tmp_2);
            final Long _tmpWaveId;
            if (_cursor.isNull(_cursorIndexOfWaveId)) {
              _tmpWaveId = null;
            } else {
              _tmpWaveId = _cursor.getLong(_cursorIndexOfWaveId);
            }
            final String _tmpPhotoPathLeft;
            if (_cursor.isNull(_cursorIndexOfPhotoPathLeft)) {
              _tmpPhotoPathLeft = null;
            } else {
              _tmpPhotoPathLeft = _cursor.getString(_cursorIndexOfPhotoPathLeft);
            }
            final String _tmpPhotoPathRight;
            if (_cursor.isNull(_cursorIndexOfPhotoPathRight)) {
              _tmpPhotoPathRight = null;
            } else {
              _tmpPhotoPathRight = _cursor.getString(_cursorIndexOfPhotoPathRight);
            }
            final String _tmpPhotoPathTongue;
            if (_cursor.isNull(_cursorIndexOfPhotoPathTongue)) {
              _tmpPhotoPathTongue = null;
            } else {
              _tmpPhotoPathTongue = _cursor.getString(_cursorIndexOfPhotoPathTongue);
            }
            final String _tmpManufacturer;
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final OffsetDateTime _tmpTimestamp;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = DateTimeStringConverter.stringToDateTime(_tmp_3);
            final Byte _tmpAge;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              _tmpAge = (byte) _cursor.getShort(_cursorIndexOfAge);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final Gender _tmpGender;
            final Byte _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = (byte) _cursor.getShort(_cursorIndexOfGender);
            }
            _tmpGender = GenderValueConverter.typeValueToEnum(_tmp_4);
            _result = new ResearchEntity(_tmpId,_tmpPulseItemsLeft,_tmpPulseItemsRight,_tmpMark,_tmpWaveId,_tmpPhotoPathLeft,_tmpPhotoPathRight,_tmpPhotoPathTongue,_tmpManufacturer,_tmpModel,_tmpTimestamp,_tmpAge,_tmpFullName,_tmpGender);
          } else {
            // The null here only marks "no row"; it is turned into an exception below, so callers
            // never receive null.
            _result = null;
          }
          if (_result == null) {
            // The exception message contains the SQL text, but not the bound id.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed whether a row was found, the exception was thrown, or conversion
          // failed.
          _cursor.close();
        }
      }

      // Returns the pooled query when the Callable is finalized, after which the bound id is no
      // longer held.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
