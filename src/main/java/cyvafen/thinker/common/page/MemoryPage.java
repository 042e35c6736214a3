/*
 * Holds one page of data that is already in memory, with flags for whether previous and next pages
 * exist and a total count. Callers read it through MemoryPageAble.
 */
package cyvafen.thinker.common.page;

import java.util.List;

import cyvafen.thinker.common.util.JsonUtils;

/**
 * 内存分页（内存分页说明全部数据已经加载进来，只是为了前端的便利性（一次还是加载分页数据）做的一种装饰层）
 */
public class MemoryPage<E> implements MemoryPageAble<E> {
    private static final long serialVersionUID = 9057730171365683725L;
    private List<E> data;
    private long total;
    private boolean hasNext;
    private boolean hasPre;

    /**
     * This constructor leaves total at 0, so it must be set separately with setTotal.
     */
    public MemoryPage(boolean hasPre, boolean hasNext, List<E> data) {
        this.hasPre = hasPre;
        this.hasNext = hasNext;
        this.data = data;
    }

    public MemoryPage() {
    }

    @Override
    public List<E> getData() {
        return data;
    }

    public void setData(List<E> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The string leaves out total, and data is rendered as JSON through JsonUtils.
        return String.format("{hasPre:%s,hasNext:%s,,data:%s}", String.valueOf(hasPre), String.valueOf(hasNext), String.valueOf(JsonUtils.fromObject(data)));
    }

    @Override
    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    @Override
    public boolean isHasPre() {
        return hasPre;
    }

    public void setHasPre(boolean hasPre) {
        this.hasPre = hasPre;
    }

    @Override
    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
