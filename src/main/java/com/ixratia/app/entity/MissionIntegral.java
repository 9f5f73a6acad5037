/*
 * Single int score record; score reads as 0 until assigned.
 */
package com.ixratia.app.entity;

public class MissionIntegral {
    public int score;
}
