/*
 * Read-only view of a page as its data list and a total count.
 */
package cyvafen.thinker.common.page;

import java.io.Serializable;
import java.util.List;

/**
 * 分页
 */
public interface PageAble<T> extends Serializable {
    public long getTotal();

    public List<T> getData();
}
