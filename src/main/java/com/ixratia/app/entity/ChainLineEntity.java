/*
 * Nests the history two levels deep, so points are reached as getChain().getItself(); each point
 * pairs a created_at string with a double index value.
 */
package com.ixratia.app.entity;

import java.util.List;

/**
 * Developer index history of a chain, with the lowest and highest value for the chart's axis.
 */
public class ChainLineEntity {
    private ChainBean    chain;
    private ExtremaBean  extrema;

    public ChainBean getChain() {
        return chain;
    }

    public ExtremaBean getExtrema() {
        return extrema;
    }

    public static class ChainBean {
        /**
         * Stays null unless the payload fills it; check for null before iterating.
         */
        private List<ItselfBean> itself;

        public List<ItselfBean> getItself() {
            return itself;
        }

        public static class ItselfBean {
            private String created_at;
            private double exponent;

            public String getCreated_at() {
                return created_at;
            }

            public double getExponent() {
                return exponent;
            }
        }
    }

    /**
     * min and max default to 0 when unset.
     */
    public static class ExtremaBean {
        private double min;
        private double max;

        public double getMin() {
            return min;
        }

        public double getMax() {
            return max;
        }
    }
}
