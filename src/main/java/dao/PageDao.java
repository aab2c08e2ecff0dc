package dao;

import com.seldazo.trivia.brains.quiz.database.entity.Page;

import java.util.List;

import common.Done;
import kotlin.coroutines.Continuation;

public interface PageDao {
    Object getAll(Continuation<? super List<Page>> $completion);

    Object insertAll(List<Page> employees, Continuation<? super Done> continuation);

    Object updateAll(Page[] employees, Continuation<? super Done> continuation);
}
