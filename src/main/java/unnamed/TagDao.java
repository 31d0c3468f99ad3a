package unnamed;

import java.util.List;
import java.util.Set;
import androidx.work.impl.model.WorkTag;

public interface TagDao {
    List<String> getTags(String id);

    void insert(WorkTag field);

    /**
     * Inserts one tag row for each of the given tags, all bound to the given id.
     *
     * @param id the id the tags belong to
     * @param tags the tags to insert
     */
    default void addTags(String id, Set<String> tags) {
        // Each tag gets its own insert, with the tag passed first and the id second. An empty set
        // inserts nothing, and a Set never repeats a tag within one call.
        for (String tag : tags) {
            insert(new WorkTag(tag, id));
        }
    }
}
