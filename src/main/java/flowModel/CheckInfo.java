/*
 * Mutable record of one check entry: a check type, a function id, start and end point ids, a
 * modification state, and a parameter's type and name, exposed through plain getters and setters.
 * Every field starts null and is package-private, so code in flowModel can also read or write the
 * fields directly.
 */
package flowModel;

public class CheckInfo 
{
	/***
	 * 检查类型
	 */
	String m_checkType;
	
	/***
	 * 功能标识
	 */
	String m_spbId;
	
	/***
	 * 起点标识
	 */
	String m_startPointId;
	
	/***
	 * 终点标识
	 */
	String m_endPointId;
	
	/***
	 * 修改类型：增加 更改 删除
	 */
	String m_modifyState;
	
	/***
	 * 值类型
	 */
	String m_paramType;
	
	/***
	 * 参数
	 */
	String m_paramName;
	
	public String getM_checkType() {
		return m_checkType;
	}

	public void setM_checkType(String m_checkType) {
		this.m_checkType = m_checkType;
	}

	public String getM_spbId() {
		return m_spbId;
	}

	public void setM_spbId(String m_spbId) {
		this.m_spbId = m_spbId;
	}

	public String getM_startPointId() {
		return m_startPointId;
	}

	public void setM_startPointId(String m_startPointId) {
		this.m_startPointId = m_startPointId;
	}

	public String getM_endPointId() {
		return m_endPointId;
	}

	public void setM_endPointId(String m_endPointId) {
		this.m_endPointId = m_endPointId;
	}

	public String getM_modifyState() {
		return m_modifyState;
	}

	public void setM_modifyState(String m_modifyState) {
		this.m_modifyState = m_modifyState;
	}
	
	public String getM_paramType() {
		return m_paramType;
	}

	public void setM_paramType(String m_paramType) {
		this.m_paramType = m_paramType;
	}

	public String getM_paramName() {
		return m_paramName;
	}

	public void setM_paramName(String m_paramName) {
		this.m_paramName = m_paramName;
	}

}
