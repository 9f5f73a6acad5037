/*
 * Serializable holder for a single QR page URL string, reached directly or through its getter and
 * setter.
 */
package com.ixratia.app.entity;

import java.io.Serializable;

public class GeneratePayurlData implements Serializable {

    /**
     * A fixed version id, so serialized copies stay compatible as long as this value does not
     * change.
     */
    private static final long serialVersionUID = 1L;

    public String QRPageUrl;

    public GeneratePayurlData(){

    }

    public String getQRPageUrl(){
        return QRPageUrl;
    }
    public void setQRPageUrl(String uRL){
        this.QRPageUrl=uRL;
    }
}
