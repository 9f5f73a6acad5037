package com.ixratia.app.entity.reference;

/**
 * A domain tag of an invest reference.
 */
public class KrTag {
    public String name;
}
