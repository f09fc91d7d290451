/*
 * Adds one call to BaseTaskRepository, restoreTasks. It takes int-keyed SparseArrays of tasks and
 * of chunk lists, an Integer-to-Integer map, a list of AdContext, a list of strings and a
 * TaskSnapshot, all in one call.
 */
package app.download.callback;

import android.util.SparseArray;

import app.download.model.AdContext;
import app.download.model.ChunkInfo;
import app.download.snapshot.TaskSnapshot;

import java.util.HashMap;
import java.util.List;

public interface TaskRepository extends BaseTaskRepository {

    void restoreTasks(SparseArray<AdContext> taskList,
                      SparseArray<List<ChunkInfo>> chunks,
                      HashMap<Integer, Integer> hashMap,
                      List<AdContext> paths,
                      List<String> listeners,
                      TaskSnapshot snapshot);

}
