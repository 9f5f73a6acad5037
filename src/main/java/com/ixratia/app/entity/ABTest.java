/*
 * Data holder that pairs a string with a list of ABTestData entries through plain getters and
 * setters. Both fields stay null until set.
 */
package com.ixratia.app.entity;

import java.util.List;

public class ABTest {

    private String string;
    private List<ABTestData> tests;

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public List<ABTestData> getTests() {
        return tests;
    }

    public void setTests(List<ABTestData> tests) {
        this.tests = tests;
    }


}
