/*
 * Reads, inserts and updates Page rows through Room, passing each operation to
 * CoroutinesRoom.execute on the shared RoomDatabase so the caller suspends until it completes. The
 * constructor builds one insert adapter and one update adapter that bind id, pid and isUnlock in
 * the same order as their SQL. getAll turns every row of the table into a Page, reading all three
 * columns as ints. The two write methods wrap their whole batch in one transaction, so the batch
 * is kept or dropped as a unit.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.seldazo.trivia.brains.quiz.database.entity.Page;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PageDaoImpl implements PageDao {
    public final RoomDatabase __db;

    /**
     * Built once and reused by insertAll. Its statement text comes from createQuery.
     */
    public final EntityInsertionAdapter<Page> __insertionAdapterOfPage;

    public final EntityDeletionOrUpdateAdapter<Page> __updateAdapterOfPage;

    public PageDaoImpl(RoomDatabase __db) {
        super();
        this.__db = __db;
        this.__insertionAdapterOfPage = new EntityInsertionAdapter<Page>(__db) {
            @Override
            public String createQuery() {
                // nullif binds an id of 0 as NULL, so new pages can be inserted without an
                // explicit key. OR ABORT turns a conflict into an exception that drops the whole
                // batch.
                return "INSERT OR ABORT INTO `Page` (`id`,`pid`,`isUnlock`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Page value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getPid());
                statement.bindLong(3, value.isUnlock());
            }
        };
        this.__updateAdapterOfPage = new EntityDeletionOrUpdateAdapter<Page>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on id. A Page whose id has no row updates nothing and does not
                // throw.
                return "UPDATE OR ABORT `Page` SET `id` = ?,`pid` = ?,`isUnlock` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Page value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getPid());
                statement.bindLong(3, value.isUnlock());
                // Slot 4 is the WHERE id, taken from the same getter as slot 1.
                statement.bindLong(4, value.getId());
            }
        };
    }

    public static List getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public Object getAll(Continuation<? super List<Page>> $completion) {
        final String _sql = "select * from Page";
        // Zero bind arguments, since the SQL has no placeholders. The pooled statement is released
        // in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false,_cancellationSignal,new Callable<List<Page>>() {
            public List<Page> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are found once by name. A missing column throws rather than letting
                    // the loop read a wrong index.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
                    final int _cursorIndexOfIsUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnlock");
                    // Capacity is the row count. No rows gives an empty list.
                    final List<Page> _result = new ArrayList<Page>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Page _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpPid;
                        _tmpPid = _cursor.getInt(_cursorIndexOfPid);
                        final int _tmpIsUnlock;
                        _tmpIsUnlock = _cursor.getInt(_cursorIndexOfIsUnlock);

                        _item = new Page(_tmpId,_tmpPid,_tmpIsUnlock);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs even if mapping throws. The statement goes back to Room's pool and must
                    // not be used afterwards.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAll(final List<Page> pages, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // setTransactionSuccessful() is skipped when the adapter throws, while endTransaction() in finally always
                // runs.
                __db.beginTransaction();
                try {
                    // Example: inserting three pages where the second conflicts commits none of
                    // them, because endTransaction runs without the batch being marked successful.
                    __insertionAdapterOfPage.insert(pages);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAll(final Page[] pages, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Uses the same bracket as insertAll. endTransaction in finally ends the
                // transaction either way, and only a batch that finishes without throwing is
                // marked successful and kept.
                __db.beginTransaction();
                try {
                    // Each element is updated in array order. The returned count of changed rows
                    // is discarded.
                    __updateAdapterOfPage.handleMultiple(pages);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
