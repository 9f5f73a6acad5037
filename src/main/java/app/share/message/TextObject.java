package app.share.message;

import android.os.Bundle;

public class TextObject extends MessageObject {

    public static final String TEXT_KEY = "com.youdao.note.openapi.content.text";
    private String text;

    public TextObject() {
    }

    public TextObject(String s) {
        text = s;
    }

    @Override
    public void fromBundle(Bundle bundle) {
        // setId must be called first, since the key ends with the id.
        text = bundle.getString(TEXT_KEY + getId());
    }

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString(TEXT_KEY + getId(), text);
    }

    @Override
    public int getType() {
        // Type 1 tells NoteContent.fromBundle to rebuild this class.
        return 1;
    }
}
