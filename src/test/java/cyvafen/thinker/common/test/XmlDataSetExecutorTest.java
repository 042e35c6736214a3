package cyvafen.thinker.common.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Map;

import org.junit.Test;

import cyvafen.thinker.common.util.StDateUtils;

public class XmlDataSetExecutorTest {

    @Test
    public void readsSqlAndTypedColumnsById() {
        XmlDataSetExecutor executor = new XmlDataSetExecutor(getClass().getResource("/dataset.xml").toString());
        executor.parserXml();
        assertEquals("select * from account where id = ?", executor.getSql());
        assertEquals(2, executor.getDataMap().size());
        Map<String, Object> first = executor.getDataMap().get("1");
        assertEquals(1, first.get("id"));
        assertEquals(9000000000L, first.get("balance"));
        assertEquals(2.5d, first.get("rate"));
        assertEquals("张三", first.get("name"));
        assertEquals(StDateUtils.parse("2024-01-02", "yyyy-MM-dd"), first.get("opened"));
        assertEquals("李四", executor.getDataMap().get("2").get("name"));
    }

    @Test
    public void locationThatIsNotUrlIsNotRead() throws Exception {
        XmlDataSetExecutor executor = new XmlDataSetExecutor(new File(getClass().getResource("/dataset.xml").toURI()).getPath());
        executor.parserXml();
        assertTrue(executor.getDataMap().isEmpty());
    }
}
