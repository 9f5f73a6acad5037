/*
 * Groups a list of newsflash entries and a list of monograph entries into one object.
 */
package com.ixratia.app.entity;

import java.util.List;

public class ChainFlashAndMono {
    public List<NewsFlashEntity> newsflash;
    public List<MonographicEntity> monograph;
}
