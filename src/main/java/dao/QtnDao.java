package dao;

import com.seldazo.trivia.brains.quiz.database.entity.Qtn;

import java.util.List;

import common.Done;
import kotlin.coroutines.Continuation;

public interface QtnDao {
    Object getAll(Continuation<? super List<Qtn>> $completion);

    Object insertAll(List<Qtn> employees, Continuation<? super Done> continuation);
}
