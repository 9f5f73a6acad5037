/*
 * Holds a url, title and content string, with no behavior.
 */
package com.ixratia.app.entity;

public class PersonalVideioItem {
    public  String url;
    public  String title;
    public  String content;
}
