package cyvafen.thinker.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class StDateUtilsTest {

    @Test
    public void parseAndFormatRoundTrip() {
        Date date = StDateUtils.parse("20240102030405");
        assertEquals("20240102030405", StDateUtils.format(date));
        assertEquals("2024-01-02 03:04:05", StDateUtils.format(date, StDateUtils.FORMAT_yyyy_MM_dd_HH_mm_ss));
        assertNull(StDateUtils.parse("not a date", "yyyy-MM-dd"));
    }

    @Test
    public void toDateReadsEachPattern() {
        Date day = StDateUtils.parse("2024-01-02", "yyyy-MM-dd");
        assertEquals(StDateUtils.parse("20240102030405"), StDateUtils.toDate("2024-01-02 03:04:05"));
        assertEquals(StDateUtils.parse("20240102030405"), StDateUtils.toDate("20240102030405"));
        assertEquals(day, StDateUtils.toDate("2024-01-02"));
        assertEquals(day, StDateUtils.toDate("20240102"));
        assertEquals(day, StDateUtils.toDate("2024/01/02"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void toDateRejectsGarbage() {
        StDateUtils.toDate("garbage");
    }

    @Test
    public void isBetweenExcludesBounds() {
        Date before = new Date(1000), time = new Date(2000), after = new Date(3000);
        assertTrue(StDateUtils.isBetween(time, before, after));
        assertFalse(StDateUtils.isBetween(before, before, after));
        assertFalse(StDateUtils.isBetween(after, before, after));
    }
}
