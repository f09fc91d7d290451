package app.search.model;

import java.io.Serializable;

/**
 * What a search page is opened with and where it is: the entry it came from (searchFrom), the
 * keyword, the selected result tab (index) and the tab of the intermediate page. The setters
 * return this param so they can be chained.
 */
public class SearchParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private int searchFrom;
    private String keyword;
    private int index;
    private int intermediatePageIndex;
    private String enterFrom;

    public int getSearchFrom() {
        return searchFrom;
    }

    public SearchParam setSearchFrom(int searchFrom) {
        this.searchFrom = searchFrom;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public SearchParam setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public SearchParam setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getIntermediatePageIndex() {
        return intermediatePageIndex;
    }

    public SearchParam setIntermediatePageIndex(int intermediatePageIndex) {
        this.intermediatePageIndex = intermediatePageIndex;
        return this;
    }

    public String getEnterFrom() {
        return enterFrom;
    }

    public SearchParam setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
        return this;
    }
}
