/*
 * Read-only model of one page of goods, nested as page with a total and a list of entries. Each
 * entry has ids, texts, two prices, a list of image strings and a nested colour scheme. All
 * members are private with getters only, so deserialisation fills the whole tree.
 */
package com.jalvera.heifengli.module.home;

import java.util.List;

/**
 * Goods list answer of the commodity endpoint: page.totalCount and one page of goods in page.list.
 * Prices are in fen.
 */
public class GoodsListBean {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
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
            private int catelogueId;
            private String brand;
            private String style;
            private String colorName;
            /**
             * Whole fen, so a price of 12900 shows as 129.00 after dividing by 100; as an int it
             * reads 0 when absent.
             */
            private int price;
            private int shoppePrice;
            /**
             * A list, so one entry may carry several image strings; it is null when the data
             * leaves it out and may also be empty.
             */
            private List<String> image;
            /**
             * Nested object and null for an entry without one, so getColorScheme() needs a check
             * before getRecommend() or getTags().
             */
            private ColorSchemeBean colorScheme;

            public int getColorId() {
                return colorId;
            }

            public int getCatelogueId() {
                return catelogueId;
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

            public ColorSchemeBean getColorScheme() {
                return colorScheme;
            }

            /**
             * The user's recommendation (null when there is none) and the tag texts of a colour.
             */
            public static class ColorSchemeBean {
                private String recommend;
                private List<String> tags;

                public String getRecommend() {
                    return recommend;
                }

                public List<String> getTags() {
                    return tags;
                }
            }
        }
    }
}
