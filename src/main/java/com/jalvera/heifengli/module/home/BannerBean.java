/*
 * Read-only model of the banner answer, nested as page, list and item. It has only getters, so
 * deserialisation fills it, and any absent level reads as null, which callers must check at each
 * step.
 */
package com.jalvera.heifengli.module.home;

import java.util.List;

/**
 * Banner answer: page.list holds each banner's image and its link (a web URL or a mini program
 * path).
 */
public class BannerBean {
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
            private String image;
            private String url;

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
