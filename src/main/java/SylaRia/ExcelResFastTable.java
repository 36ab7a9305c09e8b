/*
 * Collects a rectangular block of cell texts for one spreadsheet sheet and writes them as a single
 * encoded text node of a "FastTable" element. Callers push cells left to right, call nextRow after
 * each full row, and then call render. Cells are tab-separated and rows end with CRLF. The
 * FormatRange sets the column count, and nextRow and render both reject a row whose push count
 * differs from it.
 */
package SylaRia;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExcelResFastTable
{
  private Document m_xmldoc;
  private Element m_XMLTableNode;
  private String m_FormatRange;
  private StringBuffer m_CellValues;
  /**
   * Cells pushed across all rows; render divides this by m_ColCount to get RowsCount.
   */
  private int m_PushedCount;
  private int m_PushedRowCount;
  private int m_ColCount;
  /**
   * True until the first push of a row, so that a row's first cell gets no leading tab.
   */
  private boolean m_bStartOfRow;
  protected String FormatRange;

  public ExcelResFastTable()
  {
  }

  public String getFormatRange()
  {
    return this.m_FormatRange;
  }

  public ExcelResFastTable(Document paramdoc, Element paramSheetNode, String FormatRange)throws Exception, IOException
  {
    this.m_xmldoc = paramdoc;
    this.m_CellValues = new StringBuffer();

    this.m_PushedCount = 0;
    this.m_PushedRowCount = 0;
    this.m_FormatRange = FormatRange; this.FormatRange = this.m_FormatRange;

    ExcelRect rc = new ExcelRect(FormatRange);

    if (rc.IsValid()) {
      // Width of the range in columns; for left 1 and right 5 this is 5, the number of pushes each
      // row needs.
      this.m_ColCount = (rc.right - rc.left + 1);

      this.m_XMLTableNode = this.m_xmldoc.createElement("FastTable");
      this.m_XMLTableNode.setAttribute("FormatRange", FormatRange);
      paramSheetNode.appendChild(this.m_XMLTableNode);

      this.m_bStartOfRow = true;
    }
    else throw new Exception(new StringBuffer("openFastTable() 方法失败。原因：FormatRange参数指定的 \"").append(this.m_FormatRange).append("\" 格式错误。说明：FormatRange 应该是形如 \"A2:E3\" 的单元格区域。").toString());
  }

  public void pushCellText(String value)
  {
    if (this.m_bStartOfRow) this.m_bStartOfRow = false; else {
      this.m_CellValues.append('\t');
    }

    this.m_CellValues.append(value);
    this.m_PushedCount += 1;
    this.m_PushedRowCount += 1;
  }

  public void nextRow() throws Exception, IOException {
    // pushCellText does not limit pushes, so too many or too few cells in a row are caught only
    // here or in render.
    if (this.m_PushedRowCount == this.m_ColCount) {
      this.m_CellValues.append("\r\n");
      this.m_bStartOfRow = true;
      this.m_PushedRowCount = 0;
    }
    else throw new Exception(new StringBuffer("NextRow() 方法失败。原因：在同一数据行上，PushCellText()方法调用的次数应与OpenFastTable的参数FormatRange(\"").append(this.m_FormatRange).append("\")包含的列数一致。").toString());
  }

  public void render() throws Exception, IOException {
    // a complete but unterminated last row is closed automatically
    if (this.m_PushedRowCount == this.m_ColCount) {
      this.m_CellValues.append("\r\n");
      this.m_bStartOfRow = true;
      this.m_PushedRowCount = 0;
    }
    if (this.m_PushedRowCount > 0) throw new Exception("Render() 方法失败。原因：一组PushCellText()方法调用之后，需要调用NextRow()方法结束当前数据行。");
    if (this.m_PushedCount <= 0) throw new Exception("Render() 方法失败。原因：未调用PushCellText()方法，当前表格对象没有任何要填充的数据。");

    // Every row was checked to hold exactly m_ColCount cells, so the division is exact: 3 columns
    // and 6 pushes give "a\tb\tc\r\nd\te\tf\r\n" and RowsCount 2.
    this.m_XMLTableNode.setAttribute("RowsCount", String.valueOf(this.m_PushedCount / this.m_ColCount));
    this.m_XMLTableNode.appendChild(this.m_xmldoc.createTextNode(FunctionLib.BS64Encode_UTF8(this.m_CellValues.toString())));
  }
}
