/*
 * Room data-access object that inserts pulse measurements into the pulse table, storing each
 * measurement as a blob through AnyBlobConverter. insertIgnore returns a Single that, on each
 * subscription, runs the insert inside a transaction and emits the row id; nothing runs before
 * subscription.
 */
package com.allalor.project.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allalor.project.data.db.converters.AnyBlobConverter;
import com.allalor.project.data.db.entities.BaseEntity;
import com.allalor.project.data.db.entities.PulseEntity;

import io.reactivex.Single;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The type Pulse dao _ impl.
 */
@SuppressWarnings("unchecked")
public final class PulseDao_Impl implements PulseDao {
    /**
     * The Db.
     */
    private final RoomDatabase __db;

    /**
     * The Insertion adapter of pulse entity.
     */
    private final EntityInsertionAdapter<PulseEntity> __insertionAdapterOfPulseEntity;

    /**
     * Instantiates a new Pulse dao _ impl.
     *
     * @param __db the  db
     */
    public PulseDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPulseEntity = new EntityInsertionAdapter<PulseEntity>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 is bound as NULL through nullif so SQLite can assign the key when id
                // is the integer primary key; OR IGNORE skips a conflicting row instead of
                // failing.
                return "INSERT OR IGNORE INTO `pulse` (`id`,`pulse`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PulseEntity value) {
                stmt.bindLong(1, value.getId());
                final byte[] _tmp;
                // A null converter result is bound as SQL NULL rather than an empty blob.
                _tmp = AnyBlobConverter.pulseToBlob(value.getPulseMeasurement());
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
        // The cast runs at call time, so a BaseEntity that is not a PulseEntity throws before any
        // Single exists.
        final PulseEntity _entity = (PulseEntity) item;
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    long _result = __insertionAdapterOfPulseEntity.insertAndReturnId(_entity);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }
}
