/*
 * Read-only view of a page: its data, a total count, and whether previous and next pages exist.
 */
package cyvafen.thinker.common.page;

import java.io.Serializable;
import java.util.List;

/**
 * 分页
 */
public interface MemoryPageAble<T> extends Serializable {
    public long getTotal();

    public List<T> getData();

    public boolean isHasNext();

    public boolean isHasPre();

}
