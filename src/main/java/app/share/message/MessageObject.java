/*
 * Base for note elements. The id serves as the key suffix that separates elements in one Bundle,
 * and getType gives the code a reader uses to rebuild the right subclass.
 */
package app.share.message;

import android.os.Bundle;

public abstract class MessageObject {
    private int id;

    public MessageObject() {
        // Each element starts at 0 until NoteContent.addObject assigns its position.
        id = 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int i) {
        id = i;
    }

    public abstract void fromBundle(Bundle bundle);

    public abstract int getType();

    public abstract void toBundle(Bundle bundle);
}
