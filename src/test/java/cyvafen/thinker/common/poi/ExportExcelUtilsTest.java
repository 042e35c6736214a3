package cyvafen.thinker.common.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPicture;
import org.apache.poi.hssf.usermodel.HSSFShape;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.junit.Test;

import cyvafen.thinker.common.poi.annotation.Column;
import cyvafen.thinker.common.util.StDateUtils;

public class ExportExcelUtilsTest {

    public static class Order {
        @Column(index = 0)
        private String name;
        @Column(index = 1)
        private Long amount;
        @Column(index = 2)
        private Date created;
        @Column(index = 3)
        private String note;

        Order(String name, Long amount, Date created) {
            this.name = name;
            this.amount = amount;
            this.created = created;
        }

        public String getName() {
            return name;
        }

        public Long getAmount() {
            return amount;
        }

        public Date getCreated() {
            return created;
        }

        public String getNote() {
            return note;
        }
    }

    private static final Date DAY = StDateUtils.parse("20240102030405");

    private static HSSFWorkbook read(ByteArrayOutputStream out) throws Exception {
        return new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray()));
    }

    private static String text(HSSFSheet sheet, int row, int col) {
        return sheet.getRow(row).getCell(col).getStringCellValue();
    }

    @Test
    public void pojoRowsGetHeadersAndTypedCells() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ExportExcelUtils.exportExcelFromPojo(Order.class, "orders", new String[] { "名称", "金额", "日期", "备注" },
                Arrays.asList(new Order("书", 12L, DAY)), out);
        HSSFSheet sheet = read(out).getSheet("orders");
        assertEquals("名称", text(sheet, 0, 0));
        assertEquals("书", text(sheet, 1, 0));
        assertEquals(Cell.CELL_TYPE_NUMERIC, sheet.getRow(1).getCell(1).getCellType());
        assertEquals(12d, sheet.getRow(1).getCell(1).getNumericCellValue(), 0);
        assertEquals("2024-01-02 03:04:05", text(sheet, 1, 2));
        assertEquals(Cell.CELL_TYPE_BLANK, sheet.getRow(1).getCell(3).getCellType());
    }

    @Test
    public void pojoSheetsTakeTheirOwnTitlesAndDateFormat() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<List<Order>> data = Arrays.asList(Arrays.asList(new Order("a", 1L, DAY)), Arrays.asList(new Order("b", 2L, DAY)));
        ExportExcelUtils.exportExcelFromPojo(Arrays.asList("one", "two/2"), Arrays.asList(new String[] { "n", "a", "d" }, new String[] { "n" }),
                data, out, Order.class, "yyyy-MM-dd");
        HSSFWorkbook workbook = read(out);
        assertEquals("2024-01-02", text(workbook.getSheet("one"), 1, 2));
        assertEquals("b", text(workbook.getSheet("two 2"), 1, 0));
        assertEquals(1, workbook.getSheet("two 2").getRow(1).getPhysicalNumberOfCells());
    }

    @Test
    public void pojoSheetTakesMoreRowsThanTheWorkbookHasFonts() throws Exception {
        List<Order> orders = new ArrayList<Order>();
        for (int i = 0; i < 33000; i++) {
            orders.add(new Order("o" + i, null, null));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ExportExcelUtils.exportExcelFromPojo(Order.class, "orders", new String[] { "名称" }, orders, out);
        assertEquals("o32999", text(read(out).getSheet("orders"), 33000, 0));
    }

    @Test
    public void pictureStandsInItsOwnColumn() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ExportExcelUtils.exportExcelFromMap("pics", Arrays.asList("photo", "name"),
                Arrays.<List<Object>>asList(Arrays.<Object>asList(new byte[] { 1, 2, 3 }, "n")), out);
        for (HSSFShape shape : read(out).getSheet("pics").getDrawingPatriarch().getChildren()) {
            if (shape instanceof HSSFPicture) {
                assertEquals(0, ((HSSFClientAnchor) shape.getAnchor()).getCol1());
                return;
            }
        }
        fail("no picture");
    }

    @Test
    public void mapRowsAsListsOrByKeys() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ExportExcelUtils.exportExcelFromMap("a:b", Arrays.asList("x", "y"), Arrays.<List<Object>>asList(Arrays.<Object>asList("v", 3)), out);
        HSSFSheet sheet = read(out).getSheet("a b");
        assertEquals("v", text(sheet, 1, 0));
        assertEquals(3d, sheet.getRow(1).getCell(1).getNumericCellValue(), 0);

        Map<String, Object> row = new HashMap<String, Object>();
        row.put("name", "n");
        row.put("at", DAY);
        out = new ByteArrayOutputStream();
        ExportExcelUtils.exportExcelFromMap(Arrays.asList("rows"), Arrays.asList(Arrays.asList("name", "at", "extra")),
                Arrays.asList(Arrays.asList(row)), out, Arrays.asList(Arrays.asList("name", "at")), "yyyyMMdd");
        sheet = read(out).getSheet("rows");
        assertEquals("n", text(sheet, 1, 0));
        assertEquals("20240102", text(sheet, 1, 1));
        assertEquals(Cell.CELL_TYPE_BLANK, sheet.getRow(1).getCell(2).getCellType());
    }

    @Test
    public void longListsAreSplitIntoSheets() throws Exception {
        int max = ExportExcelUtils.MAX_LINES_IN_ONE_SHEET;
        ExportExcelUtils.MAX_LINES_IN_ONE_SHEET = 2;
        try {
            List<List<Object>> rows = Arrays.asList(Arrays.<Object>asList("1"), Arrays.<Object>asList("2"), Arrays.<Object>asList("3"),
                    Arrays.<Object>asList("4"), Arrays.<Object>asList("5"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ExportExcelUtils.exportMultiSheetExcelFromMap("t", Arrays.asList("h"), ExportExcelUtils.subList(rows), out);
            HSSFWorkbook workbook = read(out);
            assertEquals(3, workbook.getNumberOfSheets());
            assertEquals("4", text(workbook.getSheet("sheet2"), 2, 0));
            assertEquals("5", text(workbook.getSheet("sheet3"), 1, 0));
        } finally {
            ExportExcelUtils.MAX_LINES_IN_ONE_SHEET = max;
        }
    }

    @Test
    public void classWithoutColumnWritesNothing() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ExportExcelUtils.exportExcelFromPojo(String.class, "s", new String[] { "h" }, Arrays.asList("x"), out);
        assertEquals(0, out.size());
    }

    @Test
    public void mapKeysAllUseGet() throws Exception {
        Map<String, Method> methods = PoiUtils.getMethod(Map.class, new String[] { "a", "b" });
        assertEquals(2, methods.size());
        assertEquals(1, methods.get("b").invoke(Collections.singletonMap("b", 1), "b"));
        assertEquals(0, PoiUtils.getMethod(Map.class, null).size());
    }
}
