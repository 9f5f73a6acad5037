/*
 * Holds two author items, each null until assigned; no behavior.
 */
package com.ixratia.app.entity;

/**
 * 作者数据的Group
 */
public class DiscoverAuthorGroupEntity {

    public DiscoverEntity.AuthorBean.ItemsBean author1;
    public DiscoverEntity.AuthorBean.ItemsBean author2;

}
