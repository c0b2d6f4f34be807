/*
 * Read-only model whose categories list sits at the top level rather than under a page object,
 * each entry an int id and a name. Deserialisation fills it, and the list reads null when absent.
 */
package com.jalvera.heifengli.module.home;

import java.util.List;

/**
 * Answer of the categories-by-brand request: the categories one brand has goods in.
 */
public class ReqCate8imgCateBean {
    private List<CateloguesBean> catelogues;

    public List<CateloguesBean> getCatelogues() {
        return catelogues;
    }

    public static class CateloguesBean {
        private int catelogueId;
        private String name;

        public int getCatelogueId() {
            return catelogueId;
        }

        public String getName() {
            return name;
        }
    }
}
