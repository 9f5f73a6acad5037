package com.ixratia.app.entity;

/**
 * Author embedded in news list items. Nothing reads its fields yet.
 */
public class Author {
}
