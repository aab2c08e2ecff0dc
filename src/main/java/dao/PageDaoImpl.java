package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.f_2;
import androidx.room.j_2;
import androidx.room.k_2;
import androidx.room.w_2;
import androidx.room.z_2;

import com.seldazo.trivia.brains.quiz.database.entity.Page;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import common.Done;
import db.BindableStatement;
import dbutil.CursorColumns;
import dbutil.QueryRunner;
import kotlin.coroutines.Continuation;

/**
 * Data access for the Page table, with the same write bracketing and bind rules as the other
 * tables.
 */
public final class PageDaoImpl implements PageDao {
    public final w_2 __db;

    public final k_2<Page> __insertionAdapterOfPage;

    public final j_2<Page> __updateAdapterOfPage;

    public PageDaoImpl(w_2 __db) {
        super();
        this.__db = __db;
        this.__insertionAdapterOfPage = new k_2<Page>(__db) {
            @Override
            public String e() {
                // An id of 0 becomes NULL through nullif, so 0 means no key is supplied. A
                // constraint clash aborts the statement.
                return "INSERT OR ABORT INTO `Page` (`id`,`pid`,`isUnlock`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void i(BindableStatement statement, Page value) {
                // Positions 1 to 3 follow the column list in the SQL; reordering one side requires
                // reordering the other.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getPid());
                statement.bindLong(3, value.isUnlock());
            }
        };
        this.__updateAdapterOfPage = new j_2<Page>(__db) {
            @Override
            public String e() {
                // The id appears both in SET and in WHERE, so rows are matched on their current id
                // and keep it.
                return "UPDATE OR ABORT `Page` SET `id` = ?,`pid` = ?,`isUnlock` = ? WHERE `id` = ?";
            }

            @Override
            public void i(BindableStatement statement, Page value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getPid());
                statement.bindLong(3, value.isUnlock());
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
        final z_2 _statement = z_2.c(_sql, 0);
        final CancellationSignal _cancellationSignal = QueryRunner.createCancellationSignal();
        Object result = f_2.a(__db, false,_cancellationSignal,new Callable<List<Page>>() {
            public List<Page> call() {
                final Cursor _cursor = QueryRunner.query(__db, _statement, false, null);
                try {
                    // Indices are resolved once by column name before the loop, not per row.
                    final int _cursorIndexOfId = CursorColumns.indexOf(_cursor, "id");
                    final int _cursorIndexOfPid = CursorColumns.indexOf(_cursor, "pid");
                    final int _cursorIndexOfIsUnlock = CursorColumns.indexOf(_cursor, "isUnlock");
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
                    // Cleanup in finally frees the cursor and statement on both normal and failing
                    // reads.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
        return result;
    }

    @Override
    public Object insertAll(final List<Page> employees, Continuation<? super Done> continuation) {
        return f_2.b(__db, true, new Callable<Done>() {
            @Override
            public Done call() {
                // __db.B() is skipped when the adapter throws, while __db.i() in finally always
                // runs.
                __db.e();
                try {
                    __insertionAdapterOfPage.j(employees);
                    __db.B();
                    return Done.INSTANCE;
                } finally {
                    __db.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAll(final Page[] employees, Continuation<? super Done> continuation) {
        return f_2.b(__db, true, new Callable<Done>() {
            @Override
            public Done call() {
                __db.e();
                try {
                    __updateAdapterOfPage.j(employees);
                    __db.B();
                    return Done.INSTANCE;
                } finally {
                    __db.i();
                }
            }
        }, continuation);
    }
}
