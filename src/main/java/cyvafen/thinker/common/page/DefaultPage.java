/*
 * Mutable page of results filled through setters: a total count plus this page's list, so JSON
 * such as total 12 with data a, b gives a page of two items out of twelve.
 */
package cyvafen.thinker.common.page;

import java.util.List;

/**
 * 分页结果: the total count and this page's items.
 */
public class DefaultPage<T> implements PageAble<T> {
    private static final long serialVersionUID = -6190421842735628730L;
    private long total;
    private List<T> data;

    public DefaultPage() {
    }

    @Override
    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
