/*
 * Wraps a list of ReportDomainData items; the list is null until set.
 */
package com.ixratia.app.entity;

import java.util.List;

public class ReportDomain {
    public List<ReportDomainData> items;
}
