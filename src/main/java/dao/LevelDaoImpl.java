package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.f_2;
import androidx.room.j_2;
import androidx.room.k_2;
import androidx.room.w_2;
import androidx.room.z_2;

import com.seldazo.trivia.brains.quiz.database.entity.Lv;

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
 * Data access for the Lv table. Each write handles its whole batch between __db.e() and __db.i().
 */
public final class LevelDaoImpl implements LevelDao {
    public final w_2 __db;
    public final k_2<Lv> __insertionAdapterOfLv;
    public final j_2<Lv> __updateAdapterOfLv;


    public LevelDaoImpl(w_2 __db) {
        super();
        this.__db = __db;
        __insertionAdapterOfLv = new k_2<Lv>(__db) {
            @Override
            public String e() {
                // nullif turns an id of 0 into NULL, so an Lv with id 0 is inserted without an
                // explicit key. OR ABORT stops the statement on a constraint clash instead of
                // replacing the row.
                return "INSERT OR ABORT INTO `Lv` (`id`,`lid`,`pid`,`star`,`isUnlock`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void i(BindableStatement statement, Lv value) {
                // Bind positions are 1-based and must follow the column order in the SQL above.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getLid());
                statement.bindLong(3, value.getPid());
                statement.bindLong(4, value.getStar());
                statement.bindLong(5, value.isUnlock());
            }
        };
        __updateAdapterOfLv = new j_2<Lv>(__db) {
            @Override
            public String e() {
                // The id is bound twice: position 6 picks the row and position 1 writes back the
                // same value, so this update never changes a key.
                return "UPDATE OR ABORT `Lv` SET `id` = ?,`lid` = ?,`pid` = ?,`star` = ?,`isUnlock` = ? WHERE `id` = ?";
            }

            @Override
            public void i(BindableStatement statement, Lv value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getLid());
                statement.bindLong(3, value.getPid());
                statement.bindLong(4, value.getStar());
                statement.bindLong(5, value.isUnlock());
                statement.bindLong(6, value.getId());
            }
        };
    }

    public static List getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public Object getAll(Continuation<? super List<Lv>> $completion) {
        final String _sql = "select * from Lv";
        final z_2 _statement = z_2.c(_sql, 0);
        final CancellationSignal _cancellationSignal = QueryRunner.createCancellationSignal();
        Object result = f_2.a(__db, false,  _cancellationSignal,new Callable<List<Lv>>() {
            public List<Lv> call() {
                final Cursor _cursor = QueryRunner.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so the column order returned by select * does
                    // not matter.
                    final int _cursorIndexOfId = CursorColumns.indexOf(_cursor, "id");
                    final int _cursorIndexOfLid = CursorColumns.indexOf(_cursor, "lid");
                    final int _cursorIndexOfPid = CursorColumns.indexOf(_cursor, "pid");
                    final int _cursorIndexOfStar = CursorColumns.indexOf(_cursor, "star");
                    final int _cursorIndexOfIsUnlock = CursorColumns.indexOf(_cursor, "isUnlock");
                    // The list is sized to the row count, and an empty table gives an empty list.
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
                    // The cursor is closed and the statement released even when reading a row
                    // throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
        return result;
    }

    @Override
    public Object insertAll(final List<Lv> employees, Continuation<? super Done> continuation) {
        return f_2.b(__db, true, new Callable<Done>() {
            @Override
            public Done call() {
                // __db.i() runs in finally whether or not the batch finishes. __db.B() is reached
                // only when every row was written without an exception.
                __db.e();
                try {
                    __insertionAdapterOfLv.j(employees);
                    __db.B();
                    return Done.INSTANCE;
                } finally {
                    __db.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAll(final Lv[] employees, Continuation<? super Done> continuation) {
        return f_2.b(__db, true, new Callable<Done>() {
            @Override
            public Done call() {
                // The same bracket as insertAll applies: a throwing row skips __db.B() but still
                // reaches __db.i().
                __db.e();
                try {
                    __updateAdapterOfLv.j(employees);
                    __db.B();
                    return Done.INSTANCE;
                } finally {
                    __db.i();
                }
            }
        }, continuation);
    }
}
