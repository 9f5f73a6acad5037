/*
 * Models a note body: title, content id, editable flag and an ordered list of elements. addObject
 * gives each element a sequential id, and toBundle writes the header fields, the element count and
 * a type code per index, followed by each element's own fields. fromBundle reverses this by
 * reading the count and rebuilding each element from its type code.
 */
package app.share.message;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记内容结构
 */
public class NoteContent extends MessageContent {
    private static final String ID_KEY = "com.youdao.note.openapi.content.id";
    private static final String OBJECT_NUMBER_KEY = "com.youdao.note.openapi.content.object.number";
    private static final String OBJECT_TYPE_KEY = "com.youdao.note.openapi.content.object.type";
    private static final String TITLE_KEY = "com.youdao.note.openapi.content.title";
    private static final String EDITABLE_KEY = "com.youdao.note.openapi.content.ynote.editable";
    /**
     * Counts the ids handed out by addObject and is written as the element count.
     */
    private int objectCount;
    private List<MessageObject> objects;
    private String contentId;
    private boolean editable;
    private String title;

    public NoteContent() {
        objects = new ArrayList<>();
        objectCount = 0;
        title = "";
        // Title and id start as empty strings and editable as true, which toBundle writes when
        // nothing else is set.
        contentId = "";
        editable = true;
    }

    /**
     * 添加结构化消息元素
     */
    public synchronized boolean addObject(MessageObject mo) {
        // Synchronized so concurrent callers cannot receive the same id.
        boolean flag;
        try {
            objects.add(mo);
            // The id equals the element's position: the first element gets 0, the second 1.
            mo.setId(objectCount);
            objectCount++;
            flag = true;
        } catch (Exception ignored) {
            // Any exception during add or id assignment makes the result false.
            flag = false;
        }
        return flag;
    }

    @Override
    public void fromBundle(Bundle bundle) {
        title = bundle.getString("com.youdao.note.openapi.content.title");
        contentId = bundle.getString("com.youdao.note.openapi.content.id");
        editable = bundle.getBoolean("com.youdao.note.openapi.content.ynote.editable");
        // A missing count key gives 0, so no elements are rebuilt.
        objectCount = bundle.getInt("com.youdao.note.openapi.content.object.number");
        for(int i=0; i<objectCount; i++) {
            int j = bundle.getInt(OBJECT_TYPE_KEY+i);
            // Codes not listed, including 0 from a missing type key, are skipped, so the list can
            // end up shorter than the count.
            switch(j) {
                case 1:
                    TextObject ta = new TextObject();
                    ta.setId(i);
                    ta.fromBundle(bundle);
                    // Elements are appended, so reading into a fresh instance leaves only the
                    // Bundle's elements.
                    objects.add(ta);
                    break;
                case 2:
                    HtmlTextObject hto = new HtmlTextObject();
                    hto.setId(i);
                    hto.fromBundle(bundle);
                    objects.add(hto);
                    break;
                case 3:
                    ImageObject ia = new ImageObject();
                    ia.setId(i);
                    ia.fromBundle(bundle);
                    objects.add(ia);
                    break;
                case 4:
                    AttachmentObject aa = new AttachmentObject();
                    aa.setId(i);
                    aa.fromBundle(bundle);
                    objects.add(aa);
                    break;
            }
        }
    }

    public String getContentId() {
        return contentId;
    }

    public List<MessageObject> getObjects() {
        return objects;
    }

    public String getTitle() {
        return title;
    }

    public boolean isYNoteEditable() {
        return editable;
    }

    public void setContentId(String s) {
        contentId = s;
    }

    public void setTitle(String s) {
        title = s;
    }

    public void setYNoteEditable(boolean flag) {
        editable = flag;
    }

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString(TITLE_KEY, title);
        bundle.putString(ID_KEY, contentId);
        bundle.putBoolean(EDITABLE_KEY, editable);
        // The count written is objectCount rather than the list size.
        bundle.putInt(OBJECT_NUMBER_KEY, objectCount);
        if(objects != null) {
            // The type key uses list position while each element's fields use its id; both agree
            // when addObject assigned the ids. For example, three added elements give type keys 0
            // to 2 and ids 0 to 2.
            int i = 0;
            for (MessageObject mo : objects) {
                bundle.putInt(OBJECT_TYPE_KEY + i, mo.getType());
                mo.toBundle(bundle);
                i++;
            }
        }
    }

    @Override
    public int getContentVersion() {
        // Version 1 identifies this content layout.
        return 1;
    }
}
