/*
 * Converts the first sheet of a parameter spreadsheet into a pretty-printed XML file.
 * parseSystempPara loads the workbook through readExcel, builds a wmConfig root holding one
 * workMode element named by workName, adds a para element for each existing data row, and writes
 * the document to the target path. If the workbook cannot be read, the XML is still written with
 * an empty wmConfig root.
 */
package flowModel;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class SystemPara {
    public static void parseSystempPara(String workName, String systemParaExcel, String systemParaXml)
            throws IOException { // 系统参数表.xlsx
        Workbook workbook = null;
        Sheet sheet = null;
        Row row = null;

        /* 系统参数读取 */
        workbook = readExcel(systemParaExcel);

        Document doc = DocumentHelper.createDocument();
        Element root = doc.addElement("wmConfig");

        if (workbook != null) {
            Element workEle = root.addElement("workMode");
            workEle.addAttribute("name", workName);

            // 空白单元格按空值读取
            workbook.setMissingCellPolicy(Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
            sheet = workbook.getSheetAt(0);

            int rowMax = sheet.getLastRowNum();
            // Row 0 is skipped. getLastRowNum is zero-based and inclusive, so a sheet with rows 0
            // to 5 gives rowMax 5 and i runs 1 to 5.
            for (int i = 1; i <= rowMax; i++) {
                row = sheet.getRow(i);
                // getRow returns null for rows never created in the sheet; such rows produce no
                // para element.
                if (row != null) {
                    Element paraEle = workEle.addElement("para");

                    // Column 0 is never read; cells 1 to 7 map in order onto the seven attributes.
                    String PRT = row.getCell(1).toString();
                    String sampleRate = row.getCell(2).toString();
                    String range = row.getCell(3).toString();
                    String channel = row.getCell(4).toString();
                    String pulse = row.getCell(5).toString();
                    String sampleBit = row.getCell(6).toString();
                    String occupancy = row.getCell(7).toString();

                    paraEle.addAttribute("PRT", PRT);
                    paraEle.addAttribute("sampleRate", sampleRate);
                    paraEle.addAttribute("range", range);
                    paraEle.addAttribute("channel", channel);
                    paraEle.addAttribute("pulse", pulse);
                    paraEle.addAttribute("sampleBit", sampleBit);
                    paraEle.addAttribute("occupancy", occupancy);

                }
            }
        }

        // 写到xml文件
        XMLWriter writer = new XMLWriter(OutputFormat.createPrettyPrint());

        FileOutputStream fos = new FileOutputStream(systemParaXml);

        writer.setOutputStream(fos);

        // fos is closed whether or not writing succeeds; the exception is printed and rethrown to
        // the caller.
        try (fos) {
            writer.write(doc);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

    }

    // 读取Excel
    public static Workbook readExcel(String fileName) {
        Workbook workbook = null;
        if (fileName == null) {

            return null;
        }
        try (InputStream is = new FileInputStream(fileName)) {
            // Only a ".xls" suffix selects the binary HSSF reader; any other name is opened as
            // XSSF.
            if (fileName.endsWith(".xls")) {
                workbook = new HSSFWorkbook(is);

                return workbook;
            } else {
                workbook = new XSSFWorkbook(is);

                return workbook;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return workbook;
    }

    public static void main(String[] args) throws IOException {
        // Runs one conversion with fixed local paths.
        parseSystempPara("XXX",
                "E:\\npc\\visual_radar\\qt_pro\\其他\\中创交流\\接口\\解析系统参数表\\系统参数描述表格.xlsx",
                "E:\\npc\\visual_radar\\qt_pro\\其他\\中创交流\\接口\\解析系统参数表\\wavePara.xml");
    }

}
