/*
 * Checks the cell and fast-table writers against a fresh DOM per test, since JUnit builds a new
 * instance for each test method. Cell tests read attributes back by child position. Table tests
 * check the FastTable element's attributes and Base64 body. A small assertThrows helper checks
 * rejected ranges and bad row shapes.
 */
package SylaRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.awt.Color;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SylaRiaTest
{
  private final Document doc;
  private final Element sheet;

  public SylaRiaTest() throws Exception
  {
    doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    doc.appendChild(doc.createElement("Result"));
    sheet = doc.createElement("Sheet");
    doc.getDocumentElement().appendChild(sheet);
  }

  /**
   * Sheet children are counted in creation order, so 0 is the first cell or table built in the
   * test.
   */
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
    // A cell placed by row and column is expected to carry the literal text null as its Name.
    assertEquals("null", cellNode(1).getAttribute("Name"));
    // A cell that was never set reads back as the empty string.
    assertEquals("", named.getValue());

    named.setValue("x");
    named.setValue("单元格");
    // Setting a value twice must replace the text, not append a second node.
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
    // The colour is packed as red + green*256 + blue*65536. For example, 255 + 128*256 = 33023,
    // and pure blue gives 255*65536 = 16711680.
    assertEquals("33023", cellNode(0).getAttribute("BackColor"));
    assertEquals("16711680", cellNode(0).getAttribute("ForeColor"));
  }

  private interface Step
  {
    void run() throws Exception;
  }

  /**
   * Passes when the step throws any Exception and fails when it completes normally.
   */
  private static void assertThrows(Step step)
  {
    try
    {
      step.run();
    }
    catch (Exception expected)
    {
      return;
    }
    fail("no exception");
  }

  @Test
  public void excelTableRendersRowsUnderTheSheet() throws Exception
  {
    ExcelResFastTable table = new ExcelResFastTable(doc, sheet, "A2:B3");
    table.pushCellText("a");
    table.pushCellText("b");
    table.nextRow();
    table.pushCellText("c");
    table.pushCellText("d");
    table.render();

    Element node = (Element) sheet.getFirstChild();
    assertEquals("FastTable", node.getTagName());
    assertEquals("A2:B3", node.getAttribute("FormatRange"));
    assertEquals("2", node.getAttribute("RowsCount"));
    assertEquals("YQliDQpjCWQNCg==", node.getTextContent()); // "a\tb\r\nc\td\r\n"
  }

  @Test
  public void wordTableRendersUnderTheRootWithItsIndex() throws Exception
  {
    WordResFastTable table = new WordResFastTable(doc, 4, "A2:B3");
    table.pushCellText("a");
    table.pushCellText("b");
    table.nextRow();
    table.pushCellText("c");
    table.pushCellText("d");
    table.render();

    // The Word table is appended under the root after the Sheet, so it is the root's last child
    // rather than a sheet child.
    Element node = (Element) doc.getDocumentElement().getLastChild();
    assertEquals("FastTable", node.getTagName());
    assertEquals("4", node.getAttribute("Index"));
    assertEquals("A2:B3", node.getAttribute("FormatRange"));
    assertEquals("2", node.getAttribute("RowsCount"));
    assertEquals("YQliDQpjCWQNCg==", node.getTextContent());
  }

  @Test
  public void invalidRangeThrowsBeforeAnyElementIsAdded()
  {
    // Each range fails a different ExcelRect check: no colon, a corner not written as letters then
    // digits, left column past right, and top row below bottom.
    for (final String range : new String[] { "A2", "2A:E3", "E2:A3", "A3:E2" })
    {
      assertThrows(() -> new ExcelResFastTable(doc, sheet, range));
      assertThrows(() -> new WordResFastTable(doc, 1, range));
    }
    // A rejected constructor must append nothing: the sheet stays empty and the root keeps only
    // the Sheet.
    assertFalse(sheet.hasChildNodes());
    assertEquals(1, doc.getDocumentElement().getChildNodes().getLength());
  }

  @Test
  public void rowsMustBeFullAndSomethingPushed() throws Exception
  {
    final ExcelResFastTable tooFew = new ExcelResFastTable(doc, sheet, "A1:B2");
    tooFew.pushCellText("a");
    // A1:B2 is two columns wide, so a short row and an overlong row are both rejected, by nextRow
    // and by render alike.
    assertThrows(tooFew::nextRow);
    assertThrows(tooFew::render);

    final WordResFastTable tooMany = new WordResFastTable(doc, 1, "A1:B2");
    tooMany.pushCellText("a");
    tooMany.pushCellText("b");
    tooMany.pushCellText("c");
    assertThrows(tooMany::nextRow);
    assertThrows(tooMany::render);

    assertThrows(new ExcelResFastTable(doc, sheet, "A1:B2")::render);
    assertThrows(new WordResFastTable(doc, 1, "A1:B2")::render);
  }

  @Test
  public void multiLetterColumnsCountFromZ() throws Exception
  {
    // Z is column 26 and AB is 26*1+2 = 28, so the range is three columns wide and each row takes
    // three values.
    ExcelResFastTable table = new ExcelResFastTable(doc, sheet, "Z1:AB2");
    for (String value : new String[] { "1", "2", "3" }) table.pushCellText(value);
    table.nextRow();
    for (String value : new String[] { "4", "5", "6" }) table.pushCellText(value);
    table.render();
    assertEquals("MQkyCTMNCjQJNQk2DQo=", ((Element) sheet.getFirstChild()).getTextContent());
  }
}
