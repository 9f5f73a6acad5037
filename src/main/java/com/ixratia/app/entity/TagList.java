/*
 * Wraps a list of Tag entries under the field name tag.
 */
package com.ixratia.app.entity;

import java.util.List;

public class TagList {
    public List<Tag> tag;
}
