/*
 * Wraps one spreadsheet cell as a "Cell" element that each constructor creates and appends to the
 * given sheet element. Every setter updates both a Java field and that element. The value is
 * stored encoded through FunctionLib, both in Value and as the element's text, and getValue
 * reverses the encoding. Colors are written as OLE integers, while the fields keep the original
 * Color objects.
 */
package SylaRia;

import java.awt.Color;
import java.io.IOException;

import javax.servlet.ServletException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExcelResCell
{
  protected String	Name;
  protected int		Row;
  protected int		Col;
  protected boolean	NeedSubmit;
  protected String	Value;
  protected Color	BackColor;
  protected Color	ForeColor;
  private Element	m_SheetNode;
  private Document	m_xmldoc;
  private Element	m_CellNode;


  public ExcelResCell()
  {
  }

  public ExcelResCell(Document paramdoc, Element paramSheetNode, String CellName)
  {
    Name = CellName;
    Row = 0;
    Col = 0;
    Value = "";
    NeedSubmit = false;
    BackColor = null;
    ForeColor = null;

    m_xmldoc = paramdoc;
    m_SheetNode = paramSheetNode;
    m_CellNode = m_xmldoc.createElement("Cell");
    m_CellNode.setAttribute("Name", CellName);
    m_SheetNode.appendChild(m_CellNode);
  }

  /**
   * Address-based cell: Name becomes the literal string "null", and Row and Col are written to the
   * element as decimal text.
   */
  public ExcelResCell(Document paramdoc, Element paramSheetNode, int paramRow, int paramCol)
  {
    Name = "null";
    Row = paramRow;
    Col = paramCol;
    Value = "";
    NeedSubmit = false;
    BackColor = null;
    ForeColor = null;

    m_xmldoc = paramdoc;
    m_SheetNode = paramSheetNode;
    m_CellNode = m_xmldoc.createElement("Cell");
    m_CellNode.setAttribute("Col", String.valueOf(paramCol));
    m_CellNode.setAttribute("Row", String.valueOf(paramRow));
    m_CellNode.setAttribute("Name", Name);
    m_SheetNode.appendChild(m_CellNode);
  }

  public void setValue(String value) throws Exception, IOException
  {
    // "~E$" marks an explicitly empty value
    if (value.equals("")) value = "~E$";
    Value = FunctionLib.BS64Encode_UTF8(value);

    // Removing the old first child leaves the element with a single text node, since setValue is
    // the only method here that adds children.
    if (m_CellNode.hasChildNodes()) m_CellNode.removeChild(m_CellNode.getFirstChild());
    m_CellNode.appendChild(m_xmldoc.createTextNode(Value));
  }

  public String getValue() throws ServletException, IOException
  {
    String tmpValue = FunctionLib.BS64Decode_UTF8(Value);
    // Undoes the substitution made in setValue, so an empty value round-trips as "".
    if (tmpValue.equals("~E$")) tmpValue = "";

    return tmpValue;
  }

  public void setNeedSubmit(boolean value)
  {
    NeedSubmit = value;
    // The attribute is written in both cases, so false is recorded explicitly rather than by
    // leaving the attribute out.
    if (value) m_CellNode.setAttribute("NeedSubmit", "true");
    else m_CellNode.setAttribute("NeedSubmit", "false");
  }

  public boolean getNeedSubmit() throws ServletException, IOException
  {
    return NeedSubmit;
  }

  public void setBackColor(Color value)
  {
    BackColor = value;
    m_CellNode.setAttribute("BackColor", String.valueOf(getOleColor(value)));
  }

  public Color getBackColor() throws ServletException, IOException
  {
    return BackColor;
  }

  public void setForeColor(Color value)
  {
    ForeColor = value;
    m_CellNode.setAttribute("ForeColor", String.valueOf(getOleColor(value)));
  }

  public Color getForeColor() throws ServletException, IOException
  {
    return ForeColor;
  }

  // OLE colors are packed as 0x00BBGGRR
  private int getOleColor(Color rgbColor)
  {
    // Example: red 255, green 128, blue 0 gives 255 + 128*256 + 0 = 33023.
    return rgbColor.getRed() + 256 * rgbColor.getGreen() + 65536 * rgbColor.getBlue();
  }
}
