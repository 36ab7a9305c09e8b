/*
 * Builds the same tab- and CRLF-delimited cell buffer as the spreadsheet fast table, but for a
 * table in a word-processing document identified by an index. The "FastTable" element carries
 * Index and FormatRange attributes and is appended directly to the document's root element, not to
 * a sheet node. Calls must go push, then nextRow after each full row, then render. render encodes
 * the buffer through FunctionLib and records the row count.
 */
package SylaRia;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WordResFastTable
{
  private Document m_xmldoc;
  private Element m_XMLTableNode;
  private String m_FormatRange;
  private StringBuffer m_CellValues;
  private int m_PushedCount;
  private int m_PushedRowCount;
  private int m_ColCount;
  /**
   * Table index as given by the caller; it is also copied to the protected Index field and written
   * as the element's Index attribute.
   */
  private int m_Index;
  private boolean m_bStartOfRow;
  private Element m_xmlroot;
  protected int Index;
  protected String FormatRange;

  public WordResFastTable(Document paramdoc, int iTableIndex, String FormatRange)throws Exception, IOException
  {
    this.m_xmldoc = paramdoc;
    this.m_CellValues = new StringBuffer();

    this.m_PushedCount = 0;
    this.m_PushedRowCount = 0;
    this.m_FormatRange = FormatRange; this.m_Index = iTableIndex; this.Index = this.m_Index; this.FormatRange = this.m_FormatRange;

    ExcelRect rc = new ExcelRect(FormatRange);

    if (rc.IsValid()) {
      this.m_ColCount = (rc.right - rc.left + 1);

      this.m_XMLTableNode = this.m_xmldoc.createElement("FastTable");
      this.m_xmlroot = this.m_xmldoc.getDocumentElement();
      this.m_XMLTableNode.setAttribute("Index", String.valueOf(iTableIndex));
      this.m_XMLTableNode.setAttribute("FormatRange", FormatRange);
      this.m_xmlroot.appendChild(this.m_XMLTableNode);

      this.m_bStartOfRow = true;
      return;
    }
    // Reached only when the range is invalid, in which case the element is never created or
    // attached.
    throw new Exception(new StringBuffer("openFastTable() 方法失败。原因：FormatRange参数指定的 \"").append(FormatRange).append("\" 格式错误。说明：FormatRange 应该是形如 \"A2:E3\" 的单元格区域。").toString());
  }

  public int getIndex()
  {
    return this.m_Index;
  }

  public String getFormatRange()
  {
    return this.m_FormatRange;
  }

  public void pushCellText(String value)
  {
    // nextRow resets m_bStartOfRow, so each row's first cell gets no leading tab.
    if (this.m_bStartOfRow) this.m_bStartOfRow = false; else {
      this.m_CellValues.append('\t');
    }

    this.m_CellValues.append(value);
    this.m_PushedCount += 1;
    this.m_PushedRowCount += 1;
  }

  public void nextRow() throws Exception, IOException {
    // Too many or too few pushes in a row are not caught in pushCellText; they fail here or in
    // render.
    if (this.m_PushedRowCount == this.m_ColCount) {
      this.m_CellValues.append("\r\n");
      this.m_bStartOfRow = true;
      this.m_PushedRowCount = 0;
    }
    else throw new Exception(new StringBuffer("nextRow() 方法失败。原因：在同一数据行上，pushCellText()方法调用的次数应与openFastTable的参数FormatRange(\"").append(this.FormatRange).append("\")包含的列数一致。").toString());
  }

  public void render() throws Exception, IOException {
    // a complete but unterminated last row is closed automatically
    if (this.m_PushedRowCount == this.m_ColCount) {
      this.m_CellValues.append("\r\n");
      this.m_bStartOfRow = true;
      this.m_PushedRowCount = 0;
    }
    if (this.m_PushedRowCount > 0) throw new Exception("render() 方法失败。原因：一组pushCellText()方法调用之后，需要调用nextRow()方法结束当前数据行。");
    // With no pushes at all, the row checks above pass because m_PushedRowCount is 0, so this test
    // is what rejects an empty table.
    if (this.m_PushedCount <= 0) throw new Exception("render() 方法失败。原因：未调用pushCellText()方法，当前表格对象没有任何要填充的数据。");

    // Example: with a range 2 columns wide, pushing "x","y", then nextRow, then "z","w", then
    // render closes the last row and gives RowsCount 4/2 = 2.
    this.m_XMLTableNode.setAttribute("RowsCount", String.valueOf(this.m_PushedCount / this.m_ColCount));
    this.m_XMLTableNode.appendChild(this.m_xmldoc.createTextNode(FunctionLib.BS64Encode_UTF8(this.m_CellValues.toString())));
  }
}
