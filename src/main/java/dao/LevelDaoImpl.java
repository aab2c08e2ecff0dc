/*
 * Reads, inserts and updates Lv rows through Room, handing each operation to
 * CoroutinesRoom.execute on the shared RoomDatabase so the caller suspends until it completes. The
 * constructor builds one insert adapter and one update adapter that map the five Lv columns to
 * statement slots. The write methods pass their whole batch to these adapters. getAll maps every
 * row of the table back into an Lv, reading each column as an int. Each method returns what
 * CoroutinesRoom.execute returns, and the result reaches the caller through the Continuation.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.seldazo.trivia.brains.quiz.database.entity.Lv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the Lv table. Each write handles its whole batch between beginTransaction() and endTransaction().
 */
public final class LevelDaoImpl implements LevelDao {
    /**
     * Shared database handle. Every query, transaction and adapter in this class runs against it.
     */
    public final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by insertAll for every row of every batch.
     */
    public final EntityInsertionAdapter<Lv> __insertionAdapterOfLv;
    public final EntityDeletionOrUpdateAdapter<Lv> __updateAdapterOfLv;


    public LevelDaoImpl(RoomDatabase __db) {
        super();
        this.__db = __db;
        __insertionAdapterOfLv = new EntityInsertionAdapter<Lv>(__db) {
            @Override
            public String createQuery() {
                // nullif binds an id of 0 as NULL, so a new Lv with id 0 is inserted without an
                // explicit key. OR ABORT makes a conflicting row throw, which aborts the whole
                // insertAll batch.
                return "INSERT OR ABORT INTO `Lv` (`id`,`lid`,`pid`,`star`,`isUnlock`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Lv value) {
                // Slot order must match the column list in createQuery: id, lid, pid, star,
                // isUnlock. isUnlock is bound as a number.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getLid());
                statement.bindLong(3, value.getPid());
                statement.bindLong(4, value.getStar());
                statement.bindLong(5, value.isUnlock());
            }
        };
        __updateAdapterOfLv = new EntityDeletionOrUpdateAdapter<Lv>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on id. An Lv whose id has no row changes nothing and raises no
                // error.
                return "UPDATE OR ABORT `Lv` SET `id` = ?,`lid` = ?,`pid` = ?,`star` = ?,`isUnlock` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Lv value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getLid());
                statement.bindLong(3, value.getPid());
                statement.bindLong(4, value.getStar());
                statement.bindLong(5, value.isUnlock());
                // Slot 6 feeds the WHERE clause, so the same id both selects the row and is
                // written back unchanged in slot 1.
                statement.bindLong(6, value.getId());
            }
        };
    }

    /**
     * Returns an empty list, so no extra classes are declared as needed by this DAO.
     */
    public static List getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public Object getAll(Continuation<? super List<Lv>> $completion) {
        final String _sql = "select * from Lv";
        // Zero bind arguments, since the query has no placeholders. The statement comes from
        // Room's pool and is released in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read does not run inside a transaction. The cancellation signal lets a
        // cancelled coroutine stop the query.
        return CoroutinesRoom.execute(__db, false,  _cancellationSignal,new Callable<List<Lv>>() {
            public List<Lv> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up once, before the loop. A missing column throws
                    // instead of letting the loop read a wrong index.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLid = CursorUtil.getColumnIndexOrThrow(_cursor, "lid");
                    final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
                    final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
                    final int _cursorIndexOfIsUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnlock");
                    // Capacity is the row count. An empty table yields an empty list, never null.
                    final List<Lv> _result = new ArrayList<Lv>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Lv _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpLid;
                        _tmpLid = _cursor.getInt(_cursorIndexOfLid);
                        final int _tmpPid;
                        _tmpPid = _cursor.getInt(_cursorIndexOfPid);
                        final int _tmpStar;
                        _tmpStar = _cursor.getInt(_cursorIndexOfStar);
                        final int _tmpIsUnlock;
                        _tmpIsUnlock = _cursor.getInt(_cursorIndexOfIsUnlock);

                        _item = new Lv(_tmpId,_tmpLid,_tmpPid,_tmpStar,_tmpIsUnlock);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled statement happen even when
                    // mapping throws. _statement must not be used after release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAll(final List<Lv> levels, Continuation<? super Unit> continuation) {
        // The true flag marks this callable as a transactional write for Room.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // endTransaction() runs in finally whether or not the batch finishes. setTransactionSuccessful() is reached
                // only when every row was written without an exception.
                __db.beginTransaction();
                try {
                    // Rows are inserted in list order. For example, with three rows where the
                    // second conflicts, none of the three is kept, because the transaction ends
                    // without being marked successful.
                    __insertionAdapterOfLv.insert(levels);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAll(final Lv[] levels, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The same bracket as insertAll applies: a throwing row skips setTransactionSuccessful() but still
                // reaches endTransaction().
                __db.beginTransaction();
                try {
                    // handleMultiple updates each element in array order. Its count of changed
                    // rows is discarded, so callers cannot tell how many ids matched.
                    __updateAdapterOfLv.handleMultiple(levels);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
