package EvteRo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class Performance {
	//解析性能表格：核数对应CPU占用率		
	public static void parsePerformanceTable(String excelPath,Map<Integer,Float> coreNumToRate){
		
		Workbook wb=null;
		Sheet sheet=null;
		Row row=null;
		wb=Performance.readExcel(excelPath); //读取EXCEL
		if(wb!=null){
			//解析性能表格
			sheet=wb.getSheetAt(0);
			// getLastRowNum is a zero-based inclusive index, hence the <=; row 0 is the header and
			// is skipped.
			int rowMax=sheet.getLastRowNum();
			for(int i=1;i<=rowMax;i++){
			
				row=sheet.getRow(i);
				if(row!=null){
					// The numeric cell is cast to int, so 4.7 becomes 4. A repeated core count
					// keeps the rate from the last row.
					int data1=(int)row.getCell(6).getNumericCellValue();//G原子核数
					float data2=(float)row.getCell(8).getNumericCellValue();//I需求千次调图CPU占用率
					coreNumToRate.put(data1, data2);
				}
			}
		}			
	}
	
	//解析当前打开Excel以及获取工作表
	public static Workbook readExcel(String fileName){  
        // Returns null for a null name or when opening or reading fails; the error is only
        // printed.
        Workbook wb = null;  
        if(fileName==null){  
            return null;  
        }  
        try (InputStream is = new FileInputStream(fileName)) {  
            // Only the ".xls" suffix picks the older binary format; any other name is read as
            // .xlsx.
            if(fileName.endsWith(".xls")){  
                return wb = new HSSFWorkbook(is);  
            }  
            return wb = new XSSFWorkbook(is);  
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
        
        return wb;
    }  
	public static void main(String[] args){
		Map<Integer,Float> coreNumToRate=new HashMap<Integer, Float>();
		Performance.parsePerformanceTable("E:\\npc\\visual_radar\\qt_pro\\其他\\合作方交流\\接口\\jar包\\func1.xlsx",coreNumToRate);	
		Iterator<Map.Entry<Integer,Float> >iterator=coreNumToRate.entrySet().iterator();
		while(iterator.hasNext()){
			Map.Entry entry=(Map.Entry)iterator.next();
			System.out.println(entry.getKey()+" "+entry.getValue());
		}
	}
}
