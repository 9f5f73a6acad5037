// Stand-in for MPAndroidChart's Legend: form, size and placement of the data set labels LineChart draws.
package com.github.mikephil.charting.components;

/**
 * LegendForm lacks the library's DEFAULT and EMPTY forms, and there is no orientation or word-wrap
 * setting.
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, CIRCLE, LINE, NONE
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    protected LegendForm form = LegendForm.SQUARE;
    protected float formSize = 8f;
    protected LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    protected LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    /** Size of the form in dp. */
    public void setFormSize(float size) {
        this.formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        this.verticalAlignment = alignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        this.horizontalAlignment = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }
}
