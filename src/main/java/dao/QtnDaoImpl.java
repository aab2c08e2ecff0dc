/*
 * Reads and inserts Qtn rows through Room, passing each operation to CoroutinesRoom.execute on the
 * shared RoomDatabase so the caller suspends until it completes. The option list is stored in one
 * text column. A single Qtn.Converter turns the list into text with toJson when binding and back
 * into a list with fromJson when reading. The insert and update adapters bind the same six columns
 * in the same order, and question, ans and option are stored as NULL when absent. getAll rebuilds
 * a Qtn from every row. insertAll writes a whole list in one transaction.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.seldazo.trivia.brains.quiz.database.entity.Qtn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class QtnDaoImpl implements QtnDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Qtn> __insertionAdapterOfQtn;

    /**
     * Shared by both adapters and getAll. Any text written through toJson must be readable by the
     * same instance's fromJson, or getAll cannot rebuild the option list.
     */
    public final Qtn.Converter optionConverter=new Qtn.Converter();

    public final EntityDeletionOrUpdateAdapter<Qtn> __updateAdapterOfQtn;

    public QtnDaoImpl(RoomDatabase __db) {
        super();
        this.__db = __db;
        this.__insertionAdapterOfQtn = new EntityInsertionAdapter<Qtn>(__db) {
            @Override
            public String createQuery() {
                // nullif binds an id of 0 as NULL, so the row is inserted without an explicit key.
                // OR ABORT makes a conflict throw, which aborts the insertAll batch.
                return "INSERT OR ABORT INTO `Qtn` (`id`,`qid`,`lid`,`question`,`ans`,`option`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Qtn value) {
                // Slots 1 to 6 follow the column order in createQuery.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getQid());
                statement.bindLong(3, value.getLid());

                // A null question is bound as SQL NULL rather than being passed to bindString. The
                // same pattern applies to ans.
                if (value.getQuestion() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getQuestion());
                }

                if (value.getAns() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAns());
                }

                // When toJson returns null, the option column is stored as NULL.
                String optionJson = optionConverter.toJson(value.getOption());


                if (optionJson == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, optionJson);
                }
            }
        };
        this.__updateAdapterOfQtn = new EntityDeletionOrUpdateAdapter<Qtn>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on id, which is bound again in slot 7. Slots 1 to 6 mirror the
                // insert adapter.
                return "UPDATE OR ABORT `Qtn` SET `id` = ?,`qid` = ?,`lid` = ?,`question` = ?,`ans` = ?,`option` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Qtn value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getQid());
                statement.bindLong(3, value.getLid());

                if (value.getQuestion() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getQuestion());
                }

                if (value.getAns() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAns());
                }

                // Converted the same way as on insert, so a null from toJson stores NULL here too.
                String optionJson = optionConverter.toJson(value.getOption());

                if (optionJson == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, optionJson);
                }
                // The WHERE id comes from the same getter as slot 1, so the id column is rewritten
                // with its current value.
                statement.bindLong(7, value.getId());
            }
        };

    }

    public static List getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public Object getAll(Continuation<? super List<Qtn>> $completion) {
        final String _sql = "select * from Qtn";
        // The SQL has no placeholders, so there are zero bind arguments. The pooled statement is
        // released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Not run inside a transaction. The cancellation signal lets a cancelled coroutine stop
        // the query.
        return CoroutinesRoom.execute(__db, false,  _cancellationSignal,new Callable<List<Qtn>>() {
            public List<Qtn> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are resolved once by name. getColumnIndexOrThrow throws if the table
                    // lacks a column.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
                    final int _cursorIndexOfLid = CursorUtil.getColumnIndexOrThrow(_cursor, "lid");
                    final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
                    final int _cursorIndexOfAns = CursorUtil.getColumnIndexOrThrow(_cursor, "ans");
                    final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
                    final List<Qtn> _result = new ArrayList<Qtn>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Qtn _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpQid;
                        _tmpQid = _cursor.getInt(_cursorIndexOfQid);
                        final int _tmpLid;
                        _tmpLid = _cursor.getInt(_cursorIndexOfLid);
                        final String _tmpQuestion;
                        // Each nullable text column is tested with isNull first, so a NULL reaches
                        // the Qtn constructor as a Java null.
                        if (_cursor.isNull(_cursorIndexOfQuestion)) {
                            _tmpQuestion = null;
                        } else {
                            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
                        }
                        final String _tmpAns;
                        if (_cursor.isNull(_cursorIndexOfAns)) {
                            _tmpAns = null;
                        } else {
                            _tmpAns = _cursor.getString(_cursorIndexOfAns);
                        }
                        final String _tmp_option;
                        if (_cursor.isNull(_cursorIndexOfOption)) {
                            _tmp_option = null;
                        } else {
                            _tmp_option = _cursor.getString(_cursorIndexOfOption);
                        }
                        // fromJson receives null whenever the option column is NULL.
                        final List<Qtn.Opt> option = optionConverter.fromJson(_tmp_option);

                        // Constructor argument order must match the reads above: id, qid, lid,
                        // question, ans, option.
                        _item = new Qtn(_tmpId,_tmpQid,_tmpLid,_tmpQuestion,_tmpAns,option);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs even when fromJson or the constructor throws, so neither the cursor nor
                    // the pooled statement is left open.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAll(final List<Qtn> questions, Continuation<? super Unit> continuation) {
        // The true flag marks this callable as a transactional write for Room.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // endTransaction() runs in finally whether the batch succeeds or throws. setTransactionSuccessful() is
                // reached only after every row is written.
                __db.beginTransaction();
                try {
                    // Rows go in list order. If any row throws, nothing from the batch is kept;
                    // for example, in a list of ten with a conflict at the fourth, none of the ten
                    // remains.
                    __insertionAdapterOfQtn.insert(questions);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
