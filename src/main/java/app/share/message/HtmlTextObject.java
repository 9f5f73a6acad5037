/*
 * Holds one HTML text element of a note. The text is stored in a Bundle under a key suffixed with
 * the element's id and tagged with type code 2.
 */
package app.share.message;

import android.os.Bundle;

public class HtmlTextObject extends MessageObject {

    public static final String HTML_TEXT_KEY = "com.youdao.note.openapi.content.htmltext";
    private String htmlText;

    public HtmlTextObject() {
    }

    @Override
    public void fromBundle(Bundle bundle) {
        // The id must be set first, because it forms the key suffix; id 0 reads the key ending in
        // "htmltext0".
        htmlText = bundle.getString("com.youdao.note.openapi.content.htmltext" + getId());
    }

    public String getHtmlText() {
        return htmlText;
    }

    public void setHtmlText(String s) {
        htmlText = s;
    }

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString((new StringBuilder()).append("com.youdao.note.openapi.content.htmltext").append(getId()).toString(), htmlText);
    }

    public HtmlTextObject(String s) {
        htmlText = s;
    }

    @Override
    public int getType() {
        // The code 2 must match the HtmlTextObject case in NoteContent.fromBundle.
        return 2;
    }
}
