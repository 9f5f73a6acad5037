/*
 * Holds a theme's id, title, cover, description and two url strings.
 */
package com.ixratia.app.entity;

public class Theme {
    public int id;
    public String title;
    public String cover;
    public String description;
    public String related_url;
    public String url;
}
