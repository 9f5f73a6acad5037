/*
 * Saves tag entities and sets their favorite flag through the shared database wrapper, reached
 * through a lazily created singleton.
 */
package app.cache;

import com.ixratia.app.entity.Tags;

public class TagManager {
    private static TagManager tagManager = null;


    public static TagManager getInstance() {
        if (tagManager == null) {
            tagManager = new TagManager();
        }
        return tagManager;
    }

    public void saveTag(Tags tag) {
        if (tag == null) return;

        OrmManager.INSTANCE.save(tag);
    }

    /**
     * An id of 0 is ignored; otherwise the id becomes a string and is_favorite is set on the row
     * with that id.
     */
    public void saveTag(int id, boolean isFavorite) {
        if (id == 0) {
            return;
        }
        OrmManager.INSTANCE.updata(Tags.class, "id", "" + id, "is_favorite", isFavorite);
    }

}
