package com.ixratia.app.entity;

/**
 * One A/B test entry of ABTest. Nothing reads its fields yet.
 */
public class ABTestData {
}
