/*
 * Wraps an int id. The String constructor parses decimal text and falls back to 0 when parsing
 * fails, so "42" gives 42 while "abc" or null gives 0.
 */
package com.ixratia.app.pay.bean;

public class IdHolder {
    
    private int id;
    
    public IdHolder(int id) {
        this.id = id;
    }
    
    public IdHolder(String id) {
        int n = 0;
        try {
            n = Integer.parseInt(id);
        } catch (NumberFormatException e) {
        
        }
        this.id = n;
    }
    
    public int getId() {
        return id;
    }
    
    public void setId(int id) {
        this.id = id;
    }
}
