/*
 * Writes .xls workbooks with Apache POI HSSF from three kinds of row data: beans read through the
 * getters PoiUtils finds, lists of cell values, and maps read through a key list. Each public
 * entry point builds a new workbook, makes styles with setProperties, then calls a private sheet
 * writer for each sheet. Every sheet writer checks the title, puts the header row at row 0 and
 * data rows from row 1, and hands each value to setCellData. The workbook is then written to the
 * caller's stream and flushed, and a write IOException is logged rather than thrown.
 */
package cyvafen.thinker.common.poi;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFComment;
import org.apache.poi.hssf.usermodel.HSSFCreationHelper;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.util.WorkbookUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import cyvafen.thinker.common.poi.validate.SheetNameValidator;

/**
 * EXCEL导出工具
 * 支持 pojo 和 map 两种导出方式
 */
public abstract class ExportExcelUtils<T> {

    static Logger LOG = LoggerFactory.getLogger(ExportExcelUtils.class);

    // 默认列宽
    static int DEFAULT_COL_WIDTH = 15;

    /**
     * Default pattern for Date values; dates are written as formatted text, not as Excel date
     * numbers.
     */
    private static String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * One validator instance is shared by every sheet writer to check titles before createSheet.
     */
    static SheetNameValidator sheetNameValidator = new SheetNameValidator();

    /**
     * Row cap per chunk used by subList; a header row plus 60000 data rows stays under the
     * 65536-row limit of the .xls format.
     */
    public static int MAX_LINES_IN_ONE_SHEET = 60000;

    /**
     * Splits a row list into consecutive chunks of at most MAX_LINES_IN_ONE_SHEET rows, to feed
     * exportMultiSheetExcelFromMap. The chunks are subList views backed by the input, so the input
     * must not be structurally changed while they are used. Example: 130000 rows gives size 3 and
     * chunks [0,60000), [60000,120000) and [120000,130000). An empty input still gives size 1,
     * because (0 - 1) / 60000 is 0 in integer division, so one empty chunk is returned.
     */
    public static List<List<List<Object>>> subList(List<List<Object>> datesetList) {
        List<List<List<Object>>> list = new ArrayList<>();
        // 得到模数
        int size = (datesetList.size() - 1) / MAX_LINES_IN_ONE_SHEET + 1;

        for (int i = 0; i < size; i++) {
            // Every chunk but the last is full; the last one ends at size() so the remainder is
            // taken as is.
            if (i < size - 1) {
                List<List<Object>> subList = datesetList.subList(i * MAX_LINES_IN_ONE_SHEET, MAX_LINES_IN_ONE_SHEET * (i + 1));
                list.add(subList);
            } else {
                List<List<Object>> subList = datesetList.subList(i * MAX_LINES_IN_ONE_SHEET, datesetList.size());
                list.add(subList);
            }
        }

        return list;
    }

    public static <T> void exportExcelFromPojo(List<String> titleList, List<String[]> headerList, List<List<T>> datasetList, OutputStream out, Class<T> clazz, String dateFormat) {
        // 声明一个工作簿
        HSSFWorkbook workbook = new HSSFWorkbook();
        Map<String, Method> methodMap = PoiUtils.getMethod(clazz);
        if (methodMap == null || methodMap.isEmpty()) {
            LOG.warn("==>>no data will be exported,beause of no @Column filed in class {}", clazz);
            return;
        }

        if (datasetList != null && !datasetList.isEmpty()) {
            int c = datasetList.size();
            for (int i = 0; i < c; i++) {
                List<T> dataset = datasetList.get(i);
                String title = titleList.get(i);
                String[] headers = headerList.get(i);
                // Called once per sheet, so every sheet adds its own new pair of styles to the
                // workbook.
                HSSFProperties generateProperties = setProperties(workbook);
                exportExcelFromPojo(workbook, methodMap, title, headers, dataset, dateFormat, generateProperties);
            }
        }
        try {
            workbook.write(out);
            out.flush();
        } catch (IOException e) {
            LOG.error("write execel error!", e);
        }
    }

    /**
     * Single-sheet list export with DEFAULT_DATE_FORMAT; each inner list is one row whose elements
     * are taken in header order.
     */
    public static <V> void exportExcelFromMap(String title, List<String> headerList, List<List<V>> datasetList, OutputStream out) {
        exportExcelFromMap(title, headerList, datasetList, out, DEFAULT_DATE_FORMAT);
    }

    private static <V> void exportExcelFromMap(String title, List<String> headerList, List<List<V>> datasetList, OutputStream out, String dateFormat) {

        HSSFWorkbook workbook = new HSSFWorkbook();

        // A null dataset still writes a workbook, only with no sheet; an empty list gives a sheet
        // holding just the header row.
        if (datasetList != null) {
            HSSFProperties generateProperties = setProperties(workbook);
            exportExcelFromMap(workbook, title, headerList, datasetList, dateFormat, generateProperties);
        }
        try {
            workbook.write(out);
            out.flush();
        } catch (IOException e) {
            LOG.error("write execel error!", e);
        }
    }

    /**
     * Map-based multi-sheet export: sheet i uses titleList, headerList and keyList at index i, and
     * each row map is read column by column through that key list. All four lists are read by the
     * same index, so the three parallel lists must be no shorter than datasetList.
     */
    public static <K, V> void exportExcelFromMap(List<String> titleList, List<List<String>> headerList, List<List<Map<K, V>>> datasetList, OutputStream out, List<List<String>> keyList, String dateFormat) {

        HSSFWorkbook workbook = new HSSFWorkbook();

        if (datasetList != null) {
            int c = datasetList.size();
            for (int i = 0; i < c; i++) {
                Collection<Map<K, V>> dataset = datasetList.get(i);
                String title = titleList.get(i);
                List<String> headers = headerList.get(i);
                List<String> keys = keyList.get(i);
                HSSFProperties generateProperties = setProperties(workbook);
                exportExcelFromMap(workbook, title, headers, dataset, keys, dateFormat, generateProperties);
            }
        }
        try {
            workbook.write(out);
            out.flush();
        } catch (IOException e) {
            LOG.error("write execel error!", e);
        }
    }

    public static <T> void exportExcelFromPojo(Class<T> clazz, String title, String[] headers, List<T> dataset, OutputStream out) {

        HSSFWorkbook workbook = new HSSFWorkbook();
        Map<String, Method> methodMap = PoiUtils.getMethod(clazz);
        if (methodMap == null || methodMap.isEmpty()) {
            LOG.warn("==>>no data will be exported,beause of no @Column filed in class {}", clazz);
            return;
        }
        HSSFProperties generateProperties = setProperties(workbook);
        exportExcelFromPojo(workbook, methodMap, title, headers, dataset, DEFAULT_DATE_FORMAT, generateProperties);
        try {
            workbook.write(out);
            out.flush();
        } catch (IOException e) {
            LOG.error("write execel error!", e);
        }
    }


    private static <T> void exportExcelFromPojo(HSSFWorkbook workbook, Map<String, Method> methodMap, String title, String[] headers, List<T> dataset, String dateFormat, HSSFProperties properties) {
        // A title the validator rejects is replaced by POI's safe sheet name, which swaps out
        // characters not allowed in sheet names and shortens names that are too long.
        if (!sheetNameValidator.validate(title)) {
            LOG.warn(">>>sheet name contain invalidate char! name={}", title);
            title = WorkbookUtil.createSafeSheetName(title);
        }
        // 生成一个表格
        HSSFSheet sheet = workbook.createSheet(title);
        HSSFPatriarch patriarch = setSheetProperties(sheet);
        HSSFCreationHelper creationHelper = workbook.getCreationHelper();

        // 产生表格标题行
        HSSFRow row = sheet.createRow(0);
        for (int i = 0; i < headers.length; i++) {
            HSSFCell cell = row.createCell(i);
            cell.setCellStyle(properties.getTitleStyle());
            cell.setCellValue(creationHelper.createRichTextString(headers[i]));
        }

        // 遍历集合数据，产生数据行
        Iterator<T> itr = dataset.iterator();
        // rowIndex starts at 0 and is raised before each row is made, so data rows begin at 1,
        // under the header.
        int rowIndex = 0;
        // One font is created per sheet and shared by every text cell in it, as a workbook holds
        // fewer fonts than a sheet holds rows.
        HSSFFont richTextfont = workbook.createFont();
        while (itr.hasNext()) {
            rowIndex++;
            row = sheet.createRow(rowIndex);
            T data = itr.next();
            for (int colIndex = 0; colIndex < headers.length; colIndex++) {
                HSSFCell cell = row.createCell(colIndex);
                // The map key is the column index as a string, the same form PoiUtils makes from
                // @Column.index().
                Method getMethod = methodMap.get(String.valueOf(colIndex));
                if (getMethod != null) {
                    Object value = null;
                    try {
                        value = getMethod.invoke(data);
                    } catch (Exception e) {
                        LOG.error("write execel get field value error!!", e);
                        continue;
                    }
                    setCellData(richTextfont, workbook, sheet, rowIndex, colIndex, row, cell, value, creationHelper, patriarch, dateFormat);
                }
            }
        }
    }

    /**
     * Fills one sheet from list rows: cell colIndex takes list.get(colIndex), so each row needs at
     * least headers.size() elements; extra elements are ignored.
     */
    private static <V> void exportExcelFromMap(HSSFWorkbook workbook, String title, List<String> headers, List<List<V>> datasetList, String dateFormat, HSSFProperties properties) {
        if (!sheetNameValidator.validate(title)) {
            LOG.warn(">>>sheet name contain invalidate char! name={}", title);
            title = WorkbookUtil.createSafeSheetName(title);
        }
        // 生成一个表格
        HSSFSheet sheet = workbook.createSheet(title);
        HSSFPatriarch patriarch = setSheetProperties(sheet);
        HSSFCreationHelper creationHelper = workbook.getCreationHelper();

        // 产生表格标题行
        HSSFRow row = sheet.createRow(0);
        for (int i = 0; i < headers.size(); i++) {
            HSSFCell cell = row.createCell(i);
            cell.setCellStyle(properties.getTitleStyle());
            cell.setCellValue(creationHelper.createRichTextString(headers.get(i)));
        }

        // 遍历集合数据，产生数据行
        int rowIndex = 0;
        HSSFFont richTextfont = workbook.createFont();
        for (List<V> list : datasetList) {
            rowIndex++;
            row = sheet.createRow(rowIndex);
            for (int colIndex = 0; colIndex < headers.size(); colIndex++) {
                HSSFCell cell = row.createCell(colIndex);
                setCellData(richTextfont, workbook, sheet, rowIndex, colIndex, row, cell, list.get(colIndex), creationHelper, patriarch, dateFormat);
            }
        }
    }

    /**
     * Writes each chunk of datasetList, such as the output of subList, to its own sheet with the
     * same header list and DEFAULT_DATE_FORMAT.
     */
    public static <V> void exportMultiSheetExcelFromMap(String title, List<String> headerList, List<List<List<V>>> datasetList, OutputStream out) {
        exportMultiSheetExcelFromMap(title, headerList, datasetList, out, DEFAULT_DATE_FORMAT);
    }

    private static <V> void exportMultiSheetExcelFromMap(String title, List<String> headerList, List<List<List<V>>> datasetList, OutputStream out, String dateFormat) {

        HSSFWorkbook workbook = new HSSFWorkbook();

        // Unlike the single-sheet list export, an empty outer list here also skips sheet creation.
        if (datasetList != null && !datasetList.isEmpty()) {
            HSSFProperties generateProperties = setProperties(workbook);
            exportMultiSheetExcelFromMap(workbook, title, headerList, datasetList, dateFormat, generateProperties);
        }
        try {
            workbook.write(out);
            out.flush();
        } catch (IOException e) {
            LOG.error("write execel error!", e);
        }
    }

    /**
     * Creates one sheet per chunk, named sheet1, sheet2 and so on in order; each sheet repeats the
     * header row and numbers its data rows from 1.
     */
    private static <V> void exportMultiSheetExcelFromMap(HSSFWorkbook workbook, String title, List<String> headers, List<List<List<V>>> allList, String dateFormat, HSSFProperties properties) {
        if (!sheetNameValidator.validate(title)) {
            LOG.warn(">>>sheet name contain invalidate char! name={}", title);
            title = WorkbookUtil.createSafeSheetName(title);
        }
        int index = 1;
        for (List<List<V>> datasetList : allList) {
            // 生成一个表格
            HSSFSheet sheet = workbook.createSheet("sheet" + index);
            HSSFPatriarch patriarch = setSheetProperties(sheet);
            HSSFCreationHelper creationHelper = workbook.getCreationHelper();
            index += 1;

            // 产生表格标题行
            HSSFRow row = sheet.createRow(0);
            for (int i = 0; i < headers.size(); i++) {
                HSSFCell cell = row.createCell(i);
                cell.setCellStyle(properties.getTitleStyle());
                cell.setCellValue(creationHelper.createRichTextString(headers.get(i)));
            }

            // 遍历集合数据，产生数据行
            int rowIndex = 0;

            HSSFFont richTextfont = workbook.createFont();
            for (List<V> list : datasetList) {
                rowIndex++;
                row = sheet.createRow(rowIndex);
                for (int colIndex = 0; colIndex < headers.size(); colIndex++) {
                    HSSFCell cell = row.createCell(colIndex);
                    setCellData(richTextfont, workbook, sheet, rowIndex, colIndex, row, cell, list.get(colIndex), creationHelper, patriarch, dateFormat);
                }
            }
        }
    }

    /**
     * Fills one sheet from maps: cell colIndex takes data.get(keys.get(colIndex)). Headers beyond
     * the key list get empty cells, a key the map lacks normally gives null and so a blank cell,
     * and a get that throws is logged with that cell left empty.
     */
    private static <K, V> void exportExcelFromMap(HSSFWorkbook workbook, String title, List<String> headers, Collection<Map<K, V>> dataset, List<String> keys, String dateFormat, HSSFProperties properties) {
        if (!sheetNameValidator.validate(title)) {
            LOG.warn(">>>sheet name contain invalidate char! name={}", title);
            title = WorkbookUtil.createSafeSheetName(title);
        }
        // 生成一个表格
        HSSFSheet sheet = workbook.createSheet(title);
        HSSFPatriarch patriarch = setSheetProperties(sheet);
        HSSFCreationHelper creationHelper = workbook.getCreationHelper();

        // 产生表格标题行
        HSSFRow row = sheet.createRow(0);
        for (int i = 0; i < headers.size(); i++) {
            HSSFCell cell = row.createCell(i);
            cell.setCellStyle(properties.getTitleStyle());
            cell.setCellValue(creationHelper.createRichTextString(headers.get(i)));
        }

        // 遍历集合数据，产生数据行
        Iterator<Map<K, V>> itr = dataset.iterator();
        int rowIndex = 0;
        HSSFFont richTextfont = workbook.createFont();
        while (itr.hasNext()) {
            rowIndex++;
            row = sheet.createRow(rowIndex);
            Map<K, V> data = itr.next();
            for (int colIndex = 0; colIndex < headers.size(); colIndex++) {
                HSSFCell cell = row.createCell(colIndex);
                if (colIndex < keys.size()) {
                    V value = null;
                    try {
                        value = data.get(keys.get(colIndex));
                    } catch (Exception e) {
                        LOG.error("write execel get field value error!!", e);
                        continue;
                    }
                    setCellData(richTextfont, workbook, sheet, rowIndex, colIndex, row, cell, value, creationHelper, patriarch, dateFormat);
                }
            }
        }
    }

    /**
     * Writes one value by its runtime type: Integer, Long and Double become numeric cells, Date
     * becomes text in dateFormat, byte[] is drawn as a picture, null leaves the cell blank, and
     * anything else, including Float, BigDecimal and Boolean, becomes blue rich text from
     * toString(). No cell style is set here, so data cells keep the default style.
     */
    private static void setCellData(HSSFFont richTextfont, HSSFWorkbook workbook, HSSFSheet sheet, int rowIndex, int colIndex, HSSFRow row, HSSFCell cell, Object value, CreationHelper creationHelper, HSSFPatriarch patriarch, String dateFormat) {
        String textValue = null;
        if (value instanceof Integer || value instanceof Long || value instanceof Double) {
            // The value passes through toString(), so Integer 42 is stored as 42.0, which Excel
            // shows as 42.
            Double val = Double.parseDouble(value.toString());
            cell.setCellValue(val);
        } else if (value instanceof Date) {
            Date date = (Date) value;
            // A new formatter is made for each date cell; a pattern SimpleDateFormat cannot parse
            // throws IllegalArgumentException here.
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            textValue = sdf.format(date);
            cell.setCellValue(textValue);
        } else if (value instanceof byte[]) {
            // 有图片时，设置行高为60px;
            row.setHeightInPoints(60);
            // 设置图片所在列宽度为80px,注意这里单位的一个换算
            sheet.setColumnWidth(colIndex, (short) (35.7 * 80));
            byte[] bsValue = (byte[]) value;
            // The picture anchor is tied to rowIndex and colIndex. Its width of 35.7 * 80 comes to
            // 2856 width units, about 80 px.
            HSSFClientAnchor anchor = new HSSFClientAnchor(0, 0, 1023, 255, (short) colIndex, rowIndex, (short) colIndex, rowIndex);
            // The picture moves with its cell but keeps its size when rows or columns are resized;
            // the bytes are always registered as JPEG, whatever their real format.
            anchor.setAnchorType(ClientAnchor.MOVE_DONT_RESIZE);
            patriarch.createPicture(anchor, workbook.addPicture(bsValue, HSSFWorkbook.PICTURE_TYPE_JPEG));
        } else if (value == null) {
            // textValue is never written to the cell, so a null value leaves the created cell
            // blank.
            textValue = "";
        } else {
            textValue = value.toString();
            // 有些需要用特殊显示的，将会用RichTextString
            RichTextString richString = creationHelper.createRichTextString(textValue);
            // The font is shared by every text cell of the sheet, so setting blue here colours all
            // of them, and changing it for one cell would change the rest.
            richTextfont.setColor(HSSFColor.BLUE.index);
            richString.applyFont(richTextfont);
            cell.setCellValue(richString);
        }
    }

    /**
     * Sets the default column width, creates the sheet's drawing patriarch and adds one cell
     * comment anchored over columns 4 to 6 and rows 2 to 5. The returned patriarch is the one
     * setCellData draws pictures on, since a sheet's pictures and comments hang from it.
     */
    private static HSSFPatriarch setSheetProperties(HSSFSheet sheet) {
        // 设置列宽
        sheet.setDefaultColumnWidth(DEFAULT_COL_WIDTH);
        HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
        // 定义注释的大小和位置
        HSSFComment comment = patriarch
                .createComment(new HSSFClientAnchor(0, 0, 0, 0, (short) 4, 2, (short) 6, 5));
        // 设置注释内容
        comment.setString(new HSSFRichTextString("注释"));
        // 设置注释作者，当鼠标移动到单元格上是可以在状态栏中看到该内容
        comment.setAuthor("poi-export");
        return patriarch;
    }

    /**
     * Builds a header style (sky-blue solid fill, thin borders, centred, bold violet 12-point
     * font) and a data style (light-yellow fill, thin borders, centred both ways, normal-weight
     * font). Each call adds two styles and two fonts to the workbook.
     */
    private static HSSFProperties setProperties(HSSFWorkbook workbook) {
        HSSFCellStyle titleStyle = workbook.createCellStyle();
        titleStyle.setFillForegroundColor(HSSFColor.SKY_BLUE.index);
        titleStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        titleStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        titleStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        titleStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
        titleStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
        titleStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);

        // 生成一个字体
        HSSFFont titleFont = workbook.createFont();
        titleFont.setColor(HSSFColor.VIOLET.index);
        titleFont.setFontHeightInPoints((short) 12);
        titleFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        // 把字体应用到当前的样式
        titleStyle.setFont(titleFont);
        // 生成并设置另一个样式
        HSSFCellStyle dataStyle = workbook.createCellStyle();
        dataStyle.setFillForegroundColor(HSSFColor.LIGHT_YELLOW.index);
        dataStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        dataStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        dataStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        dataStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
        dataStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
        dataStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        dataStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        // 生成另一个字体
        HSSFFont dataFont = workbook.createFont();
        dataFont.setBoldweight(HSSFFont.BOLDWEIGHT_NORMAL);
        // 把字体应用到当前的样式
        dataStyle.setFont(dataFont);
        return new HSSFProperties(titleStyle, dataStyle);
    }

    /**
     * Holds the header and data styles that setProperties made for one sheet.
     */
    static class HSSFProperties {
        HSSFCellStyle titleStyle;
        HSSFCellStyle dataStyle;

        public HSSFProperties(HSSFCellStyle titleStyle, HSSFCellStyle dataStyle) {
            this.titleStyle = titleStyle;
            this.dataStyle = dataStyle;
        }

        public HSSFCellStyle getTitleStyle() {
            return titleStyle;
        }

        public HSSFCellStyle getDataStyle() {
            return dataStyle;
        }
    }

    /**
     * Standalone demo: writes workbook.xls in the working directory with two cells in row 1, one
     * with a big-spots fill pattern and one with a solid fill.
     */
    public static void main(String[] args) throws IOException {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet("new sheet");
        HSSFRow row = sheet.createRow(1);

        // Create a cell and put a piece of data in it.
        HSSFCellStyle style = wb.createCellStyle();
        style.setFillPattern(HSSFCellStyle.BIG_SPOTS);

        HSSFCell cell = row.createCell((short) 1);
        cell.setCellValue("X");
        cell.setCellStyle(style);

        style = wb.createCellStyle();
        style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        cell = row.createCell((short) 2);
        cell.setCellValue("X");
        cell.setCellStyle(style);

        // Write the output to a file
        FileOutputStream fileOut = new FileOutputStream("workbook.xls");
        wb.write(fileOut);
        fileOut.close();
    }

}
