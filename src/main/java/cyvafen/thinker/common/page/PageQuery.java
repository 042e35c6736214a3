/*
 * Carries paging and sorting criteria for a query. curPage and pageSize determine startPageIndex,
 * which is curPage*pageSize, and endPageIndex, which is (curPage+1)*pageSize. The full
 * constructors and the curPage and pageSize setters recompute both indexes. The sort getters
 * replace blank values when they are read.
 */
package cyvafen.thinker.common.page;

import java.io.Serializable;

import cyvafen.thinker.common.util.StStringUtils;

/**
 * 分页查询条件
 */
public class PageQuery implements Serializable {
    private static final long serialVersionUID = -1425544712706894812L;
    /**
     * Page 0 starts at index 0.
     */
    private long curPage = 0;
    private long pageSize = 10;

    /**
     * Field initializers run in order using the defaults above, so the no-argument constructor
     * gives a start of 0 and an end of 10.
     */
    private long startPageIndex = curPage * pageSize;
    private long endPageIndex = (curPage + 1) * pageSize;

    private String sortField;
    private String sortOrder;
    private String accessOrder = "2";

    private int startIndex;

    private String startIndexId;

    public PageQuery() {
    }

    public PageQuery(long curPage, long pageSize, String sortField, String sortOrder) {
        this.curPage = curPage;
        this.pageSize = pageSize;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        // For example, curPage 2 and pageSize 20 give a start index of 40 and an end index of 60.
        computePageIndexes();
    }

    public PageQuery(long curPage, long pageSize, String sortField, String sortOrder, int startIndex) {
        // Delegates first so the indexes are computed before startIndex is stored.
        this(curPage, pageSize, sortField, sortOrder);
        this.startIndex = startIndex;
    }

    public PageQuery(long curPage, long pageSize, String sortField, String sortOrder, int startIndex,String startIndexId,String accessOrder) {
        this(curPage, pageSize, sortField, sortOrder,startIndex);
        this.startIndexId = startIndexId;
        this.accessOrder = accessOrder;
    }

    public long getStartPageIndex() {
        return startPageIndex;
    }

    /**
     * Changes only the start: endPageIndex and curPage stay as they were, and a later setCurPage
     * or setPageSize overwrites this value.
     */
    public void setStartPageIndex(long startPageIndex) {
        this.startPageIndex = startPageIndex;
    }

    public long getPageSize() {
        return pageSize;
    }

    /**
     * Recomputes startPageIndex and endPageIndex from curPage and the new pageSize.
     */
    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
        computePageIndexes();
    }

    public String getSortField() {
        // A blank sort field is stored as null, so callers see blank and null the same way.
        if(StStringUtils.isBlank(sortField)){
            sortField = null;
        }
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public String getSortOrder() {
        // A blank order is replaced by "desc" and stored, so later reads also return "desc".
        if(StStringUtils.isBlank(sortOrder)){
            sortOrder = "desc";
        }
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public long getEndPageIndex() {
        return endPageIndex;
    }

    /**
     * The start and end indexes are recomputed here too.
     */
    public void setCurPage(long curPage) {
        this.curPage = curPage;
        computePageIndexes();
    }

    private void computePageIndexes() {
        this.startPageIndex = curPage * pageSize;
        this.endPageIndex = (curPage + 1) * pageSize;
    }

    public String getAccessOrder() {
        return accessOrder;
    }

    public void setAccessOrder(String accessOrder) {
        this.accessOrder = accessOrder;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public String getStartIndexId() {
        return startIndexId;
    }

    public void setStartIndexId(String startIndexId) {
        this.startIndexId = startIndexId;
    }
}
