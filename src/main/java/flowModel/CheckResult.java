/*
 * Groups a check type, the CheckInfo entries found for it, and console text. Fields start as empty
 * strings and an empty list. getM_checkInfoList returns the live list, so adding to the returned
 * list changes this result.
 */
package flowModel;

import java.util.ArrayList;
import java.util.List;

public class CheckResult 
{
	String m_checkType = new String();
	List<CheckInfo> m_checkInfoList = new ArrayList<CheckInfo>();
	String m_textConsole = new String();
	
	public String getM_checkType() {
		return m_checkType;
	}
	
	public void setM_checkType(String m_checkType) {
		this.m_checkType = m_checkType;
	}
	
	public List<CheckInfo> getM_checkInfoList() {
		return m_checkInfoList;
	}
	
	public void setM_checkInfoList(List<CheckInfo> m_checkInfoList) {
		this.m_checkInfoList = m_checkInfoList;
	}
	
	public String getM_textConsole() {
		return m_textConsole;
	}
	
	public void setM_textConsole(String m_textConsole) {
		this.m_textConsole = m_textConsole;
	}
}
