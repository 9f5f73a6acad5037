package com.ixratia.login.entity;

/**
 * Data of a find_by_token call. The callers only hand it on to their callback.
 */
public class FindByToken {
}
