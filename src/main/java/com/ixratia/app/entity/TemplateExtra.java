/*
 * Carries a template's extra entity list as MonographicEntity items.
 */
package com.ixratia.app.entity;

import java.util.List;

public class TemplateExtra {

    public List<MonographicEntity> entity_list;
}
