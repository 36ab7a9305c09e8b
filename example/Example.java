/*
 * Builds a Result document holding one Sheet, then fills it with a named cell, a positioned and
 * coloured cell, a two-by-two Excel fast table and a three-column Word fast table. It then prints
 * the indented XML and the named cell's decoded value.
 */
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import java.awt.Color;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import SylaRia.ExcelResCell;
import SylaRia.ExcelResFastTable;
import SylaRia.WordResFastTable;

/**
 * Builds the document a servlet would send back: two cells, an Excel and a Word fast table.
 */
public class Example
{
  public static void main(String[] args) throws Exception
  {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element root = doc.createElement("Result");
    doc.appendChild(root);
    Element sheet = doc.createElement("Sheet");
    sheet.setAttribute("Name", "Sheet1");
    root.appendChild(sheet);

    ExcelResCell named = new ExcelResCell(doc, sheet, "Total");
    named.setValue("合计 42");
    // Placed by row 3 and column 2 rather than by a name.
    ExcelResCell placed = new ExcelResCell(doc, sheet, 3, 2);
    placed.setValue("B3");
    placed.setNeedSubmit(true);
    placed.setBackColor(new Color(255, 128, 0));
    placed.setForeColor(Color.BLUE);

    // A5:B6 spans columns A and B, so each row takes exactly two pushed texts before nextRow or
    // render.
    ExcelResFastTable excel = new ExcelResFastTable(doc, sheet, "A5:B6");
    excel.pushCellText("a");
    excel.pushCellText("b");
    excel.nextRow();
    excel.pushCellText("c");
    excel.pushCellText("d");
    excel.render();

    // The Word table is given the document alone, not the sheet, and A1:C1 spans three columns to
    // match the three pushes.
    WordResFastTable word = new WordResFastTable(doc, 1, "A1:C1");
    word.pushCellText("x");
    word.pushCellText("y");
    word.pushCellText("z");
    word.render();

    Transformer out = TransformerFactory.newInstance().newTransformer();
    out.setOutputProperty(OutputKeys.INDENT, "yes");
    out.transform(new DOMSource(doc), new StreamResult(System.out));
    System.out.println();
    // getValue reads back the original text rather than the encoded form held in the XML.
    System.out.println("Total reads back: " + named.getValue());
  }
}
