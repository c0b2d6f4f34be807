/*
 * Read-only two-level category tree: page holds a list of first-level entries, each with an id, a
 * name and its own list of second-level entries carrying a name and a logo. Only getters exist, so
 * the tree comes from deserialisation and is read from the top down.
 */
package com.jalvera.heifengli.module.home;

import java.util.List;

/**
 * Category answer: first-level categories in page.list (index 0 is "all"), each with its
 * second-level entries in catelogues. A second-level name is the brand that the goods filter sends.
 */
public class CatelogueNewBean {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * An int, so an entry whose id is absent reads as 0, not null.
             */
            private int catelogueId;
            private String name;
            private List<CateloguesBean> catelogues;

            public int getCatelogueId() {
                return catelogueId;
            }

            public String getName() {
                return name;
            }

            public List<CateloguesBean> getCatelogues() {
                return catelogues;
            }

            public static class CateloguesBean {
                private String name;
                private String unlogo;

                public String getName() {
                    return name;
                }

                /**
                 * Logo image URL shown in the category image grid.
                 */
                public String getUnlogo() {
                    return unlogo;
                }
            }
        }
    }
}
