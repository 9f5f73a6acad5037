/*
 * Empty class with no fields or methods.
 */
package com.ixratia.app.module.comment;

public class CommentPlaceholder {
}
