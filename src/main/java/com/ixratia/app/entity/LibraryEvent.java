/*
 * Declares an empty class that carries no fields, state or behaviour.
 */
package com.ixratia.app.entity;

public class LibraryEvent {}
