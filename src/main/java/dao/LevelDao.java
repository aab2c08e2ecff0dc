package dao;

import com.seldazo.trivia.brains.quiz.database.entity.Lv;

import java.util.List;

import common.Done;
import kotlin.coroutines.Continuation;

/**
 * Suspending-style methods: each returns its value or a suspension marker and resumes the given
 * continuation.
 */
public interface LevelDao {
    Object getAll(Continuation<? super List<Lv>> $completion);

    Object insertAll(List<Lv> employees, Continuation<? super Done> continuation);

    Object updateAll(Lv[] employees, Continuation<? super Done> continuation);
}
