package com.ixratia.app.entity;

/**
 * Role of an author. Nothing reads its fields yet.
 */
public class Role {
}
