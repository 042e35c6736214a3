package cyvafen.thinker.common.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class PageTest {

    @Test
    public void pageQueryIndexesAndSortDefaults() {
        PageQuery query = new PageQuery(2, 10, " ", null);
        assertEquals(20, query.getStartPageIndex());
        assertEquals(30, query.getEndPageIndex());
        assertEquals("desc", query.getSortOrder());
        assertNull(query.getSortField());
        assertEquals("asc", new PageQuery(0, 10, "id", "asc").getSortOrder());

        // bound through setters, as a form or JSON binder fills it
        query = new PageQuery();
        query.setCurPage(3);
        query.setPageSize(20);
        assertEquals(60, query.getStartPageIndex());
        assertEquals(80, query.getEndPageIndex());
    }

    @Test
    public void memoryPageRendersDataAsJson() {
        MemoryPage<String> page = new MemoryPage<String>(false, true, Arrays.asList("a", "b"));
        assertEquals("{hasPre:false,hasNext:true,,data:[\"a\",\"b\"]}", page.toString());
    }
}
