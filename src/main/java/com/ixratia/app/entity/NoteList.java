/*
 * Wraps the Note items of one response; items has no initial value, so it is null until assigned.
 */
package com.ixratia.app.entity;

import java.util.List;

public class NoteList {

    public List<Note> items;

}
