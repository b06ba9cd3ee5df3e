/*
 * Room data-access object for the result table, storing each CalcResult as a blob through
 * AnyBlobConverter. insertIgnore returns a Single that, when subscribed, runs the prepared INSERT
 * OR IGNORE inside a transaction and emits the row id. select returns a Single that reads every
 * row and converts each blob back into a CalcResult. Neither touches the database until
 * subscribed, and each subscription repeats the work.
 */
package com.allalor.project.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allalor.project.data.db.converters.AnyBlobConverter;
import com.allalor.project.data.db.entities.BaseEntity;
import com.allalor.project.data.db.entities.CalcResultEntity;
import com.allalor.project.domain.entities.remotes.pulse.CalcResult;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The type Calc result dao _ impl.
 */
@SuppressWarnings("unchecked")
public final class CalcResultDao_Impl implements CalcResultDao {
    /**
     * The Db.
     */
    private final RoomDatabase __db;

    /**
     * The Insertion adapter of calc result entity.
     */
    private final EntityInsertionAdapter<CalcResultEntity> __insertionAdapterOfCalcResultEntity;

    /**
     * Instantiates a new Calc result dao _ impl.
     *
     * @param __db the  db
     */
    public CalcResultDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCalcResultEntity = new EntityInsertionAdapter<CalcResultEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an unsaved entity with id 0 lets SQLite
                // assign the key when id is the integer primary key; a row that conflicts is
                // skipped rather than raising an error.
                return "INSERT OR IGNORE INTO `result` (`id`,`calc_result`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CalcResultEntity value) {
                stmt.bindLong(1, value.getId());
                final byte[] _tmp;
                _tmp = AnyBlobConverter.calcResultToBlob(value.getCalcResult());
                // When the converter gives no bytes, the column is stored as SQL NULL instead of
                // an empty blob.
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindBlob(2, _tmp);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public Single<Long> insertIgnore(final BaseEntity item) {
        // The cast happens when insertIgnore is called, not on subscription, so passing another
        // BaseEntity subtype throws at once.
        final CalcResultEntity _entity = (CalcResultEntity) item;
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // The transaction is committed only if the insert returns; any exception skips
                // setTransactionSuccessful, and endTransaction in finally then rolls it back.
                __db.beginTransaction();
                try {
                    long _result = __insertionAdapterOfCalcResultEntity.insertAndReturnId(_entity);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<List<CalcResultEntity>> select() {
        final String _sql = "SELECT * FROM result";
        // The query has no bind arguments, so the statement is acquired with a count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<CalcResultEntity>>() {
            @Override
            public List<CalcResultEntity> call() throws Exception {
                // false means the query runs without a cancellation signal; the cursor is closed
                // in finally even if a column lookup throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCalcResult = CursorUtil.getColumnIndexOrThrow(_cursor, "calc_result");
                    // Presized to the row count; an empty table yields an empty list, not null.
                    final List<CalcResultEntity> _result = new ArrayList<CalcResultEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CalcResultEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final CalcResult _tmpCalcResult;
                        final byte[] _tmp;
                        // A NULL column reaches the converter as a null array, so what the entity
                        // receives then depends on blobToCalcResult.
                        if (_cursor.isNull(_cursorIndexOfCalcResult)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getBlob(_cursorIndexOfCalcResult);
                        }
                        _tmpCalcResult = AnyBlobConverter.blobToCalcResult(_tmp);
                        _item = new CalcResultEntity(_tmpId, _tmpCalcResult);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The acquired query goes back to Room only when this callable is finalized, so the
            // same statement serves every subscription of the Single.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
