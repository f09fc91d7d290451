package app.download.snapshot;

/**
 * What TaskRepository.restoreTasks gets along with the containers it fills: the callback told when
 * the stored tasks are loaded. No member of it is called by the code in the tree.
 */
public interface TaskSnapshot {
}
