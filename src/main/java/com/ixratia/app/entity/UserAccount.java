package com.ixratia.app.entity;

/**
 * Data of an ApiService call that nothing makes yet, so no field is read.
 */
public class UserAccount {
}
