package SylaRia;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExcelResCellTest
{
  private final Document doc;
  private final Element sheet;

  public ExcelResCellTest() throws Exception
  {
    doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    doc.appendChild(doc.createElement("Result"));
    sheet = doc.createElement("Sheet");
    doc.getDocumentElement().appendChild(sheet);
  }

  private Element cellNode(int i)
  {
    return (Element) sheet.getChildNodes().item(i);
  }

  @Test
  public void valueIsWrittenEncodedAndReadBack() throws Exception
  {
    ExcelResCell named = new ExcelResCell(doc, sheet, "Total");
    ExcelResCell placed = new ExcelResCell(doc, sheet, 3, 2);
    assertEquals("Total", cellNode(0).getAttribute("Name"));
    assertEquals("3", cellNode(1).getAttribute("Row"));
    assertEquals("2", cellNode(1).getAttribute("Col"));
    assertEquals("null", cellNode(1).getAttribute("Name"));
    assertEquals("", named.getValue());

    named.setValue("x");
    named.setValue("单元格");
    assertEquals(1, cellNode(0).getChildNodes().getLength());
    assertEquals("5Y2V5YWD5qC8", cellNode(0).getTextContent());
    assertEquals("单元格", named.getValue());

    placed.setValue("");
    assertEquals("fkUk", cellNode(1).getTextContent());
    assertEquals("", placed.getValue());
  }

  @Test
  public void flagsAndColoursAreMirrored()
  {
    ExcelResCell cell = new ExcelResCell(doc, sheet, 1, 1);
    cell.setNeedSubmit(true);
    assertEquals("true", cellNode(0).getAttribute("NeedSubmit"));
    cell.setNeedSubmit(false);
    assertEquals("false", cellNode(0).getAttribute("NeedSubmit"));

    cell.setBackColor(new Color(255, 128, 0));
    cell.setForeColor(Color.BLUE);
    assertEquals("33023", cellNode(0).getAttribute("BackColor"));
    assertEquals("16711680", cellNode(0).getAttribute("ForeColor"));
  }
}
