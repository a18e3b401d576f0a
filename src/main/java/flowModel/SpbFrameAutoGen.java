/*
 * Generates a C header and source skeleton for one component function from an XML model and two
 * template files kept in the output directory. parseEvteRoXml fills the function name, display
 * name and a map from parameter sequence number to type, name and direction. createHeaderFile then
 * rewrites the .h template line by line and saves the last doc block it produced into
 * m_spbComment. createSrcFile reuses that block in the .c file, so the header must be built first.
 * The instance keeps this state between calls, and each parse clears the map before refilling it.
 */
package flowModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class SpbFrameAutoGen {
    private String m_spbFuncName;
    private String m_spbShowName;
    private String m_spbComment;

    /**
     * Keyed by the parameter's sequence number; each value is a three-element list of type, name
     * and direction ("I", "O" or "IO"), in that order.
     */
    private Map<Integer, List<String>> m_paraIdxToInfo = new HashMap<>();

    /**
     * Runs parse, header, then source; the order matters because createSrcFile reads m_spbComment,
     * which createHeaderFile sets.
     */
    public void createSpbFrameFile(String evteRoXmlFile, String evteRoDir) {
        // 解析模型文件
        parseEvteRoXml(evteRoXmlFile);

        // 生成相应的spb头文件、spb源文件
        String headerTemplateFilePath = evteRoDir + "/SpbTemplate.h";
        String srcTemplateFilePath = evteRoDir + "/SpbTemplate.c";

        createHeaderFile(headerTemplateFilePath, evteRoDir);
        createSrcFile(srcTemplateFilePath, evteRoDir);

        // Both templates are deleted once the outputs are written, so a second call on the same
        // directory finds no template, and its read error is only printed.
        File headerTemplateFile = new File(headerTemplateFilePath);
        if (headerTemplateFile.exists()) {
            headerTemplateFile.delete();
        }

        File srcTemplateFile = new File(srcTemplateFilePath);
        if (srcTemplateFile.exists()) {
            srcTemplateFile.delete();
        }
    }

    private void parseEvteRoXml(String evteRoXmlFile) {
        // Clearing first keeps parameters from a previously parsed model out of the new
        // declaration.
        m_paraIdxToInfo.clear();

        File spbXml = new File(evteRoXmlFile);
        SAXReader reader = new SAXReader();

        Document doc = null;

        try {
            doc = reader.read(spbXml);
            Element root = doc.getRootElement();

            Element basicEle = root.element("基本属性");

            m_spbFuncName = basicEle.element("函数名").attribute("name").getValue();

            m_spbShowName = basicEle.element("显示名").attribute("name").getValue();
            Iterator<Element> inVarList = basicEle.element("输入").elementIterator("variable");
            // Inputs are parsed before outputs, which lets parsePara upgrade an index seen in both
            // lists from "I" to "IO".
            parsePara(inVarList, "I");

            Iterator<Element> outVarList = basicEle.element("输出").elementIterator("variable");
            parsePara(outVarList, "O");
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    private void parsePara(Iterator<Element> varList, String ioType) {
        while (varList.hasNext()) {
            Element varEle = varList.next();
            String varName = varEle.attribute("name").getValue();
            String structType = "";
            String varType = varEle.element("变量类型").attribute("name").getValue();
            // The sequence number later decides parameter order, because the declaration and
            // description look parameters up by index 0, 1, 2 and so on.
            Integer varIdx = Integer.parseInt(varEle.element("序号").attribute("name").getValue());

            if (varEle.attribute("structType") != null) {
                structType = varEle.attribute("structType").getValue();
            }

            // For a struct-typed variable the struct type replaces the declared type, and only the
            // base variable is kept: "p->len" with a pointer type becomes "p", and "s.len" becomes
            // "s".
            if (!structType.isEmpty()) {
                varType = structType;
                if (structType.contains("*")) {
                    varName = varName.split("->")[0];
                } else {
                    varName = varName.split("\\.")[0];
                }
            }

            // 同一序号的参数既是输入又是输出时标记为IO
            if (m_paraIdxToInfo.containsKey(varIdx)) {
                List<String> paraInfo = m_paraIdxToInfo.get(varIdx);
                String oldIoType = paraInfo.get(2);
                if (oldIoType.equals("I") && ioType.equals("O")) {
                    paraInfo.set(2, "IO");
                }
            } else {
                // Order here fixes the list layout that the other methods read by position: 0
                // type, 1 name, 2 direction.
                List<String> paraInfo = new ArrayList<String>();
                paraInfo.add(varType);
                paraInfo.add(varName);
                paraInfo.add(ioType);

                m_paraIdxToInfo.put(varIdx, paraInfo);
            }
        }
    }

    private void createHeaderFile(String headerTemplateFile, String saveDir) {
        // 获取模板文件
        StringBuffer stringBuffer = new StringBuffer();
        try {
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(headerTemplateFile), "utf-8"));

            String code = "";
            // The else-if chain applies at most one rewrite per line, so a line with both the
            // upper-case marker and "SpbTemplate" has only the upper-case one replaced.
            while ((code = bufferedReader.readLine()) != null) {
                if (code.contains("SPBTEMPLATE")) {
                    code = code.replaceAll("SPBTEMPLATE", m_spbFuncName.toUpperCase());
                } else if (code.contains("SpbTemplate")) {
                    code = code.replaceAll("SpbTemplate", m_spbFuncName);
                } else if (code.contains("对外开放构件函数说明")) {
                    code += "\n";
                    code += createSpbDeclaration("");
                } else if (code.contains("函数功能")) {
                    code += m_spbShowName;
                } else if (code.contains("[CBase143]")) {
                    code = createSpbDeclaration(code);
                } else if (code.contains("[CBase144]")) {
                    code = createSpbDescription(code);
                }

                // 添加换行符
                stringBuffer.append(code + "\n");
            }

            Integer iBeginIdx = stringBuffer.lastIndexOf("/**");
            Integer iEndIdx = stringBuffer.lastIndexOf("**/") + 3;
            m_spbComment = stringBuffer.substring(iBeginIdx, iEndIdx);

            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 生成文件
        try {
            // The output is named after the parsed function name, so "Foo" gives Foo.h in saveDir.
            String headerFilePath = saveDir + "/" + m_spbFuncName + ".h";

            FileOutputStream fileOut = new FileOutputStream(new File(headerFilePath));
            OutputStreamWriter output = new OutputStreamWriter(fileOut, "utf-8");

            output.write(stringBuffer.toString());
            output.flush();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createSrcFile(String srcTemplateFile, String saveDir) {

        // 获取模板文件
        StringBuffer stringBuffer = new StringBuffer();
        try {
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(srcTemplateFile), "utf-8"));

            String code = "";
            while ((code = bufferedReader.readLine()) != null) {
                if (code.contains("SpbTemplate")) {
                    code = code.replaceAll("SpbTemplate", m_spbFuncName);
                } else if (code.contains("构件函数代码")) {
                    code += "\n";
                    code += m_spbComment;
                    code += "\n";
                    // Replacing the semicolon turns the trailing ");" into ")" plus a newline, so
                    // the fixed body that returns SPB_TRUE_FLAG follows as the definition.
                    code += createSpbDeclaration("").replace(";", "\n");
                    code += "{\n    return SPB_TRUE_FLAG;\n}";
                }

                // 添加换行符
                stringBuffer.append(code + "\n");
            }

            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 生成文件
        try {
            String srcFilePath = saveDir + "/" + m_spbFuncName + ".c";

            FileOutputStream fileOut = new FileOutputStream(new File(srcFilePath));
            OutputStreamWriter output = new OutputStreamWriter(fileOut, "utf-8");

            output.write(stringBuffer.toString());
            output.flush();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "int name(" plus the parameters in index order, joined by a comma, a newline and
     * padding, and closed by ");".
     */
    private String createSpbDeclaration(String code) {
        String strDecCode = code + "int " + m_spbFuncName + "(";

        // The padding equals the prefix length, which aligns parameters under the first one: for
        // "Foo" with an empty prefix, "int Foo(" is 8 characters, so each later parameter starts
        // after 8 spaces.
        Integer iSpaceLen = strDecCode.length();
        char[] cSpace = new char[iSpaceLen];
        Arrays.fill(cSpace, ' ');
        String strSpace = String.valueOf(cSpace);

        // Expects the sequence numbers to run from 0 to size minus 1, because each one is fetched
        // by the loop counter.
        for (int i = 0; i < m_paraIdxToInfo.size(); i++) {
            List<String> paraInfo = m_paraIdxToInfo.get(i);
            String varType = paraInfo.get(0);
            String varName = paraInfo.get(1);

            // Only the last parameter gets the closing ");"; the others end with a comma and a
            // line break.
            if (i == m_paraIdxToInfo.size() - 1) {
                strDecCode += varType + " " + varName + ");";
            } else {
                strDecCode += varType + " " + varName + ",\n" + strSpace;
            }
        }

        return strDecCode;
    }

    /**
     * Produces one line per parameter, in index order, each ending in a newline, and returns an
     * empty string when there are no parameters.
     */
    private String createSpbDescription(String code) {
        String strDesCode = "";

        for (int i = 0; i < m_paraIdxToInfo.size(); i++) {
            List<String> paraInfo = m_paraIdxToInfo.get(i);
            String varType = paraInfo.get(0);
            String varName = paraInfo.get(1);
            String ioType = paraInfo.get(2);

            // Keeps everything before the first "|" of the template line as each row's prefix,
            // then adds name, type and direction columns padded to 25, 25 and 20 characters.
            String paraLine = code.split("\\|")[0];
            paraLine += "|" + String.format("%-25s", varName);
            paraLine += "|" + String.format("%-25s", varType);
            paraLine += "|" + String.format("%-20s", ioType) + "|";
            strDesCode += paraLine + "\n";
        }
        return strDesCode;
    }

    /**
     * Runs the generator once on a fixed model file and output directory.
     */
    public static void main(String[] args) {
        SpbFrameAutoGen spbGen = new SpbFrameAutoGen();
        String evteRoXmlFile = "C:\\Users\\Administrator\\Desktop\\new\\testSpbFrameAutoGen\\SpbDpcPrefixModel.xml";
        String saveDir = "C:\\Users\\Administrator\\Desktop\\new\\testSpbFrameAutoGen";
        spbGen.createSpbFrameFile(evteRoXmlFile, saveDir);
    }
}
