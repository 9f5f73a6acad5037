/*
 * Summarizes one note read from a cursor row: id, title, encryption flag, and creation and
 * modification times. For notes that are not encrypted, it also parses the props JSON for a
 * summary, whether a thumbnail URL is present, and an attachment bit. Fields keep their
 * constructor defaults when props is empty or parsing stops early.
 */
package app.share.message;

import android.database.Cursor;
import android.text.TextUtils;

import org.json.JSONObject;

public class NoteMeta {
    /**
     * Bit mask tested against the parsed tp value.
     */
    private static final int ATTACHMENT_FLAG = 2;
    private static final String CREATE_TIME_COLUMN = "create_time";
    private static final String ENCRYPTED_COLUMN = "is_encrypted";
    private static final String ID_COLUMN = "_id";
    private static final String MODIFY_TIME_COLUMN = "modify_time";
    private static final String PROPS_COLUMN = "props";
    private static final String SNIPPET_KEY = "thmurl";
    private static final String SUMMARY_KEY = "dg";
    private static final String TITLE_COLUMN = "title";
    private static final String TYPE_KEY = "tp";
    private boolean attachment;
    private long createTime;
    private boolean encrypted;
    private long modifyTime;
    private String noteId;
    private boolean snippet;
    private String summary;
    private String title;

    public NoteMeta() {
        // These defaults remain for encrypted notes and for rows without props.
        summary = "";
        snippet = false;
        encrypted = false;
        attachment = false;
    }

    public void fromCursor(Cursor cursor) {
        // Each column must exist in the cursor; getColumnIndex returns -1 for a missing one, and
        // reading index -1 fails.
        noteId = cursor.getString(cursor.getColumnIndex("_id"));
        title = cursor.getString(cursor.getColumnIndex("title"));
        boolean flag;
        // Any non-zero value marks the note as encrypted.
        if (cursor.getInt(cursor.getColumnIndex("is_encrypted")) != 0)
            flag = true;
        else
            flag = false;
        encrypted = flag;
        createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
        modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"));
        // Encrypted notes skip props entirely, so their summary stays "" and both flags stay
        // false.
        if (!encrypted) {
            String s = cursor.getString(cursor.getColumnIndex("props"));
            if (!TextUtils.isEmpty(s))
                try {
                    JSONObject jsonobject = new JSONObject(s);
                    // getString throws when "dg" is absent, and the catch then leaves snippet and
                    // attachment unparsed.
                    summary = jsonobject.getString("dg");
                    if (TextUtils.isEmpty(summary))
                        summary = "";
                    // optString gives "" for a missing key, so snippet becomes false without an
                    // exception.
                    String s1 = jsonobject.optString("thmurl");
                    boolean flag1;
                    if (!TextUtils.isEmpty(s1))
                        flag1 = true;
                    else
                        flag1 = false;
                    snippet = flag1;
                    // get throws when "tp" is absent; the catch is reached after summary and
                    // snippet are already set, with attachment left false.
                    Object obj = jsonobject.get("tp");
                    int i;
                    if (obj != null)
                        i = jsonobject.getInt("tp");
                    else
                        i = 0;
                    // Bit value 2 of tp marks an attachment. For example, tp "6" gives 6 & 2 = 2,
                    // so the note has an attachment. tp may be an integer or a string holding one.
                    // Any other form throws, is caught, and leaves attachment false.
                    if ((i & ATTACHMENT_FLAG) > 0)
                        flag1 = true;
                    else
                        flag1 = false;
                    attachment = flag1;
                } catch (Exception exception) {
                    // Fields assigned before the failure keep their new values, so a row can be
                    // partly filled.
                    exception.printStackTrace();
                }
        }
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getNoteId() {
        return noteId;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasAttachment() {
        return attachment;
    }

    public boolean hasSnippet() {
        return snippet;
    }

    /**
     * 笔记是否加密
     */
    public boolean isEncrypted() {
        return encrypted;
    }
}
