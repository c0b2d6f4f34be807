/*
 * Read-only model of one page of search results under page, with a total count and a list of
 * entries. The entries match those of ResCate8imgCateBean except that they have no catelogueId.
 * Only getters exist, so deserialisation fills them.
 */
package com.jalvera.heifengli.module.home;

import java.util.List;

/**
 * Keyword search answer of the commodity endpoint: page.totalCount and one page of goods. Prices
 * are in fen.
 */
public class SearchGoodsBean {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        /**
         * Total across all pages while list holds only the current one, so a total of 0 with an
         * empty list means nothing matched.
         */
        private int totalCount;
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int colorId;
            private String name;
            private String brand;
            private String style;
            private String colorName;
            /**
             * Whole fen, like shoppePrice: 5000 is 50.00.
             */
            private int price;
            private int shoppePrice;
            /**
             * List of image strings, null when absent.
             */
            private List<String> image;

            public int getColorId() {
                return colorId;
            }

            public String getName() {
                return name;
            }

            public String getBrand() {
                return brand;
            }

            public String getStyle() {
                return style;
            }

            public String getColorName() {
                return colorName;
            }

            public int getPrice() {
                return price;
            }

            public int getShoppePrice() {
                return shoppePrice;
            }

            public List<String> getImage() {
                return image;
            }
        }
    }
}
