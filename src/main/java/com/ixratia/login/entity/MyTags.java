package com.ixratia.login.entity;

/**
 * One of the user's tags in a MyTagsList page. The callers only hand the list on.
 */
public class MyTags {
}
