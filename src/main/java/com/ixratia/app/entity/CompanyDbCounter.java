package com.ixratia.app.entity;

/**
 * Company data embedded in Post. Nothing reads its fields yet.
 */
public class CompanyDbCounter {
}
