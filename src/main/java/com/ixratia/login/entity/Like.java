package com.ixratia.login.entity;

/**
 * Data of the like and like-count calls. Nothing reads its fields yet.
 */
public class Like {
}
