/*
 * Pairs a Dict with an integer version, which is 0 if unset; no logic.
 */
package com.ixratia.app.entity;

/**
 * 字典数据
 */
public class DictData {
    public Dict dict;
    public int version;
}
