/*
 * Holds one attachment element of a note: a name, a file path and a URI kept as a string. Each
 * field goes into a shared Bundle under a key prefix followed by the element's id, so several
 * attachments can sit in one Bundle without overwriting each other.
 */
package app.share.message;

import android.net.Uri;
import android.os.Bundle;

public class AttachmentObject extends MessageObject {

    /**
     * These constants equal the literal prefixes used in fromBundle and toBundle; changing one
     * side alone breaks the round trip.
     */
    public static final String ATTACHMENT_NAME_KEY = "com.youdao.note.openapi.content.attachmentname";
    public static final String ATTACHMENT_PATH_KEY = "com.youdao.note.openapi.content.attachmentpath";
    public static final String ATTACHMENT_URI_KEY = "com.youdao.note.openapi.content.attachmenturi";
    private String name;
    private String path;
    /**
     * The URI is stored as text so it can go into a Bundle, and getUri parses it back, giving null
     * when it was never set.
     */
    private String uri;

    public AttachmentObject() {
    }

    @Override
    public void fromBundle(Bundle bundle) {
        // The id must be set before this call; with id 2 the path is read from the key ending in
        // "attachmentpath2".
        path = bundle.getString("com.youdao.note.openapi.content.attachmentpath" + getId());
        uri = bundle.getString("com.youdao.note.openapi.content.attachmenturi" + getId());
        name = bundle.getString("com.youdao.note.openapi.content.attachmentname" + getId());
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        if(uri != null)
            return Uri.parse(uri);
        else
            return null;
    }

    public void setName(String s) {
        name = s;
    }

    public void setPath(String s) {
        path = s;
    }

    public void setUri(Uri uri1) {
        // A null argument leaves any earlier URI in place.
        if(uri1 != null)
            uri = uri1.toString();
    }

    @Override
    public void toBundle(Bundle bundle) {
        // Unset fields are written as null strings under their keys.
        bundle.putString((new StringBuilder()).append("com.youdao.note.openapi.content.attachmentpath").append(getId()).toString(), path);
        bundle.putString((new StringBuilder()).append("com.youdao.note.openapi.content.attachmenturi").append(getId()).toString(), uri);
        bundle.putString((new StringBuilder()).append("com.youdao.note.openapi.content.attachmentname").append(getId()).toString(), name);
    }

    public AttachmentObject(Uri uri, String s) {
        setUri(uri);
        path = s;
    }

    public AttachmentObject(Uri uri) {
        setUri(uri);
    }

    public AttachmentObject(String s) {
        path = s;
    }

    @Override
    public int getType() {
        // The code 4 must match the case in NoteContent.fromBundle that rebuilds attachments.
        return 4;
    }
}
